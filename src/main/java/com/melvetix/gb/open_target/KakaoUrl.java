/*
 * Turns an incoming link that carries bo_table and wr_id query parameters into a page address
 * under the profile's app URL. It then opens that address in the somansa screen and closes itself.
 */
package com.melvetix.gb.open_target;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.intro.somansa;

public class KakaoUrl extends AppCompatActivity {
    private String bo_table;
    private String bo_name;
    private String wr_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A link with no data or no bo_table throws inside this try. The catch only logs the error
        // and shows a toast, leaving this activity open.
        try {
            Intent intent = getIntent();

            Uri uri = intent.getData();

            bo_table = uri.getQueryParameter("bo_table");
            bo_name = "write_" + bo_table;
            wr_id = uri.getQueryParameter("wr_id");
            String tosomansa;

            // A bo_table of "item" builds a shop item address from wr_id. Any other value builds a
            // board post address; for example, bo_table=free with wr_id=7 gives
            // bbs/board.php?bo_table=free&wr_id=7.
            if (bo_table.equals("item")) {
                tosomansa = M.getProfile_app_url(KakaoUrl.this) + "shop/item.php?it_id=" + wr_id;
                Intent intent_put = new Intent(this, somansa.class);
                intent_put.putExtra("target_url", tosomansa);
                startActivity(intent_put);
                finish();
            } else {
                tosomansa = M.getProfile_app_url(KakaoUrl.this) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id;
                Intent intent_put = new Intent(this, somansa.class);
                intent_put.putExtra("target_url", tosomansa);
                startActivity(intent_put);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            GlobalFunctions.Toast(KakaoUrl.this, "dd");
        }
    }
}
