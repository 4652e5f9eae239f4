/*
 * Hands out one ImageView per banner position. Each view is created on first request and kept in a
 * static map, so later requests for the same position return the same instance. The constructor
 * only stores a Context in a static field, and every view created afterwards uses it. A factory
 * must therefore be constructed before getImageView is first called.
 */
package com.draverel.ehcpa.section.home.controller.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.draverel.ehcpa.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class ImageViewFactory {

    /**
     * Positions that pick a banner drawable. For example, TAB_RECORD is 1, which gives banner2.
     */
    public final static int TAB_HOME = 0;
    public final static int TAB_RECORD = 1;
    public final static int TAB_MESSAGE = 2;
    public final static int TAB_ME = 3;

    /**
     * Shared by all instances. Each new construction replaces it, but views already cached keep
     * the context they were created with.
     */
    private static Context ctx;

    /**
     * Static, so cached views persist while the class is loaded and are shared by every caller.
     */
    private static Map<Integer, ImageView> mImageViewCache = new HashMap<>();

    public ImageViewFactory(Context ctx) {
        ImageViewFactory.ctx = ctx;
    }

    /**
     * 通过位置信息返回ImageView的实例
     */
    public static ImageView getImageView(int position) {
        ImageView iv = mImageViewCache.get(position);
        // A position outside 0 to 3 matches no case, so iv stays null. That null is stored and
        // returned, and the next call for the same position misses the cache again.
        if (iv == null) {
            switch (position) {
                case TAB_HOME:
                    iv = new ImageView(ctx);
                  // fit makes Picasso wait until the view is measured, then scale the image to the
                  // view's size.
                  Picasso.with(ctx).load(R.drawable.banner1).fit().into(iv);
                    break;
                case TAB_RECORD:
                    iv = new ImageView(ctx);
                    Picasso.with(ctx).load(R.drawable.banner2).fit().into(iv);
                    break;
                case TAB_MESSAGE:
                    iv = new ImageView(ctx);
                    Picasso.with(ctx).load(R.drawable.banner3).fit().into(iv);
                    break;
                case TAB_ME:
                    iv = new ImageView(ctx);
                    Picasso.with(ctx).load(R.drawable.banner4).fit().into(iv);
                    break;

            }
            mImageViewCache.put(position, iv);
        }
        return iv;
    }
}
