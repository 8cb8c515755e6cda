/*
 * Shows the account fields handed over in the launching intent's extras and offers two exits:
 * logging out and unlinking the account. Both reach redirectLoginActivity, which opens
 * CLoginActivity and finishes this screen. The logout button redirects from the SDK's logout
 * callback. The unlink button first asks for confirmation in a dialog, and the redirect happens
 * only in the unlink callbacks other than onFailure.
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

import com.melvetix.gb.R;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.helper.log.Logger;

public class kakao_login_check_data extends Activity {

    private kakao_login_check_data profileLayout;
    private UserProfile userProfile;
    private MeResponseCallback meResponseCallback;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.kakao_login_check_data);

            // A missing key falls back to the literal text "null", so absent fields show that word
            // in their text views rather than staying blank.
            String id = getIntent().getExtras().getString("id", "null");
            String name = getIntent().getExtras().getString("name", "null");
            String email = getIntent().getExtras().getString("email", "null");
            String profileImgUrl = getIntent().getExtras().getString("profileImgUrl", "null");
            String profileImgUrlThumb = getIntent().getExtras().getString("profileImgUrlThumb", "null");

            TextView mail = (TextView)findViewById(R.id.U_Email);
            TextView nick = (TextView)findViewById(R.id.U_Nick);
            TextView image = (TextView)findViewById(R.id.U_ImagePath);
            TextView image_thumb = (TextView)findViewById(R.id.U_ThumbImagePath);
            TextView u_id = (TextView)findViewById(R.id.U_ID);

            mail.setText(email); nick.setText(name);
            image.setText(profileImgUrl); image_thumb.setText(profileImgUrlThumb);
            u_id.setText(id);

            Button logout01 = (Button) findViewById(R.id.logout01);
            Button logout02 = (Button) findViewById(R.id.logout02);
            logout01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The redirect happens only inside onCompleteLogout, so this screen stays open
                    // until the SDK invokes that callback.
                    UserManagement.requestLogout(new LogoutResponseCallback() {
                        @Override
                        public void onCompleteLogout() {
                            redirectLoginActivity();
                        }
                    });
                }
            });
            // No request is sent from this listener; onClickUnlink only builds a confirmation
            // dialog, and unlinking starts from its positive button.
            logout02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickUnlink();
                }
            });
        }

        /**
         * Finishing after starting the login screen removes this activity from the back stack, so
         * Back from the login screen does not return to the profile data.
         */
        public void redirectLoginActivity() {
            final Intent intent = new Intent(this, CLoginActivity.class);
            startActivity(intent);
            finish();
        }
        /**
         * 탈퇴 처리를 요청한다.
         */
        private void onClickUnlink() {
            // Confirmation text and both button labels come from string resources.
            final String appendMessage = getString(R.string.com_kakao_confirm_unlink);
            new AlertDialog.Builder(this)
                    .setMessage(appendMessage)
                    .setPositiveButton(getString(R.string.com_kakao_ok_button),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The unlink call returns before any callback runs, so the
                                    // dismiss below closes the dialog without waiting for the
                                    // result.
                                    UserManagement.requestUnlink(new UnLinkResponseCallback() {
                                        @Override
                                        public void onFailure(ErrorResult errorResult) {
                                            // Failure is only logged, with no redirect, so the
                                            // user stays on this screen with the dialog already
                                            // closed.
                                            Logger.e(errorResult.toString());

                                        }

                                        @Override
                                        public void onSessionClosed(ErrorResult errorResult) {
                                            // A closed session, a user who is not signed up and a
                                            // successful unlink all lead to the same redirect.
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
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getString(R.string.com_kakao_cancel_button),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling only closes the dialog and sends no request.
                                    dialog.dismiss();
                                }
                            })
                    .show();
        }
    }
