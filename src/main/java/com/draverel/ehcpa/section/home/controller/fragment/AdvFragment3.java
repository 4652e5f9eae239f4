/*
 * Supplies a page made of one full-size image. onCreateView builds an ImageView in code that fills
 * its parent, has Picasso load the banner3 drawable into it, and returns that view as the entire
 * fragment layout.
 */
package com.draverel.ehcpa.section.home.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draverel.ehcpa.R;
import com.squareup.picasso.Picasso;

public class AdvFragment3 extends Fragment {

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        ImageView iv = new ImageView(getActivity());

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        iv.setLayoutParams(params);
        // Loading is handed to Picasso, so the view may first appear empty and then show banner3
        // once the drawable is decoded and applied.
        Picasso.with(getActivity()).load(R.drawable.banner3).into(iv);
        return iv;
    }
}
