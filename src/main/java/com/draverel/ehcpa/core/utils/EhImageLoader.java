/*
 * Loads and caches user images. The type-based loadImg builds a server address from the huid,
 * ending in .png for ECG and .jpg otherwise, and hands it to EhImageUtils. The saveImg overloads
 * download a bitmap with Picasso, and saveBitmap(String, Bitmap) writes it as PNG under imgcache,
 * named by huid. loadImg(huid, …) later shows that file with Glide when it exists. A second path
 * stores files under EhCache keyed by type and huid, compares the server update time with the
 * file's modification time to choose between the local copy and a fresh download, and saves the
 * download as JPEG.
 */
package com.draverel.ehcpa.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.record.controller.adapter.EaseAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutionException;

public class EhImageLoader {
    /**
     * Type value mapped to .jpg in the EhCache path; any other type gets .png there.
     */
    public static final String AVATAR = "IMG";
    /**
     * Type value that selects the .png suffix in the type-based loadImg.
     */
    public static final String ECG = "ECG";
    /**
     * Single process-wide listener that the Listener callbacks report to; setting it replaces any
     * previous one.
     */
    public static OnLoadRemoteListener listener;

    /**
     * Builds the path EhCache/<type>_<huid>, on external storage when SDCardUtils reports it
     * available and in app-private files otherwise. For example, type IMG with huid 42 gives
     * EhCache/IMG_42. No file or directory is created here.
     */
    private static File initDir(Context ctx, String type, String huid) {
        File f;
        if (SDCardUtils.isSDCardEnable()) {
            f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EhCache", type + "_" + huid);
        } else {
            f = new File(ctx.getFilesDir().getAbsolutePath() + "/EhCache", type + "_" + huid);
        }
        Log.e("test", "f:" + f.getAbsolutePath());
        return f;
    }

    /**
     * Removes only the EhCache file for this type and huid; files under imgcache are untouched.
     */
    public static void clearCache(Context ctx, String type, String huid) {
        File file = initDir(ctx, type, huid);
        if (file.exists()) {
            file.delete();
            Log.e("test", "clear cache:");
        }
    }

    /**
     * The url and updateTime arguments do not affect the address, which depends only on huid and
     * type. For huid 42 it requests 42.png when type is ECG and 42.jpg for anything else.
     */
    public static void loadImg(Context ctx, String type, String huid, String url, ImageView iv, String updateTime) throws Exception {
        StringBuffer picUrl = new StringBuffer("http://api.example/file/avatar/" + huid);
        if (TextUtils.equals(type, ECG)) {
            picUrl.append(".png");
        } else {
            picUrl.append(".jpg");
        }
        EhImageUtils.loadImg(picUrl.toString(), iv, updateTime, ctx);
    }

    /**
     * Without a cached file it downloads at once. With a cached file it parses updateTime as
     * yyyy-MM-dd HH:mm and downloads only when that time is later than the file's modification
     * time. For example, an update at 10:05 against a file written at 10:00 goes remote, while an
     * update at 09:55 shows the local file.
     */
    private static void useless(final Context ctx, final String type, final String huid, final String url, final ImageView iv, final String updateTime) {
        final File file = initDir(ctx, type, huid);
        if (file != null) {
            String t;
            if (TextUtils.equals(type, AVATAR)) {
                t = ".jpg";
            } else {
                t = ".png";
            }
            if (file.exists()) {
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("test", "up:" + updateTime);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            // A ParseException is only printed, leaving the ImageView unchanged.
                            long upDateTime = sdf.parse(updateTime).getTime();
                            long lastModifyTime = file.lastModified();
                            Log.e("test", "upda:" + upDateTime + "..." + "modi" + lastModifyTime + "..." + huid);
                            // Reload from the server when the image was updated after the local copy
                            if (upDateTime > lastModifyTime) {
                                String t;
                                if (TextUtils.equals(type, AVATAR)) {
                                    t = ".jpg";
                                } else {
                                    t = ".png";
                                }
                                Log.e("test", "load remote:" + huid);
                                Log.e("test", "type" + t);
                                loadRemoteImg(ctx, url, iv, updateTime, file, t);
                            } else {
                                Log.e("test", "load local:" + huid + file.getAbsolutePath());
                                // The local file is shown with the app icon as the error image.
                                Picasso.with(ctx).load(file).error(R.drawable.icon).into(iv);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Log.e("test", "type" + t);
                loadRemoteImg(ctx, url, iv, updateTime, file, t);
            }
        }
    }

    /**
     * Runs on a new thread because Picasso get() blocks. The address is invalidated first so that
     * Picasso fetches it again instead of returning its memory-cached copy. A failed download
     * leaves the bitmap null, which saveBitmap ignores.
     */
    private static void saveImgToDisk(final Context ctx, String url, ImageView iv, String updateTime, final File file, String type) throws ExecutionException, InterruptedException {
        final String remoteUrl = "http://api.example/file/" + url + type;
        Log.e("test", "remote:" + remoteUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Picasso.with(ctx).invalidate(remoteUrl);
                Bitmap bitmap = null;
                try {
                    bitmap = Picasso.with(ctx).load(remoteUrl).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                saveBitmap(file, bitmap, ctx);
            }
        }).start();
    }

    /**
     * Returns immediately; the download and write to imgcache happen later on a background thread.
     */
    public static void saveImg(final Context ctx, final String url, final String huid) {
        Log.e("test", "urrll:" + url);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = Picasso.with(ctx).load(url).get();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                saveBitmap(huid, bitmap);
            }
        }).start();
    }

    /**
     * Writes the bitmap as PNG to imgcache/<huid> on external storage, replacing any existing
     * file; a null bitmap writes nothing. Bitmap.compress ignores the quality value for PNG.
     */
    public static void saveBitmap(String huid, Bitmap bitmap) {
        if (bitmap != null) {
            File dir;
            if (SDCardUtils.isSDCardEnable()) {
                dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/imgcache/");
            } else {
                dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/imgcache/");
            }
            if (!dir.exists()) {
                dir.mkdir();
            }
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/imgcache/", huid);
            if (f.exists()) {
                // The old file is deleted before writing, so a failed write leaves no stale image
                // behind.
                f.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
                Log.e("test", "sav");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picasso get() runs on the calling thread here, so this must not be called from the main
     * thread. The adapter is notified on the main thread, even when the download failed.
     */
    public static void saveImg(final Context ctx, final String url, final String huid, final EaseAdapter adapter) {
        Bitmap bitmap = null;
        try {
            Log.e("test", "urrll:" + url);
            bitmap = Picasso.with(ctx).load(url).get();
            Log.e("test", "bmpsize" + bitmap.describeContents());
        } catch (IOException e1) {
            e1.printStackTrace();
            Log.e("test", "bmpfailed");
        }
        // A null bitmap from a failed download writes no file.
        saveBitmap(huid, bitmap);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows imgcache/<huid> with Glide, using the icon as a placeholder, when the file exists;
     * otherwise the ImageView is left as it is. It returns false in every case, and updateTime is
     * never read.
     */
    public static boolean loadImg(String huid, final Context ctx, final ImageView iv, String updateTime) {
        File f;
        if (SDCardUtils.isSDCardEnable()) {
            f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/imgcache", huid);
        } else {
            f = new File(ctx.getFilesDir().getAbsolutePath() + "/imgcache", huid);
        }
        if (f.exists()) {
            Glide.with(ctx).load(f).placeholder(R.drawable.icon).into(iv);
            Log.e("test", "local cache");
        }
        return false;
    }

    /**
     * Writes a JPEG at quality 90 to the given EhCache file, creating its parent directory and
     * deleting any old copy first; a null bitmap does nothing. The new file's modification time is
     * what the update check later compares against updateTime.
     */
    public static void saveBitmap(File f, Bitmap bitmap, Context ctx) {
        if (bitmap != null) {
            if (f.exists()) {
                f.delete();
                Log.e("test", "old delete:" + f.getAbsolutePath());
            }
            try {
                f.getParentFile().mkdir();
                FileOutputStream out = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                Log.e("test", "sav:");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("test", "picasso invali");
        }
    }

    /**
     * Builds the address from url plus the extension and shows it with Picasso on the UI thread,
     * using the icon as the error image. Only after a successful display is the same address
     * downloaded again in the background to refresh the disk file.
     */
    private static void loadRemoteImg(final Context ctx, final String url, final ImageView iv, final String updateTime, final File file, final String type) {
        final String remoteUrl = "http://api.example/file/" + url + type;
        Log.e("test", "remote url" + remoteUrl);

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RequestCreator request = Picasso.with(ctx).load(remoteUrl).error(R.drawable.icon);
                request.into(iv, new Callback() {
                    @Override
                    public void onSuccess() {
                        try {
                            saveImgToDisk(ctx, url, iv, updateTime, file, type);

                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        // On failure the error drawable stays and nothing is saved to disk.
                        Log.e("test", "error:");
                    }
                });
            }
        });
    }

    public static OnLoadRemoteListener getListener() {
        return listener;
    }

    /**
     * Replaces the shared listener, so the last caller receives all later callbacks.
     */
    public static void setListener(OnLoadRemoteListener lis) {
        listener = lis;
    }

    /**
     * Callback pair fired by Listener after a Glide request succeeds or fails.
     */
    public interface OnLoadRemoteListener {
        public void OnSucc();

        public void OnFail();
    }

    /**
     * Glide RequestListener that forwards each outcome to the static listener when one is set.
     * Returning false in both methods lets Glide carry on with its default handling of the target.
     */
    static class Listener implements RequestListener {

        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            if (e != null) {
                e.printStackTrace();
            }
            Log.e("test", "load img failed");
            if (listener != null) {
                listener.OnFail();
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            Log.e("test", "load img success");

            if (listener != null) {
                listener.OnSucc();
            }

            return false;
        }
    }
}
