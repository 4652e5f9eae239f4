/*
 * Receives the consultation-list response from an RxJava stream and, when it passes
 * ApiUtils.isNotNullAndEmpty, opens ChattingActivity for one consultation in it. That item is
 * turned into a serializable ChatTransModel by ChatTransModelInitilizer and passed as the "trans"
 * extra; errors are only printed and completion does nothing.
 */
package com.draverel.ehcpa.section;

import android.app.Activity;
import android.content.Intent;

import com.draverel.ehcpa.core.utils.ApiUtils;
import com.draverel.ehcpa.section.chat.controller.ChattingActivity;
import com.draverel.ehcpa.section.chat.model.ChatTrans.ChatTransModelInitilizer;
import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;

import java.util.List;

import retrofit2.Response;

import rx.Subscriber;

public class FetchConsultSubscriber extends Subscriber<Response<List<PatientsConsultChatModel>>> {
    private Activity activity;

    public FetchConsultSubscriber(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Response<List<PatientsConsultChatModel>> listResponse) {
        if (ApiUtils.isNotNullAndEmpty(listResponse)){
            Intent intent = new Intent();
            intent.setClass(activity, ChattingActivity.class);
            // Only element 0 of the body is used; any further consultations in the list are
            // ignored.
            ChatTransModelInitilizer.ChatTransModel transModel = new ChatTransModelInitilizer(listResponse.body().get(0)).build();
            intent.putExtra("trans", transModel);
            activity.startActivity(intent);
        }
    }
}
