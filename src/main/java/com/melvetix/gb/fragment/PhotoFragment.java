package com.melvetix.gb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvetix.gb.R;

/**
 * One full-screen page of PhotoActivity: the image whose URL comes in the "imageUrl" argument,
 * loaded with Glide (an absent argument leaves the page empty).
 */
public class PhotoFragment extends Fragment {

    private View v;
    private ImageView image;
    private String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_photo, container, false);
        image = (ImageView) v.findViewById(R.id.photo_image);

        imageUrl = getArguments().getString("imageUrl");
        Glide.with(getActivity())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);

        return v;
    }
}
