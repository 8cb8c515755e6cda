/*
 * Stand-in for the Kakao SDK v1 (com.kakao.usermgmt.callback.MeResponseCallback): the result of
 * UserManagement.requestMe, the signed-in user's profile on success.
 */
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

public abstract class MeResponseCallback extends ApiResponseCallback<UserProfile> {
}
