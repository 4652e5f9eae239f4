/*
 * Looks up a patient's consultation records by huid, using the logged-in doctor's token and huid,
 * then opens RecordHistoryActivity for the first record. The constructor injects NetService and
 * GlobalDoctorData through UserApplication's component, so both fields are set before excute uses
 * them. The request runs on an io thread, and InnerSubscriberChatInfo receives the result on the
 * main thread, where it builds the transfer model and starts the activity for result.
 */
package com.draverel.ehcpa.core.net.task;

import android.app.Activity;
import android.content.Intent;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.utils.ApiUtils;
import com.draverel.ehcpa.section.chat.model.ChatTrans.ChatTransModelInitilizer;
import com.draverel.ehcpa.section.record.controller.activity.RecordHistoryActivity;
import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FetchPatientConsultByHuidTask {

    @Inject
    public NetService mNetService;
    @Inject
    public GlobalDoctorData mDoctorData;


    private Activity mActivity;
    private String mHuid;
    private int mFromWhere;

    public FetchPatientConsultByHuidTask(String huid, Activity activity,int fromWhere) {
        mHuid = huid;
        mActivity = activity;
        mFromWhere = fromWhere;
        // Injection has to happen here because excute dereferences mNetService and mDoctorData
        // without checks.
        UserApplication.getInstance().getComponent().inject(this);
    }

    public void excute() {
        mNetService.fetchPatientConsultsByHuid(mDoctorData.getToken(), mHuid, mDoctorData.getHuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InnerSubscriberChatInfo(mActivity));
    }

    class InnerSubscriberChatInfo extends Subscriber<Response<List<PatientsConsultChatModel>>> {

        private Activity activity;

        public InnerSubscriberChatInfo(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted() {

        }

        /**
         * Errors are only printed; the caller gets no signal and no screen opens.
         */
        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(Response<List<PatientsConsultChatModel>> listResponse) {
            // When ApiUtils.isNotNullAndEmpty rejects the response, no activity is started.
            if (ApiUtils.isNotNullAndEmpty(listResponse)) {

                Intent chatIntent = new Intent();
                //  跳转到记录页面，用第一条咨询记录组装传递的数据
                chatIntent.setClass(mActivity, RecordHistoryActivity.class);

                PatientsConsultChatModel patientsConsultChatModel = listResponse.body().get(0);
                ChatTransModelInitilizer.ChatTransModel chatTransModel =
                        new ChatTransModelInitilizer(patientsConsultChatModel).build();
                // Copies the fromWhere given to the constructor into the model sent as the "trans"
                // extra; the result comes back to the passed activity under request code 2000.
                chatTransModel.fromWhere = mFromWhere;
                chatIntent.putExtra("trans", chatTransModel);
                activity.startActivityForResult(chatIntent, 2000);
            }
        }
    }
}
