/*
 * Robolectric tests of sign-up against the local SiteServer, covering ProfileActivity after a
 * Kakao sign-in and the e-mail sign-up of RegisterActivity. setUp starts the server, stores the
 * start values through UserSteps.started, puts a Kakao account into the kakao.account property and
 * opens the Kakao session; tearDown clears the property and stops the server. kakao builds the
 * intent that CLoginActivity passes on, and checkNick types a nickname and presses the check
 * button. Results are read back from the messages the screen shows, the intent it starts, the
 * values stored in M and the server's member list through UserSteps.member.
 */
package com.melvetix.gb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.kakao.auth.Session;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import server.SiteServer;

/** Sign-up after sign-in (ProfileActivity), and e-mail sign-up from the terms screen (RegisterActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Holds the avatar file picked in the new-member test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The application context returned by UserSteps.started once the stored values are set.
     */
    private Context app;

    @Before
    public void setUp() {
        SiteServer.start();
        app = UserSteps.started();
        // The image URL points into the site's member data and is the same URL that kakao passes
        // as profileImgUrl.
        System.setProperty("kakao.account", "4242,카카오친구,friend@kakao.example,http://site.example/data/member/user02.png");
        Session.getCurrentSession().open(null, null);
    }

    @After
    public void tearDown() {
        System.clearProperty("kakao.account");
        SiteServer.stop();
    }

    /** The extras CLoginActivity hands on after a Kakao sign-in. */
    private static Intent kakao(Context app, String id) {
        // mode selects the Kakao path, and id decides whether the server already knows the member
        // (user02) or not (4242).
        Intent i = new Intent(app, ProfileActivity.class);
        i.putExtra("mode", "kakao");
        i.putExtra("id", id);
        i.putExtra("name", "카카오친구");
        i.putExtra("email", "friend@kakao.example");
        i.putExtra("profileImgUrl", "http://site.example/data/member/user02.png");
        return i;
    }

    private static void checkNick(Activity p, String nick) {
        ((EditText) p.findViewById(R.id.nick_name)).setText(nick);
        // The check result comes back as text in the window, which the tests wait for with
        // UserSteps.shows.
        p.findViewById(R.id.check_button).performClick();
    }

    @Test
    public void existingMemberGoesStraightToMain() {
        // user02 already exists on the server, so the screen goes straight to MainActivity without
        // the form.
        Activity p = Robolectric.buildActivity(ProfileActivity.class, kakao(app, "user02")).setup().get();
        assertEquals(MainActivity.class.getName(), UserSteps.nextStarted(p).getComponent().getClassName());
        assertEquals("user02", M.getMB_ID(app));
        // The stored token is exactly "token:" and the stored login mode is kakao.
        assertEquals("token:", M.getToken(app));
        assertEquals("kakao", M.getLoginMode(app));
    }

    @Test
    public void newMemberChecksTheNicknamePicksAnAvatarAndRegisters() throws Exception {
        Activity p = Robolectric.buildActivity(ProfileActivity.class, kakao(app, "4242")).setup().get();
        // 4242 is unknown, so nothing starts and the nickname field is prefilled with the Kakao
        // name.
        assertNull(UserSteps.nextStarted(p));
        assertEquals("카카오친구", ((EditText) p.findViewById(R.id.nick_name)).getText().toString());

        // The checks run in order: an empty name, a name already taken (user01's nickname in
        // Profile_modifyActivityTest), agreeing before any check has passed, a blocked name, and
        // finally a free one.
        checkNick(p, "");
        assertTrue(UserSteps.shows(p, "닉네임을 입력해주세요"));
        checkNick(p, "하늘별");
        assertTrue(UserSteps.shows(p, "중복된 닉네임이 존재합니다"));
        // Agree is refused until a nickname check has passed.
        p.findViewById(R.id.agree_button).performClick();
        assertTrue(UserSteps.shows(p, "닉네임 중복확인 후 진행해주세요"));
        checkNick(p, "admin");
        assertTrue(UserSteps.shows(p, "사용할 수 없는 닉네임입니다"));
        checkNick(p, "새별");
        assertTrue(UserSteps.shows(p, "사용가능한 닉네임입니다"));

        // Tapping the avatar starts a picker for a result, and its intent is kept so that the
        // result can be routed back to it.
        p.findViewById(R.id.profile_img).performClick();
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        // The same start is also queued among the plain starts. Taking it here keeps the later
        // nextStarted from reading the picker instead of MainActivity.
        shadowOf(p).getNextStartedActivity();
        File png = tmp.newFile("me.png");
        // Only the file's path reaches the member record, as the img check at the end shows.
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // The picker answers with a one-element string list under extra_string_array_list.
        Intent picked = new Intent().putStringArrayListExtra("extra_string_array_list", new ArrayList<>(Arrays.asList(png.getPath())));
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, picked);

        ((EditText) p.findViewById(R.id.etc_info)).setText("반가워요\n잘 부탁해요");
        // The memo contains a newline, which the member record keeps as <br>.
        p.findViewById(R.id.agree_button).performClick();
        assertTrue(UserSteps.shows(p, "회원가입이 완료되었습니다"));
        assertEquals(MainActivity.class.getName(), UserSteps.nextStarted(p).getComponent().getClassName());

        // The server stored the checked nickname rather than the Kakao name, the memo with <br>,
        // agree03 as agree, and an img value ending in the picked file name.
        Map<String, Object> m = UserSteps.member("4242");
        assertEquals("새별", m.get("mb_name"));
        assertEquals("반가워요<br>잘 부탁해요", m.get("mb_profile"));
        assertEquals("agree", m.get("agree03"));
        assertTrue(((String) m.get("img")).endsWith("me.png"));
        assertEquals("4242", M.getMB_ID(app));
        assertEquals("token:", M.getToken(app));
    }

    @Test
    public void closingCancelsSignUpThroughKakaoUnlink() {
        Activity p = Robolectric.buildActivity(ProfileActivity.class, kakao(app, "4242")).setup().get();
        // Closing the form unlinks Kakao: CLoginActivity starts, the session closes, and no member
        // 4242 is created.
        p.findViewById(R.id.close_btn).performClick();
        assertEquals(CLoginActivity.class.getName(), UserSteps.nextStarted(p).getComponent().getClassName());
        assertFalse(Session.getCurrentSession().isOpened());
        assertNull(UserSteps.member("4242"));
    }

    @Test
    public void emailSignUpFromTheTermsScreenRegistersWithThePassword() {
        // Built with no intent extras.
        Activity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) r.findViewById(R.id.register_email)).setText("new@mail.example");
        ((EditText) r.findViewById(R.id.register_password)).setText("abcd1234");
        ((EditText) r.findViewById(R.id.register_password2)).setText("abcd12");
        // Mismatched passwords are refused before the e-mail is looked up.
        r.findViewById(R.id.register_btn).performClick();
        assertTrue(UserSteps.shows(r, "비밀번호가 일치하지 않습니다"));
        ((EditText) r.findViewById(R.id.register_password2)).setText("abcd1234");
        ((EditText) r.findViewById(R.id.register_email)).setText("reader@mail.example");   // already a member
        r.findViewById(R.id.register_btn).performClick();
        assertTrue(UserSteps.shows(r, "이미 가입된 이메일입니다"));
        assertNull(shadowOf(r).getNextStartedActivity());
        ((EditText) r.findViewById(R.id.register_email)).setText("new@mail.example");
        r.findViewById(R.id.register_btn).performClick();
        // An accepted address goes on with mode email and the address itself as id.
        Intent next = UserSteps.nextStarted(r);
        assertEquals("email", next.getStringExtra("mode"));
        assertEquals("new@mail.example", next.getStringExtra("id"));

        // The intent that RegisterActivity started is passed on unchanged, and the resulting
        // member carries the password typed on the first screen.
        Activity p = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        checkNick(p, "새메일");
        assertTrue(UserSteps.shows(p, "사용가능한 닉네임입니다"));
        p.findViewById(R.id.agree_button).performClick();
        assertEquals(MainActivity.class.getName(), UserSteps.nextStarted(p).getComponent().getClassName());
        // The record holds the password as typed, the checked nickname and mode email.
        Map<String, Object> m = UserSteps.member("new@mail.example");
        assertEquals("abcd1234", m.get("mb_password"));
        assertEquals("새메일", m.get("mb_name"));
        assertEquals("email", m.get("mode"));
    }
}
