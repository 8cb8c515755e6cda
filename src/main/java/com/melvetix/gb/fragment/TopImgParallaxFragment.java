/*
 * Shows one image, loaded by Glide from the URL passed under "image" in the fragment's arguments.
 */
package com.melvetix.gb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melvetix.gb.Adapter.Adapter_Recycler;
import com.melvetix.gb.R;

public class TopImgParallaxFragment extends Fragment {

    public TopImgParallaxFragment() {
    }
    /**
     * An instance method, so a fragment must already exist to call it. The returned fragment has
     * no arguments, so "image" must be set before it is shown.
     */
    public TopImgParallaxFragment newInstance() {
        TopImgParallaxFragment f = new TopImgParallaxFragment();
        return f;
    }

    public Adapter_Recycler.TopImgParallaxAdapter mCatsAdapter;
    private View v;
    private ImageView image;
    private String IMG_URL;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.top_img_fragment_parallax, container, false);
        image = (ImageView) v.findViewById(R.id.image);

        // The image argument must be present: without it IMG_URL is null and contains throws. The
        // check matches gif anywhere in the URL, and both branches issue the same Glide load.
        IMG_URL = this.getArguments().getString("image");
        if(IMG_URL.contains("gif")){
            Glide.with(getActivity())
                    .load(IMG_URL)
                    .into(image);
        }else{
            Glide.with(getActivity())
                    .load(IMG_URL)
                    .into(image);
        }

        return v;
    }
}
