/*
 * Stand-in for the Kakao SDK v1 (com.kakao.kakaostory.KakaoStoryService), which no registry
 * serves. Posting a link to KakaoStory succeeds for the account of the open Session (the
 * kakao.account setting) and hands back a new story id; without an open session it reports
 * onSessionClosed, as the SDK does. Nothing is sent anywhere. Callbacks run on the main looper.
 */
package com.kakao.kakaostory;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.util.KakaoParameterException;

public class KakaoStoryService {

    public enum StoryType {
        NOTE
    }

    private static int lastStory;

    public static void requestPostLink(final StoryResponseCallback<MyStoryInfo> callback, String scrapUrl,
                                       String content, PostRequest.StoryPermission permission,
                                       boolean enableShare, String androidExecParam, String iosExecParam,
                                       String androidMarketParam, String iosMarketParam)
            throws KakaoParameterException {
        if (scrapUrl == null || !scrapUrl.startsWith("http")) {
            throw new KakaoParameterException("linkUrl is not a http(s) URL: " + scrapUrl);
        }
        final boolean opened = Session.getCurrentSession().isOpened();
        final String storyId = "_story." + (++lastStory);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (opened) {
                    callback.onSuccess(new MyStoryInfo(storyId));
                } else {
                    callback.onSessionClosed(new ErrorResult("session is closed"));
                }
            }
        });
    }
}
