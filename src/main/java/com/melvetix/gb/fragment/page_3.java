/*
 * Fragment that shows one highlighted comment for a post, taken from position 2 of the server's
 * posts array. Arguments read in onCreate supply the board name, post id and display type.
 * onCreateView inflates the shared page layout, colors texts and the like icon black when type is
 * "normal", and tints only the icon white otherwise. Each onResume sends a Volley GET built from
 * the saved app URL, and the JSON reply goes to parseJson_comments. A parsed comment fills the
 * name, text and like count and shows the info row. A failed request, a null posts value or any
 * JSON error hides that row and shows the second reply text instead.
 */
package com.melvetix.gb.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;

import org.json.JSONException;
import org.json.JSONObject;

public class page_3 extends Fragment {

    /**
     * Static reference to the latest instance created; onCreate overwrites it and nothing in this
     * class resets it.
     */
    public static page_3 mContext;
    private String bo_name, bo_table, wr_id, type, url_comments;
    private TextView reply_sample_1_content,reply_sample_1_name,reply_sample_2_content,piki_best1_good;
    private ImageView reply_sample_1_proimg, piki_re_good_img, piki_re_indicator, piki_best_img;
    private LinearLayout piki_info_top;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments Bundle; an absent key yields the string "null", so a missing wr_id
        // is sent literally as "null" in the query.
        bo_name = getArguments().getString("bo_name", "null");
        bo_table = getArguments().getString("bo_table", "null");
        wr_id = getArguments().getString("wr_id", "null");
        type = getArguments().getString("type", "null");
        mContext = this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        RelativeLayout rootView = (RelativeLayout) inflater.inflate(
                R.layout.page, container, false);

        // The string "null" from a missing type argument is not "normal", so it gets the else
        // styling, where only the icon is tinted and text colors come from the layout.
        if (type.equals("normal")) {
            piki_re_indicator = (ImageView) rootView.findViewById(R.id.piki_re_indicator);
            reply_sample_1_content = (TextView) rootView.findViewById(R.id.reply_sample_1_content);
            reply_sample_2_content = (TextView) rootView.findViewById(R.id.reply_sample_2_content);
            reply_sample_1_name = (TextView) rootView.findViewById(R.id.reply_sample_1_name);
            piki_best1_good = (TextView) rootView.findViewById(R.id.piki_best1_good);
            reply_sample_1_content.setTextColor(Color.parseColor("#000000"));
            reply_sample_2_content.setTextColor(Color.parseColor("#000000"));
            reply_sample_1_name.setTextColor(Color.parseColor("#000000"));
            piki_best1_good.setTextColor(Color.parseColor("#000000"));

            piki_re_good_img = (ImageView) rootView.findViewById(R.id.piki_re_good_img);
            piki_re_good_img.setColorFilter(Color.parseColor("#000000"));
            piki_best_img = (ImageView) rootView.findViewById(R.id.piki_best_img);
            piki_info_top = (LinearLayout) rootView.findViewById(R.id.piki_info_top);
        } else {

            piki_re_indicator = (ImageView) rootView.findViewById(R.id.piki_re_indicator);
            reply_sample_1_content = (TextView) rootView.findViewById(R.id.reply_sample_1_content);
            reply_sample_2_content = (TextView) rootView.findViewById(R.id.reply_sample_2_content);
            reply_sample_1_name = (TextView) rootView.findViewById(R.id.reply_sample_1_name);
            piki_best1_good = (TextView) rootView.findViewById(R.id.piki_best1_good);

            piki_re_good_img = (ImageView) rootView.findViewById(R.id.piki_re_good_img);
            piki_re_good_img.setColorFilter(Color.parseColor("#ffffff"));
            piki_best_img = (ImageView) rootView.findViewById(R.id.piki_best_img);
            piki_info_top = (LinearLayout) rootView.findViewById(R.id.piki_info_top);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base URL from M is run through M.parseURL before bo_name and wr_id are appended, so
        // those two values reach the server exactly as stored, without encoding.
        url_comments = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_comments_piki_best&bo_name=", getActivity()) + bo_name + "&wr_id=" + wr_id;
        // A fresh request is queued on every resume, so the displayed comment is re-fetched
        // whenever the page returns to the foreground.
        newRequest_comments(url_comments);
    }

    private void newRequest_comments(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // With a null body nothing is updated and the views keep their previous
                // visibility.
                if (response != null) {

                    parseJson_comments(response);

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // INVISIBLE keeps the info row's space, and GONE on the first reply text lets the
                // second reply text show in its place.
                piki_info_top.setVisibility(View.INVISIBLE);
                reply_sample_1_content.setVisibility(View.GONE);
                reply_sample_2_content.setVisibility(View.VISIBLE);
            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    public void parseJson_comments(JSONObject response) {
        try {
            // A missing key and an explicit JSON null both count as null here and lead to the
            // empty state.
            if (!response.isNull("posts")) {

                // Index 2 is the third element; with two or fewer posts getJSONObject throws
                // JSONException, which is caught below and shows the empty state.
                JSONObject comment = response.getJSONArray("posts").getJSONObject(2);
                reply_sample_1_content.setText(comment.getString("wr_content"));
                reply_sample_1_name.setText(comment.getString("ownerName"));
                piki_best1_good.setText(comment.getString("wr_good_comment"));

                piki_info_top.setVisibility(View.VISIBLE);
                reply_sample_1_content.setVisibility(View.VISIBLE);
                reply_sample_2_content.setVisibility(View.GONE);

                String s_content = comment.getString("wr_good_comment");
                comment.getString("ownerName");
                // Only the exact string "0" hides the badge; any other like count, such as "3",
                // makes it visible.
                if (s_content.equals("0")) {
                    piki_best_img.setVisibility(View.GONE);
                } else {
                    piki_best_img.setVisibility(View.VISIBLE);
                }

            } else {
                piki_info_top.setVisibility(View.INVISIBLE);
                reply_sample_1_content.setVisibility(View.GONE);
                reply_sample_2_content.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // The same empty state as the error listener is applied, so a bad payload and a
            // network failure look alike on screen.
            e.printStackTrace();
            piki_info_top.setVisibility(View.INVISIBLE);
            reply_sample_1_content.setVisibility(View.GONE);
            reply_sample_2_content.setVisibility(View.VISIBLE);
        }
    }
}
