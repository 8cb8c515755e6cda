/*
 * Builds a list of partner-app rows from a server JSON answer and reports visits and clicks back
 * with fire-and-forget GET requests. onCreate first queues the visit count and then the list
 * request. When the list arrives, parseJson inflates one row per entry into pile_list. A tap on a
 * row queues a click count and then opens the store page.
 */
package com.melvetix.gb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.melvetix.gb.app.AppConst;
import com.melvetix.gb.app.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crew tab (the last bottom tab in crew mode): the crew's partner apps from the central server
 * (pileInfo for this app's package). Opening counts a visit, a tap counts a click and opens the
 * app's store page.
 */
public class PileActivity extends AppCompatActivity {

    private LinearLayout pile_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pile);

        pile_list = (LinearLayout) findViewById(R.id.pile_list);

        // Queued before the list request. Both go through the shared Volley queue, and neither
        // waits for the other.
        newRequest_count(AppConst.DOMAIN + AppConst.POSTS_URL_CREW_COUNT + getPackageName());

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                AppConst.CHECK_AD + getPackageName(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Volley delivers this on the main thread, so parseJson can add views directly.
                parseJson(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /** {"posts":[{"name","img","package_name"}]}: one row per partner app. */
    public void parseJson(JSONObject response) {
        try {
            JSONArray posts = response.getJSONArray("posts");
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < posts.length(); i++) {
                JSONObject postObj = posts.getJSONObject(i);
                // Final so the click listener below can capture this entry's package name; each
                // row keeps its own value.
                final String package_name = postObj.getString("package_name");

                // Inflated against pile_list to get its layout params but not attached, because
                // addView below attaches it.
                View row = inflater.inflate(R.layout.item_pile, pile_list, false);
                ((TextView) row.findViewById(R.id.pile_name)).setText(postObj.getString("name"));
                Glide.with(this).load(postObj.getString("img")).into((ImageView) row.findViewById(R.id.pile_img));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click count is queued before the store page opens, so the request is
                        // already in the queue when the activity goes to the background.
                        newRequest_count(AppConst.DOMAIN + AppConst.POSTS_URL_CREW_CLICK_COUNT + package_name);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
                    }
                });
                pile_list.addView(row);
            }
        } catch (JSONException e) {
            // A missing key or a malformed entry ends the loop here, and rows added before it stay
            // on screen.
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET to the given URL and discards the reply. Both calls in this class use it for
     * counting.
     */
    public void newRequest_count(String url) {
        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }
}
