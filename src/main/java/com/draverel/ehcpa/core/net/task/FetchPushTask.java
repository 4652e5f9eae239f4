/*
 * Fetches push messages of type TYPE_CHAT for a user through the shared NetService from
 * RetrofitUtils and reports the result to a PushCallback. The flow matches the message task:
 * OnProgress at subscription, the request on an io thread, and results delivered on the caller's
 * scheduler. When isTest is true, an optional one-count latch blocks excute until a response or
 * error arrives.
 */
package com.draverel.ehcpa.core.net.task;

import com.draverel.ehcpa.core.entity.PushMessageModel;
import com.draverel.ehcpa.core.net.RetrofitUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FetchPushTask {

    /**
     * Always passed as the type argument of fetchPushMessage, so excute cannot request any other
     * type.
     */
    public final String TYPE_CHAT = "2";

    private PushCallback listener;

    public void setListener(PushCallback listener) {
        this.listener = listener;
    }

    private CountDownLatch signal;//开启多个线程为阻塞设置

    public interface PushCallback {
        void OnSucc(List<PushMessageModel> pushList);

        void OnFailed(String reason);

        void OnProgress();
    }

    public void excute(String token, String huid, Scheduler scheduler, boolean isTest) {
        if (isTest)
            signal = new CountDownLatch(1);

        RetrofitUtils.getInstanceNoCtx().getNetService().fetchPushMessage(token, huid, TYPE_CHAT)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (listener != null)
                    listener.OnProgress();
            }
        }).observeOn(scheduler).subscribeOn(Schedulers.io()).subscribe(new SubScriber());
        if (signal != null) {
            try {
                // Blocks the caller until SubScriber counts down; an interrupt is printed and
                // excute returns without waiting further.
                signal.await();//等待,直到signal减为0
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    class SubScriber extends Subscriber<Response<List<PushMessageModel>>> {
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
        public void onNext(Response<List<PushMessageModel>> listResponse) {
            System.out.println(listResponse.code());
            if (listResponse.body() != null) {
                for (PushMessageModel pushMessage : listResponse.body()) {

                }
            }
            // Only status 200 reaches OnSucc; any other code, including other 2xx codes, goes to
            // OnFailed with the response message.
            if (listResponse.code() == 200) {
                if (listener != null)
                    listener.OnSucc(listResponse.body());
            } else {

                if (listener != null)
                    listener.OnFailed(listResponse.message());
            }
            if (signal != null)
                signal.countDown();//计数减一
        }
    }
}
