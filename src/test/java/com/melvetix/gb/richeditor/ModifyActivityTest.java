/*
 * Exercises the board editors against the SiteServer. The first test has the owner open post 1 of
 * board07 through target_control and reach ModifyActivity from the floating menu. It then waits
 * for the title and rich content from the server, uploads a gallery picture and saves. The second
 * test adds FormFragmentComm to a bare host, taps its write button and posts a new entry from
 * MainActivity's editor. Both tests check the results in the server's posts list through post and
 * count.
 */
package com.melvetix.gb.richeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.R;
import com.melvetix.gb.fragment.FormFragmentComm;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.SecondActivity_Webview_community;
import com.melvetix.gb.open_target.target_control;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import server.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyActivityTest {

    private SiteServer server;

    @Before
    public void startServer() {
        server = SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Runs n steps of 200 each, giving the requests and their UI updates time to run.
     */
    private static void steps(int n) {
        for (int i = 0; i < n; i++) {
            AppScreens.step(200);
        }
    }

    @Test
    public void ownerEditsPostAddsGalleryImageAndSaves() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        M.setProfile_app_url("http://site.example/", app);
        M.setProfile_primary_dark("#303F9F", app);
        M.setMB_ID("user01", app);
        M.setToken("token:", app);
        // the owner opens the post from the board list
        Intent row = new Intent(app, target_control.class);
        row.putExtra("bo_name", "write_board07");
        row.putExtra("bo_table", "board07");
        row.putExtra("wr_id", "1");
        row.putExtra("target_skin", "01");
        row.putExtra("CALLBACK_URL", "http://site.example/bbs/board.php?bo_table=board07&wr_id=1&p=y");
        Robolectric.buildActivity(target_control.class, row).setup();
        Activity post = AppScreens.startNext();
        assertEquals(SecondActivity_Webview_community.class, post.getClass());
        steps(6);
        // The modify action gets its listener only after the post's data arrives, so the test
        // waits for hasOnClickListeners before tapping.
        AppScreens.until(() -> post.findViewById(R.id.action_a_modify).hasOnClickListeners());  // the owner's menu, after the post's data
        // The floating menu has to be expanded before its modify action is tapped.
        post.findViewById(R.id.multiple_actions_modify).findViewById(R.id.fab_expand_menu_button).performClick();
        post.findViewById(R.id.action_a_modify).performClick();
        Intent edit = shadowOf(post).getNextStartedActivity();
        assertEquals(ModifyActivity.class.getName(), edit.getComponent().getClassName());

        Activity editor = Robolectric.buildActivity(ModifyActivity.class, edit).setup().get();
        steps(3);
        EditText title = (EditText) editor.findViewById(R.id.title_text);
        // Waits for the title and for more than two edit entries. Entry 0 is the post's text and
        // entry 2 is its existing image.
        AppScreens.until(() -> title.getText().toString().equals("자유게시판 음악 이야기 1")
                && ((RichTextEditorM) editor.findViewById(R.id.richEditorM)).buildEditData().size() > 2);  // the post, from the server
        assertEquals("자유게시판 음악 이야기 1", title.getText().toString());
        List<RichTextEditorM.EditData> column = ((RichTextEditorM) editor.findViewById(R.id.richEditorM)).buildEditData();
        assertEquals("음악에 관한 1번째 글입니다.", column.get(0).inputStr);
        assertTrue(column.get(2).imagePath, column.get(2).imagePath.endsWith("board07_01.png"));

        // a picture from the gallery is uploaded at once
        editor.findViewById(R.id.button1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(editor.getCacheDir(), "beach.png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        steps(3);
        // The upload is polled through the server's file URL until it answers 200.
        AppScreens.until(() -> {   // the upload runs on a worker thread
            try {
                return ((java.net.HttpURLConnection) new java.net.URL("http://site.example/data/file/board07/beach.png").openConnection()).getResponseCode() == 200;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        java.net.HttpURLConnection served = (java.net.HttpURLConnection) new java.net.URL("http://site.example/data/file/board07/beach.png").openConnection();
        assertEquals(200, served.getResponseCode());

        title.setText("바다 이야기");
        // button3 saves. The content must keep the original text and the existing image tag, and
        // add the new image tag, both with single-quoted src.
        editor.findViewById(R.id.button3).performClick();
        steps(3);
        AppScreens.until(() -> "바다 이야기".equals(post("board07", "1").get("wr_subject")));
        Map<String, Object> saved = post("board07", "1");
        assertEquals("바다 이야기", saved.get("wr_subject"));
        String content = (String) saved.get("wr_content");
        assertTrue(content, content.contains("음악에 관한 1번째 글입니다."));
        assertTrue(content, content.contains("<img src='http://site.example/data/file/board07/board07_01.png'>"));
        assertTrue(content, content.contains("<img src='http://site.example/data/file/board07/beach.png'>"));
        // The editor finishes itself only after the save, so the test steps and waits for
        // isFinishing.
        steps(8);
        AppScreens.until(editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void communityWriteButtonOpensTheEditorAndPosts() {
        Context app = RuntimeEnvironment.getApplication();
        M.setProfile_app_url("http://site.example/", app);
        M.setProfile_primary_dark("#303F9F", app);
        M.setProfile_list_background_color_comm("#EEEEEE", app);
        M.setMB_ID("user03", app);
        M.setToken("token:", app);
        // The fragment lives in a bare FragmentActivity. commitNow attaches it at once, so getView
        // is not null when the write button is looked up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FormFragmentComm board = new FormFragmentComm();
        Bundle args = new Bundle();
        args.putString("bo_name", "write_board07");
        args.putString("bo_table", "board07");
        args.putString("s_sub_menu_name", "자유게시판");
        board.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        steps(3);
        board.getView().findViewById(R.id.write_btn).performClick();
        Intent write = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), write.getComponent().getClassName());

        Activity editor = Robolectric.buildActivity(MainActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.title_text)).setText("첫 글");
        RichTextEditorM column = (RichTextEditorM) editor.findViewById(R.id.richEditorM);
        ((EditText) ((android.view.ViewGroup) column.getChildAt(0)).getChildAt(0)).setText("안녕하세요");
        editor.findViewById(R.id.button3).performClick();
        steps(3);
        // The new post is taken to be board07's highest wr_id, which assumes a new post gets the
        // largest id.
        AppScreens.until(() -> "첫 글".equals(post("board07", String.valueOf(count("board07"))).get("wr_subject")));
        Map<String, Object> added = post("board07", String.valueOf(count("board07")));
        assertEquals("첫 글", added.get("wr_subject"));
        assertEquals("user03", added.get("mb_id"));
        assertTrue((String) added.get("wr_content"), ((String) added.get("wr_content")).contains("<p>안녕하세요</p>"));
    }

    @SuppressWarnings("unchecked")
    private int count(String bo) {
        int n = 0;
        for (Map<String, Object> p : (List<Map<String, Object>>) server.api().data().get("posts")) {
            if (bo.equals(p.get("bo_table"))) {
                n = Math.max(n, Integer.parseInt((String) p.get("wr_id")));
            }
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String bo, String wr) {
        for (Map<String, Object> p : (List<Map<String, Object>>) server.api().data().get("posts")) {
            if (bo.equals(p.get("bo_table")) && wr.equals(p.get("wr_id"))) {
                return p;
            }
        }
        return null;
    }
}
