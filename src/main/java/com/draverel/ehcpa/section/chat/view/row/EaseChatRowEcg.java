/*
 * A chat row for ECG messages, built on EaseChatRowFile. The five-argument constructor keeps msg,
 * which serves as the "huid" both for the network lookup and for the detail screen. It then
 * requests the ECG details through Retrofit on an IO thread. When the reply arrives on the main
 * thread, its file URL is kept in file_url and a thumbnail is loaded into imageView. Tapping that
 * image opens EcgDetailActivity with the huid and the last known URL.
 */
package com.draverel.ehcpa.section.chat.view.row;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgDetailActivity;
import com.draverel.ehcpa.section.patient.model.entity.EcgDetailBean;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFile;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EaseChatRowEcg extends EaseChatRowFile implements View.OnClickListener {

    protected ImageView imageView;
    private String msg;
    /**
     * Null until a response carries a non-empty file URL. A tap before that sends a null "url"
     * extra.
     */
    private String file_url;
    private EMTextMessageBody txtBody;

    public EaseChatRowEcg(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * msg is assigned before fetchEcgThumbImage because the request uses it as the huid.
     */
    public EaseChatRowEcg(Context context, EMMessage message, int position, BaseAdapter adapter, String msg) {
        this(context, message, position, adapter);
        this.msg = msg;
        Log.e("test", "cons" + msg);
        Log.e("test", "cons" + this.msg);
        fetchEcgThumbImage();
    }

    @Override
    protected void onInflatView() {
        // The layout depends on direction: received messages use the ECG layout, sent ones reuse
        // the sent-picture layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_ecg : R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        percentageView = (TextView)findViewById(R.id.percentage);
        imageView = (ImageView) findViewById(R.id.image);
        // Extras read at tap time: "huid" is msg, and "url" is whatever file_url holds by then.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), EcgDetailActivity.class);
                intent.putExtra("huid", msg);
                intent.putExtra("url",file_url);
                context.startActivity(intent);
            }
        });
    }

    private void fetchEcgThumbImage() {
        Log.e("test","huidd:"+msg);
        // The token is turned into a String by concatenation, so a null token is sent as the text
        // "null". The request runs on an IO thread and the callbacks run on the main thread, where
        // imageView can be touched.
        RetrofitUtils.getInstance(getContext()).getNetService()
                .fetchEcgDetailsByHuid(msg,""+GlobalDoctorData.getInstance(context).getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Response<EcgDetailBean>>() {
                    @Override
                    public void call(Response<EcgDetailBean> ecgDetailBeanResponse) {
                        String furl = ecgDetailBeanResponse.body().getFile_url();
                        // Only a non-empty URL overwrites file_url, so an empty one keeps the
                        // earlier value, or null if there is none.
                        if (!TextUtils.isEmpty(furl)){
                            file_url = furl;
                        }
                        Log.e("test", "ecg net message:" + ecgDetailBeanResponse.code()+"..."+ecgDetailBeanResponse.message());
                        // The thumbnail address is a fixed base address, then file_url, then the
                        // "_thumb.png" suffix.
                        EhImageUtils.loadImg("http://api.sample-host.example/file/"+ file_url +"_thumb.png", imageView,"",context,true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only printed: the image and file_url stay as they were.
                        throwable.printStackTrace();
                    }
                });
    }

    private void remote() {
    }

    @Override
    protected void onUpdateView() {
        super.onUpdateView();
    }

    @Override
    protected void onBubbleClick() {
        zoomUp();

    }


    private void zoomUp() {
    }

    @Override
    public void onClick(View v) {
    }

}
