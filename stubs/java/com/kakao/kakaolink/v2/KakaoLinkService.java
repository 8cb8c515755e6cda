/*
 * Stand-in for the Kakao SDK v1 (com.kakao.kakaolink.v2.KakaoLinkService, KakaoLink v2), which no
 * registry serves. Sharing to KakaoTalk: every send succeeds (nothing leaves the device) and the
 * success callback runs on the main looper.
 */
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kakao.message.template.TemplateParams;
import com.kakao.network.callback.ResponseCallback;

import java.util.Map;

public class KakaoLinkService {

    private static final KakaoLinkService instance = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    public void sendCustom(Context context, String templateId, Map<String, String> templateArgs,
                           ResponseCallback<KakaoLinkResponse> callback) {
        succeed(callback);
    }

    public void sendDefault(Context context, TemplateParams templateParams,
                            ResponseCallback<KakaoLinkResponse> callback) {
        succeed(callback);
    }

    private void succeed(final ResponseCallback<KakaoLinkResponse> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new KakaoLinkResponse());
            }
        });
    }
}
