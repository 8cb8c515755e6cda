/*
 * Stand-in for the Kakao SDK v1 (com.kakao.usermgmt.callback.UnLinkResponseCallback): the result
 * of UserManagement.requestUnlink, the unlinked user id on success.
 */
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class UnLinkResponseCallback extends ApiResponseCallback<Long> {
}
