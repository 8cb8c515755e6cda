/*
 * Shows the profile values passed in the starting Intent and offers two ways out: a Kakao logout,
 * and a Kakao unlink behind a confirmation dialog. Both paths end in redirectLoginActivity, which
 * also logs out of Facebook through LoginManager and replaces this screen with CLoginActivity. The
 * first path redirects once Kakao reports the logout complete, and the second redirects on each
 * unlink callback except failure.
 */
package com.melvetix.gb.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.melvetix.gb.R;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.helper.log.Logger;

/**
 * 사용자 정보 요청 결과 데이터를 보여주는 페이지.
 */
public class fb_login_check_data extends Activity {

    private  UserProfile userProfile;

    private fb_login_check_data profileLayout;

    private MeResponseCallback meResponseCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.kakao_login_check_data);

        // The starting Intent must carry extras, because getExtras() is used directly. Each
        // missing key falls back to "null", so the screen then shows that literal text.
        String id = getIntent().getExtras().getString("id", "null");
        String name = getIntent().getExtras().getString("name", "null");
        String email = getIntent().getExtras().getString("email", "null");
        String profileImgUrl = getIntent().getExtras().getString("profileImgUrl", "null");
        String profileImgUrlThumb = getIntent().getExtras().getString("profileImgUrlThumb", "null");

        TextView Email = (TextView) findViewById(R.id.U_Email);
        TextView Nick = (TextView) findViewById(R.id.U_Nick);
        TextView ImagePath = (TextView) findViewById(R.id.U_ImagePath);
        TextView ThumbImagePath = (TextView) findViewById(R.id.U_ThumbImagePath);
        TextView U_ID = (TextView) findViewById(R.id.U_ID);

        Email.setText(email);
        Nick.setText(name);
        ImagePath.setText(profileImgUrl);
        ThumbImagePath.setText(profileImgUrlThumb);
        U_ID.setText(id);


        Button logout01 = (Button) this.findViewById(R.id.logout01);
        Button logout02 = (Button) this.findViewById(R.id.logout02);


        logout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The redirect happens only after Kakao reports the logout complete, not when the
                // button is tapped.
                UserManagement.requestLogout(new LogoutResponseCallback() {
                    @Override
                    public void onCompleteLogout() {
                        redirectLoginActivity();
                    }
                });

            }
        });

        logout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUnlink();
            }
        });
    }

    /**
     * 로그아웃 시 호출.
     */
    public void redirectLoginActivity() {

        // The Facebook logout runs whichever provider signed the user in. finish() after starting
        // CLoginActivity removes this screen, so Back does not return to it.
        LoginManager.getInstance().logOut();

        Intent intent = new Intent(this, CLoginActivity.class);
        startActivity(intent);
        finish();
    }



    /**
     * 현재 로그인된 사용자의 연결끊기를 요청한다.
     */
    private void onClickUnlink() {
        // The unlink request is sent only after the user confirms. The negative button just closes
        // the dialog.
        final String appendMessage = getString(R.string.com_kakao_confirm_unlink);
        new AlertDialog.Builder(this)
                .setMessage(appendMessage)
                .setPositiveButton(getString(R.string.com_kakao_ok_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                UserManagement.requestUnlink(new UnLinkResponseCallback() {
                                    @Override
                                    public void onFailure(ErrorResult errorResult) {
                                        // A failed unlink is only logged, and the user stays on
                                        // this screen. The other three outcomes (session closed,
                                        // not signed up, success) all redirect to login.
                                        Logger.e(errorResult.toString());
                                    }

                                    @Override
                                    public void onSessionClosed(ErrorResult errorResult) {
                                        redirectLoginActivity();
                                    }

                                    @Override
                                    public void onNotSignedUp() {
                                        redirectLoginActivity();
                                    }

                                    @Override
                                    public void onSuccess(Long userId) {
                                        redirectLoginActivity();
                                    }
                                });
                                // The dialog closes as soon as the request is queued; the unlink
                                // callbacks arrive later, independent of the dialog.
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getString(R.string.com_kakao_cancel_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }
}
