/*
 * Loads an image from a URL into an ImageView through Glide, sending the stored doctor token as an
 * Authorization header with the request. Each of the three loadImg overloads first reads the token
 * from GlobalDoctorData and does nothing when it is empty. It then builds a header-carrying
 * GlideUrl and turns versionCode into the cache signature. The overloads differ in disk cache
 * strategy and in which drawable, if any, is shown while loading or after a failure.
 */
package com.draverel.ehcpa.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;

import java.util.HashMap;
import java.util.Map;

public class EhImageUtils {

    /**
     * Default variant: caches both the source and the transformed result, and shows
     * R.drawable.icon while loading and on error.
     */
    public static void loadImg(String photoUrl, ImageView iv, String versionCode, final Context context) {

        // The token is read once here and captured by the Headers below, so later header lookups
        // for this request use this value.
        final String acessToken = GlobalDoctorData.getInstance(context).getToken();
        // With a null or empty token the method returns without starting any load, so the
        // ImageView is not touched at all.
        if (!TextUtils.isEmpty(acessToken)) {
            // Glide asks this Headers object for its map when it fetches the URL, so each fetch
            // gets a new map holding the captured token.
            GlideUrl glideUrl = new GlideUrl(photoUrl, new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> tmpHeader = new HashMap<>();
                    tmpHeader.put("Authorization", "" + acessToken);
                    return tmpHeader;
                }
            });
            // Concatenation turns a null versionCode into the text null, so StringSignature always
            // gets a non-null key. The same URL with a changed versionCode misses the cache and is
            // fetched again.
            final String vCode = "" + versionCode;
            Log.e("test", "pic vesion code:" + vCode);

            // Only this overload catches exceptions thrown while the request is being built and
            // started; they are printed and the call returns normally.
            try {
                setupImage(iv, context, glideUrl, vCode);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Shared by the first loadImg only; the chained listener just logs failures, and into(iv)
     * starts the load bound to that view.
     */
    private static void setupImage(ImageView iv, Context context, GlideUrl glideUrl, String vCode) {
        Glide.with(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.ALL) //
                .placeholder(R.drawable.icon).error(R.drawable.icon).dontAnimate() //
                .signature(new StringSignature(vCode)) //
                .listener(new RequestListener<GlideUrl, GlideDrawable>() {
                    @Override
                    public boolean onException(final Exception exception, final GlideUrl glideUrl,
                                               final Target<GlideDrawable> target, final boolean isFirstResource) {
                        Log.e("test", "error:" + glideUrl.toStringUrl());
                        if (exception != null) {
                            exception.printStackTrace();
                        }
                        // Returning false leaves failure handling to Glide, which then shows the
                        // error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GlideDrawable resource, final GlideUrl model,
                                                   final Target<GlideDrawable> target, final boolean isFromMemoryCache,
                                                   final boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the ImageView
                        // itself.
                        return false;
                    }
                }).into(iv);
    }

    /**
     * Caches only the original downloaded data on disk and sets no placeholder or error drawable;
     * unlike the first overload, nothing here catches exceptions.
     */
    public static void loadImg(String photoUrl, ImageView iv, String versionCode, final Context context, boolean isEcg) {

        final String acessToken = GlobalDoctorData.getInstance(context).getToken();
        if (!TextUtils.isEmpty(acessToken)) {
            GlideUrl glideUrl = new GlideUrl(photoUrl, new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> tmpHeader = new HashMap<>();
                    tmpHeader.put("Authorization", "" + acessToken);
                    return tmpHeader;
                }
            });
            final String vCode = "" + versionCode;
            Log.e("test", "pic vesion code:" + vCode);

            Glide.with(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()
                    .signature(new StringSignature(vCode)).listener(new RequestListener<GlideUrl, GlideDrawable>() {
                @Override
                public boolean onException(final Exception exception, final GlideUrl glideUrl,
                                           final Target<GlideDrawable> target, final boolean isFirstResource) {
                    Log.e("test", "error:" + glideUrl.toStringUrl());
                    if (exception != null) {
                        exception.printStackTrace();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(final GlideDrawable resource, final GlideUrl model,
                                               final Target<GlideDrawable> target, final boolean isFromMemoryCache,
                                               final boolean isFirstResource) {
                    return false;
                }
            }).into(iv);
        }
    }

    /**
     * Uses the caller's drawable resource id for both the loading placeholder and the error image,
     * with source-only disk caching.
     */
    public static void loadImg(String photoUrl, ImageView iv, String versionCode, final Context context, final int holder) {

        final String acessToken = GlobalDoctorData.getInstance(context).getToken();
        if (!TextUtils.isEmpty(acessToken)) {
            GlideUrl glideUrl = new GlideUrl(photoUrl, new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> tmpHeader = new HashMap<>();
                    tmpHeader.put("Authorization", "" + acessToken);
                    return tmpHeader;
                }
            });
            final String vCode = "" + versionCode;
            Log.e("test", "pic vesion code:" + vCode);

            Glide.with(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(holder).error(holder)
                    .dontAnimate().signature(new StringSignature(vCode)) //
                    .listener(new RequestListener<GlideUrl, GlideDrawable>() {
                        @Override
                        public boolean onException(final Exception exception, final GlideUrl glideUrl,
                                                   final Target<GlideDrawable> target, final boolean isFirstResource) {
                            // Here the URL is logged only when an exception object is present,
                            // while the other overloads log it on every failure.
                            if (exception != null) {
                                Log.e("test", "error:" + glideUrl.toStringUrl());
                                exception.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final GlideDrawable resource, final GlideUrl model,
                                                       final Target<GlideDrawable> target, final boolean isFromMemoryCache,
                                                       final boolean isFirstResource) {
                            return false;
                        }
                    }).into(iv);
        }
    }
}
