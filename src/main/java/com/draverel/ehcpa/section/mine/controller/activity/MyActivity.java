/*
 * Profile screen that shows the account's name, phone and avatar, and lets the user replace the
 * avatar. Tapping the icon row opens a CameraDialog that starts either a camera capture into
 * cameraFile (request 18) or a gallery pick (request 2). onActivityResult routes both results
 * through excuteResult to decodeImage. decodeImage loads the picture with Picasso on a new thread,
 * writes it as a JPEG to imgcache/photo.jpg on external storage and passes that file to
 * OkhttpManager.upLoadImg. cameraFile is set in initView and shared by the camera intent and
 * uploadCamera, so initView must run before the dialog is shown.
 */
package com.draverel.ehcpa.section.mine.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.inter.OnProfileIconUpdateListener;
import com.draverel.ehcpa.core.entity.AccountTinyInfo;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.CameraDialog;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.core.utils.SDCardUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import retrofit2.Response;

import rx.Observable;

public class MyActivity extends AppCompatActivity implements View.OnClickListener, OnProfileIconUpdateListener {
    @InjectView(R.id.toolbar_patient_detail)
    Toolbar toolbarPatientDetail;
    @InjectView(R.id.tv_ecg_patient_detail)
    TextView tvEcgPatientDetail;
    @InjectView(R.id.iv_patient_icon)
    CircleImageView ivPatientIcon;
    @InjectView(R.id.rl_my_icon)
    RelativeLayout rlMyIcon;
    @InjectView(R.id.et_p_detail_sortgroup)
    EditText etPDetailSortgroup;
    @InjectView(R.id.et_p_detail_bookmark)
    EditText etPDetailBookmark;
    @InjectView(R.id.tv_my_name)
    TextView tvMyName;
    @InjectView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @InjectView(R.id.ll_p_detail_comment)
    RelativeLayout llPDetailComment;
    @InjectView(R.id.tv_my_tag_name)
    TextView tvMyTagName;
    @InjectView(R.id.tv_my_tag_phone)
    TextView tvMyTagPhone;
    @InjectView(R.id.tv_my_tag_head)
    TextView tvMyTagHead;
    private CameraDialog dialog;
    /**
     * The camera writes the full-size image to this file through EXTRA_OUTPUT, and uploadCamera
     * reads it back from here instead of from the result Intent.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_aboutme_mydeatail);
        // inject has to follow setContentView, because the init methods below dereference the
        // bound fields.
        ButterKnife.inject(this);
        initView();
        initIcon();
        // initToolbar runs after initFont, so tvEcgPatientDetail ends up with the color set in
        // initToolbar rather than font27.
        initFont();
        initToolbar();
    }

    public void initData() {
    }


    /**
     * This builds the account-info request with the stored token and the "tiny" argument. As an
     * Observable, it is sent only when something subscribes to it.
     */
    private Observable<Response<AccountTinyInfo>> createObv() {
        Observable<Response<AccountTinyInfo>> tiny = RetrofitUtils.getInstance(getApplicationContext()).getNetService().getTinyAccountInfo("" + GlobalDoctorData.getInstance(this).getToken(), "tiny");
        return tiny;
    }

    private void initToolbar() {
        tvEcgPatientDetail.setTextColor(Color.parseColor("#ffffff"));
        toolbarPatientDetail.setTitle("");
        setSupportActionBar(toolbarPatientDetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarPatientDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initFont() {
        tvMyName.setTextColor(getResources().getColor(R.color.font27));
        tvMyPhone.setTextColor(getResources().getColor(R.color.font27));
        tvMyTagHead.setTextColor(getResources().getColor(R.color.font27));
        tvEcgPatientDetail.setTextColor(getResources().getColor(R.color.font27));
    }

    public void initIcon() {
        // The avatar address ends with the huid plus ".jpg", e.g. huid 42 gives .../avatar/42.jpg.
        String url = "http://api.clinicapp.example/file/avatar/" + GlobalDoctorData.getInstance(this).details.getHuid() + ".jpg";
        Log.e("test","icon url:"+url);
        EhImageUtils.loadImg(url, ivPatientIcon, "" + GlobalDoctorData.getInstance(this).details.getImage(), this);
    }

    private void initView() {
        // The file is created under the SD card path reported by SDCardUtils, with the fixed name
        // icon.jpg, so each capture overwrites the last one.
        cameraFile = new File(SDCardUtils.getSDCardPath(), "icon.jpg");
        rlMyIcon.setOnClickListener(this);
        tvMyName.setText(GlobalDoctorData.getInstance(getApplicationContext()).details.getName());
        String username = GlobalDoctorData.getInstance(getApplicationContext()).details.getUsername();
        try {
            // The first character of the username is dropped, e.g. "a12345" shows as "12345". A
            // null username (NullPointerException) or an empty one
            // (StringIndexOutOfBoundsException) is caught, and the phone text is then left
            // unchanged.
            tvMyPhone.setText(username.substring(1, username.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the icon row has this activity as its listener; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_my_icon:
                showDialog();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        dialog = new CameraDialog(this, 0) {
            @Override
            public void CameraClick() {
                // The parent directories are created first, so that the camera app has a place to
                // write cameraFile.
                cameraFile.getParentFile().mkdirs();
                // Request code 18 is the one excuteResult checks to take the camera branch.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                        18);
            }

            @Override
            public void PhotoClick() {

                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 2 selects the gallery branch in excuteResult.
                startActivityForResult(i, 2);
            }
        };
        dialog.showDialog();
    }

    public static String getRealFilePath(Context context, Uri uri) {
        String data = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                data = uri.getPath();
            else if ("file".equals(scheme)) {
                data = uri.getPath();
            } else if ("content".equals(scheme)) {
                final String[] filePathColumn = {MediaStore.Images.ImageColumns.DATA};
                Cursor cursor = context.getContentResolver().query(uri, filePathColumn,
                        null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return data;
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test", "result" + resultCode + "..." + resultCode);
        // Any exception from excuteResult is logged instead of propagating out of this callback,
        // such as a gallery result whose getData() is null.
        try {
            excuteResult(requestCode, resultCode, data);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void excuteResult(int requestCode, int resultCode, Intent data) {
        Log.e("test", "result:" + resultCode);
        Log.e("test", "request:" + requestCode);
        if (requestCode == 18) {
            // The camera branch checks RESULT_OK, because a cancelled capture still arrives with
            // request code 18 and cameraFile would hold no new image.
            if (resultCode == Activity.RESULT_OK) {
                uploadCamera();
                return;
            }
        } else if (requestCode == 2) {
            // The gallery branch needs non-null data. The path comes from the
            // content Uri, not the "path" extra.
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("path"))) {
                }
                String pa = data.getStringExtra("path");
                Log.e("test", "uri:" + data.getData().toString());
                pa = data.getData().getEncodedPath();
                String filePath = MyActivity.getRealFilePath(this, data.getData());
                Log.e("test", "path:" + pa);
                // A gallery that gives no file path: the user is told, as the chat does.
                if (filePath == null) {
                    AlertDialogUtils.showCenterToast(this, getString(R.string.cant_find_pictures));
                    return;
                }
                File f = new File(filePath);
                try {
                    decodeImage(f);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void uploadCamera() {
        try {
            decodeImage(cameraFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The work runs on a new thread and this method returns before the image is written or
     * uploaded.
     */
    private void decodeImage(final File f) throws IOException {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Picasso's get() loads synchronously, which is why this runs on the
                    // background thread. A failed load leaves bitmap null, and the write and
                    // upload below are then skipped.
                    bitmap = Picasso.with(MyActivity.this)
                            .load(f)
                            .get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    //1.获取需要存储的文件
                    File dir;
                    if (SDCardUtils.isSDCardEnable()) {
                        dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/imgcache/");
                    } else {
                        dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/imgcache/");
                    }
                    // mkdir creates only the imgcache directory itself, so it relies on the
                    // external storage root already existing.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }

                    File outputFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/imgcache/", "photo.jpg");
                    // Every call writes the same photo.jpg, so a newer pick replaces the previous
                    // output.
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    try {
                        FileOutputStream out = new FileOutputStream(outputFile);
                        double rate;
                        long bitmapSize = f.length();
                        long targetSize = 70 * 1024;
                        BigDecimal bigDecimal = new BigDecimal(targetSize);
                        BigDecimal bigDecimal2 = new BigDecimal(bitmapSize);
                        // The rate is 70 KB divided by the source file's size, rounded half-up to
                        // two decimals. For example, a 716800-byte file gives 71680/716800 = 0.10,
                        // so x = 10. A zero-length file makes divide throw ArithmeticException,
                        // which the generic catch below logs.
                        rate = bigDecimal.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        int x = (int) (100 * rate);
                        // JPEG quality is on a 0–100 scale, and 15 is passed here.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 15, out);
                        out.flush();
                        out.close();
                        Log.e("test", "sav");


                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs on the worker thread after the write block finishes, with the same
                    // outputFile path.
                    OkhttpManager.upLoadImg(outputFile, MyActivity.this);
                }
            }
        }).start();

    }

    @Override
    public void OnUpdate() {
        System.out.println("my activity update");
    }
}
