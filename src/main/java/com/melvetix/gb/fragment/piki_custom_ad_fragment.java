/*
 * Fetches one ad record from the site and turns it into a tappable full-page image. onCreateView
 * inflates the layout and queues a Volley GET on the app-wide queue. The answer arrives in a later
 * callback, which hands it to parseJson_custom_ad to set the tap handler and start the Glide load
 * into custom_ad_img.
 */
package com.melvetix.gb.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom sponsor page of the story viewer (SecondActivity_piki, when S_detail_story_ad_custom is
 * "1"). Needs no arguments: it asks the site for a random custom ad (posts_piki_custom_ad_random,
 * answer {posts:{img, wr_link1}}), shows the image full-page and opens wr_link1 in the browser on a
 * tap.
 */
public class piki_custom_ad_fragment extends Fragment {

    private View rootView;
    private ImageView custom_ad_img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.piki_custom_ad_fragment, container, false);
        custom_ad_img = (ImageView) rootView.findViewById(R.id.piki_custom_ad_img);

        // If Profile_app_url was never stored, M returns "null" and the address becomes
        // "nullapi.php?cmd=posts_piki_custom_ad_random".
        String url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_piki_custom_ad_random", getActivity());
        newRequest_custom_ad(url);

        return rootView;
    }

    private void newRequest_custom_ad(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The reply can arrive after the fragment is detached. getActivity is then null,
                // and the parse, which passes it to Glide, is skipped.
                if (response != null && getActivity() != null) {
                    parseJson_custom_ad(response);
                }
            }
        }, new Response.ErrorListener() {

            // Failures are dropped: the image stays empty and has no click listener, so a tap does
            // nothing.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    private void parseJson_custom_ad(JSONObject response) {
        try {
            // A missing posts, img or wr_link1 makes these calls throw JSONException before the
            // listener or the image is set.
            JSONObject posts = response.getJSONObject("posts");
            String imageUrl = posts.getString("img");
            final String img_target_url = posts.getString("wr_link1");

            custom_ad_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // startActivity throws when no installed app can handle the URI, and the catch
                    // makes such a tap do nothing.
                    try {
                        Intent bannerIntent = new Intent(Intent.ACTION_VIEW);
                        bannerIntent.setData(Uri.parse(img_target_url));
                        startActivity(bannerIntent);
                    } catch (Exception e) {
                    }
                }
            });

            // ALL keeps both the downloaded source and the resized result on disk, so reopening
            // the page can skip the download.
            Glide.with(getActivity())
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(custom_ad_img);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
