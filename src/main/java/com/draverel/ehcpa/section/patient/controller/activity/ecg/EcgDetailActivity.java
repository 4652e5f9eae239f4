/*
 * Shows one ECG record: its image in a zoomable PhotoView and an editable memo that can be saved
 * back to the server. onCreate reads the "url" and "huid" extras and builds the memo endpoint from
 * huid. It then starts the detail request in fetchPicture, inflates and binds the views in
 * preExcute, and loads any stored memo in invalidate. fetchPicture and commitContent share
 * dialogUtils as their progress dialog, while invalidate uses the separate dialog, so each request
 * dismisses only its own. The save button posts the memo text to the same endpoint the memo was
 * read from.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.entity.ErrorModel;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.HttpConstants;
import com.draverel.ehcpa.core.net.OkhttpManager;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.core.utils.DialogUtils;
import com.draverel.ehcpa.core.utils.EhImageLoader;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.core.utils.TextUtil;
import com.draverel.ehcpa.section.patient.model.entity.EcgDetailBean;
import com.draverel.ehcpa.section.patient.model.entity.PatientGetBean;
import com.draverel.ehcpa.section.patient.model.entity.PostComment;
import com.draverel.ehcpa.section.patient.model.entity.RealmPatientEcgObject;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoView;

/**
 * The zoom and save buttons are registered with this listener, and for a while so is the toolbar
 * navigation; onClick dispatches by view id.
 */
public class EcgDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar_ecg_detail)
    Toolbar toolbarEcgDetail;
    @InjectView(R.id.tv_ecg_detail_title)
    TextView tvEcgDetailTitle;
    @InjectView(R.id.bt_p_ecg_detail_save)
    TextView btPEcgDetailSave;
    @InjectView(R.id.rl_ecg_detail_top)
    RelativeLayout rlEcgDetailTop;
    @InjectView(R.id.tv_ecg_detail)
    TextView tvEcgDetail;

    @InjectView(R.id.iv_ecg_detail_ecg)
    PhotoView ivEcgDetailEcg;
    @InjectView(R.id.phoneviewcard)
    CardView phoneviewcard;
    @InjectView(R.id.tv_ecgdetail_tag_report)
    TextView tvEcgdetailTagReport;
    @InjectView(R.id.bt_ecg_detail_zoom)
    Button btEcgDetailZoom;
    private boolean et_show = false;
    @InjectView(R.id.et_ecg_detail_diag)
    TextView etEcgDetailDiag;
    @InjectView(R.id.et_ecg_detail_comment)
    EditText etEcgDetailComment;
    /**
     * Progress dialog shown in onCreate and in commitContent, and dismissed by the callbacks of
     * fetchPicture and commitContent.
     */
    private DialogUtils dialogUtils;
    @InjectView(R.id.ll_ecg_detail_shrink)
    CardView llEcgDetailShrink;

    /**
     * Memo endpoint built from huid: invalidate reads it with GET and commitContent writes it with
     * POST. For huid "abc" the path ends in "ecgs/abc/memo/".
     */
    private String mUrl;
    /**
     * Second progress dialog, used only by invalidate, so the memo load and the picture load each
     * dismiss their own dialog.
     */
    private DialogUtils dialog;
    /**
     * Raw "url" intent extra, used only to build imgUrl.
     */
    private String url;
    /**
     * ECG identifier from the "huid" extra; it keys both the detail request and the memo endpoint.
     */
    private String huid;
    /**
     * File address formed by wrapping url in the file path and a .png suffix. For example, "f1"
     * becomes a path ending in "file/f1.png". onCreate logs it.
     */
    private String imgUrl;
    @InjectView(R.id.scroll_ecg)
    ScrollView scrollEcg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new DialogUtils();
        // A missing extra arrives as null and is concatenated as the text "null" into the
        // addresses below.
        url = getIntent().getStringExtra("url");
        huid = getIntent().getStringExtra("huid");
        mUrl = "https://api.sample-clinic.example/ecgs/" + huid + "/memo/";
        imgUrl = "https://api.sample-clinic.example/file/" + url + ".png";
        dialogUtils = new DialogUtils();
        // The dialog is shown before the views are inflated and stays up until the callback in
        // fetchPicture dismisses it.
        dialogUtils.showProgressDialog(this);
        // The result is delivered through observeOn(mainThread), which posts to the main looper.
        // The callback therefore runs only after onCreate returns, by which time preExcute has
        // bound ivEcgDetailEcg.
        fetchPicture();
        // Must come before invalidate, because the callback of invalidate writes into
        // etEcgDetailComment, a field bound here.
        preExcute();
        invalidate();
        Log.e("test", "imgurl:" + imgUrl);
    }

    /**
     * Requests the ECG detail for huid with the stored token and loads the returned file_url, as a
     * .png, into the PhotoView. Because of observeOn(mainThread), both callbacks run on the main
     * thread. The progress dialog is closed on success, on a non-2xx response and on error, but
     * only a 2xx response loads an image.
     */
    private void fetchPicture() {
        RetrofitUtils.getInstance(this).getNetService()
                .fetchEcgDetailsByHuid(huid, GlobalDoctorData.getInstance(this).getToken() + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Response<EcgDetailBean>>() {
                    @Override
                    public void call(Response<EcgDetailBean> ecgDetailBeanResponse) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogUtils.dismisProgressDialog();
                            }
                        });
                        // A non-2xx response leaves the image empty; the dialog was already
                        // dismissed above.
                        if (ecgDetailBeanResponse.isSuccessful()) {
                            String file_url = ecgDetailBeanResponse.body().getFile_url();
                            // The image address is rebuilt from the returned file_url. This local
                            // shadows the url field, so the intent's "url" extra plays no part
                            // here.
                            String url = "https://api.sample-clinic.example/file/" + file_url + ".png";
                            EhImageUtils.loadImg(url, ivEcgDetailEcg, "", EcgDetailActivity.this, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogUtils.dismisProgressDialog();
                            }
                        });
                        throwable.printStackTrace();
                    }
                });
    }

    private void checkUrl() {
        Request request = new Request.Builder()
                .url(imgUrl)
                .addHeader("Authorization", GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "")
                .build();
        final OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                dialogUtils.dismisProgressDialog();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.code() != 200) {
                    String errorResponse = response.body().string();
                    Gson gson = new Gson();
                    ErrorModel model = gson.fromJson(errorResponse, ErrorModel.class);
                    System.out.println("model:" +model.getErrcode() +"..."+model.getErrmsg());
                    // 4004: the image link has expired, fetch the ECG again for a fresh file url
                    if (model.getErrcode() == 4004) {
                        Request ecgRequest = new Request.Builder()
                                .addHeader("Authorization",GlobalDoctorData.getInstance(getApplicationContext()).getToken()+"")
                                .url("https://api.sample-clinic.example/ecgs/" + huid + "/")
                                .build();
                        client.newCall(ecgRequest).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                e.printStackTrace();
                                dialogUtils.dismisProgressDialog();
                            }

                            @Override
                            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                                Gson gson = new Gson();
                                final RealmPatientEcgObject ecgModel = gson.fromJson(response.body().string(), RealmPatientEcgObject.class);
                                imgUrl = "https://api.sample-clinic.example/file/" + ecgModel.getFile_url() + ".png";
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            EhImageLoader.setListener(new EhImageLoader.OnLoadRemoteListener() {
                                                @Override
                                                public void OnSucc() {
                                                    dialogUtils.dismisProgressDialog();
                                                }

                                                @Override
                                                public void OnFail() {
                                                    dialogUtils.dismisProgressDialog();
                                                }
                                            });
                                            EhImageLoader.loadImg(EcgDetailActivity.this,"IMG",huid,ecgModel.getFile_url(),ivEcgDetailEcg,"");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                Log.e("test","ecg url:" +imgUrl);

                            }
                        });
                    }
                } else {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Picasso.with(EcgDetailActivity.this).load(imgUrl).into(ivEcgDetailEcg, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.e("test", "load ecg success");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialogUtils.dismisProgressDialog();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError() {
                                        Log.e("test", "load ecg error");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialogUtils.dismisProgressDialog();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the stored memo for this ECG with an authorized GET on mUrl and puts it into the
     * comment field.
     */
    private void invalidate() {
        // Uses dialog rather than dialogUtils, so finishing this request does not close the
        // picture's progress dialog.
        dialog.showProgressDialog(this);
        Request request = new Request.Builder()
                .url(mUrl)
                .addHeader("Authorization", GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "")
                .build();
        OkhttpManager.getInstance(getApplicationContext()).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the comment field keeps its empty text and only the dialog
                // goes away.
                dialog.dismisProgressDialog();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Log.e("test", "resp:" + response.toString());
                // An OkHttp body can be read only once, so the string is kept and reused for both
                // logging and parsing.
                String resp_str = response.body().string();
                Log.e("test", "resp:" + resp_str);
                // Gson returns null for an empty body, and the null check below covers that case.
                final PatientGetBean bean = new Gson().fromJson(resp_str, PatientGetBean.class);
                // OkHttp calls back on a worker thread, so the view changes are posted to the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A null bean or a blank memo leaves the field as it is. Setting the text
                        // fires the TextWatcher from initListener, so a stored memo such as "ok"
                        // makes the save button clickable and white.
                        if (bean != null && !TextUtils.isEmpty(bean.getMemo())) {
                            etEcgDetailComment.setText(bean.getMemo());
                        }
                        dialog.dismisProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Inflates and binds the views, then attaches the listeners. initListener uses fields that
     * exist only after ButterKnife.inject has run in initView.
     */
    private void preExcute() {

        initView();

        initListener();
    }

    private void initListener() {
        btEcgDetailZoom.setOnClickListener(this);
        btPEcgDetailSave.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the disabling must come after it. The save
        // button starts inactive until text is typed.
        btPEcgDetailSave.setClickable(false);
        // Replaces the navigation listener set in initToolbar, so a tap on the up arrow goes back
        // instead of reaching onClick.
        toolbarEcgDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // the save button is only enabled while a comment has been typed
        etEcgDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Typing one letter enables save with white text, and deleting
                // back to empty disables it again and turns it gray.
                if (!TextUtil.isEmpty(s.toString())) {

                    btPEcgDetailSave.setClickable(true);
                    btPEcgDetailSave.setTextColor(Color.WHITE);

                } else {
                    btPEcgDetailSave.setClickable(false);
                    btPEcgDetailSave.setTextColor(Color.GRAY);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initView() {
        // setContentView and ButterKnife.inject must run first, because every later call uses the
        // bound fields.
        setContentView(R.layout.activity_ecg_deatil);
        ButterKnife.inject(this);
        initToolbar();
        initWebview();
        btPEcgDetailSave.setTextColor(Color.GRAY);
        //默认颜色为灰色
        btPEcgDetailSave.setTextColor(Color.GRAY);

        et_show = false;

        // Allows pinch zoom on the ECG image up to a scale of 100.
        ivEcgDetailEcg.setMaximumScale(100);
    }


    private void initWebview() {

    }

    private void initToolbar() {
        toolbarEcgDetail.setTitle("");
        // setSupportActionBar must come before the getSupportActionBar call below, which would
        // otherwise return null.
        setSupportActionBar(toolbarEcgDetail);
        tvEcgDetailTitle.setTextColor(Color.parseColor("#ffffff"));
        toolbarEcgDetail.setNavigationOnClickListener(this);
        // Shows the up arrow whose taps go to the navigation listener.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    /**
     * Only the save button's id does any work. Clicks from other ids, including the zoom button,
     * take the default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_p_ecg_detail_save:
                commitContent();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the serialized PostComment to mUrl with the token header and reports the outcome in a
     * centered toast. It shares dialogUtils with fetchPicture.
     */
    private void commitContent() {
        dialogUtils.showProgressDialog(this);
        PostComment bean = new PostComment();
        // Leading and trailing spaces are not saved; for example, "  ok " is sent as "ok".
        bean.memo = etEcgDetailComment.getText().toString().trim();
        String json_str = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(HttpConstants.MEDIA_TYPE_JSON, json_str);
        Request.Builder build = new Request.Builder();
        Log.e("test", json_str);
        Request request = build.url(mUrl)
                .addHeader("Authorization", GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "")
                .post(body).build();
        OkhttpManager.getInstance(this).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialogUtils.dismisProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogUtils.showCenterToast(EcgDetailActivity.this, getString(R.string.ToastError));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Log.e("test", response.toString());
                // Reading the body here consumes it, and nothing later in this callback needs it.
                Log.e("test", response.body().string());
                dialogUtils.dismisProgressDialog();
                // Only exactly 200 counts as saved; any other code, such as 201 or 400, shows the
                // error toast.
                if (response.code() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(EcgDetailActivity.this, getString(R.string.sava_success));
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.showCenterToast(EcgDetailActivity.this, getString(R.string.ToastError));
                        }
                    });
                }
            }
        });
    }

    private void controlEditText() {
        if (et_show) {
            llEcgDetailShrink.setVisibility(View.GONE);
            et_show = false;
        } else {
            llEcgDetailShrink.setVisibility(View.VISIBLE);
            et_show = true;
        }
    }
}
