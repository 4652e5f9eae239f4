/*
 * Fetches a patient's consultation messages through the shared NetService from RetrofitUtils and
 * reports the outcome to a MessageCallBack. excute subscribes on an io thread, calls OnProgress
 * when the subscription starts, and hands the response to SubScriber on the scheduler the caller
 * passes. When isTest is true, excute also blocks the calling thread on a one-count latch until
 * SubScriber counts it down after a response or an error.
 */
package com.draverel.ehcpa.core.net.task;

import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FetchMessageTask {
    private MessageCallBack listener;

    public void setListener(MessageCallBack listener) {
        this.listener = listener;
    }

    /**
     * Stays set once created, so a later call with isTest false still awaits it; a latch already
     * at zero returns at once.
     */
    private CountDownLatch signal;//开启多个线程为阻塞设置

    public interface MessageCallBack{
        void OnSucc(List<PatientsConsultChatModel> messageList);
        void OnFailed(String reason);
        void OnProgress();
    }

    public void excute(String token, String huid, String doctorId, Scheduler scheduler, boolean isTest) {
        if (isTest)
            signal = new CountDownLatch(1);

        RetrofitUtils.getInstanceNoCtx().getNetService().fetchPatientConsultsByHuid(token, huid, doctorId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null)
                            listener.OnProgress();
                    }
                }).observeOn(scheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new SubScriber());
        if (signal != null) {
            try {
                // Only onNext and onError count down; an interrupt is printed and excute returns
                // without waiting further.
                signal.await();//等待,直到signal减为0
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    class SubScriber extends Subscriber<Response<List<PatientsConsultChatModel>>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            if (listener != null)
                listener.OnFailed(e.getMessage());
            if (signal != null)
                signal.countDown();//计数减一
        }

        @Override
        public void onNext(Response<List<PatientsConsultChatModel>> listResponse) {
            System.out.println(listResponse.code());
            if (listResponse.body() != null) {
                for (PatientsConsultChatModel patientsConsultChatModel : listResponse.body()) {
                    System.out.println(patientsConsultChatModel.getSubject());
                }
            }
            // Only status 200 counts as success: a 201 or 204 response goes to OnFailed with the
            // HTTP status message, even though Retrofit treats it as successful.
            if (listResponse.code() == 200) {
                if (listener != null)
                    listener.OnSucc(listResponse.body());
            } else {

                if (listener != null)
                    listener.OnFailed(listResponse.message());
            }
            // Counting down here releases excute after the first response, before onCompleted
            // arrives.
            if (signal != null)
                signal.countDown();//计数减一
        }
    }
}
