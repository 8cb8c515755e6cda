package com.melvetix.gb.open_target;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Router ("open target"): opens the detail screen that the target_skin extra names, hands it every
 * extra it was given (bo_name, bo_table, wr_id, CALLBACK_URL, firstrun, ...) and closes.
 * "shop01" is a shop item, "05" a shop post, "piki" a story, "review" and "comment" those pages of
 * a post; any other skin ("01" content, ...) is a post page.
 */
public class target_control extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String target_skin = intent.getExtras().getString("target_skin", "null");

        Class<?> target;
        if (target_skin.equals("shop01")) {
            target = ShopActivity01.class;
        } else if (target_skin.equals("05")) {
            target = SecondActivity_Webview_Shop.class;
        } else if (target_skin.equals("piki")) {
            target = SecondActivity_piki.class;
        } else if (target_skin.equals("review")) {
            target = SecondActivity_Webview_review.class;
        } else if (target_skin.equals("comment")) {
            target = SecondActivity_Webview_comment.class;
        } else {
            target = SecondActivity_Webview_community.class;
        }

        Intent intent_target = new Intent(this, target);
        intent_target.putExtras(intent);
        startActivity(intent_target);
        finish();
        overridePendingTransition(0, 0);
    }
}
