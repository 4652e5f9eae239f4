/*
 * Requests the tiny form of every patient and reports the list or the failure to a listener. fetch
 * subscribes on the io scheduler and delivers on the caller's scheduler. In test mode it also
 * blocks on a one-count latch that the subscriber releases on success or error. The listener and
 * latch fields are shared between the caller and the subscriber, so setListener must come before
 * fetch.
 */
package com.draverel.ehcpa.section.patient.task;

import com.draverel.ehcpa.core.global.PatientTinyModel;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.section.patient.listener.OnFetchAllPatientListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Response;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.exceptions.OnErrorThrowable;
import rx.schedulers.Schedulers;

public class FetchAllPatientTask {
    private CountDownLatch signal;
    private OnFetchAllPatientListener listener;


    public void setListener(OnFetchAllPatientListener listener) {
        this.listener = listener;
    }

    /**
     * isTest is unboxed, so it must not be null. In test mode the calling thread blocks in await,
     * so results must not be delivered on that same thread.
     */
    public void fetch(String token, Scheduler scheduler, Boolean isTest) {
        if (isTest) {
            signal = new CountDownLatch(1);
        }
        System.out.println("run task");
        // Concatenation turns the token into a String, and a null token into "null".
        Observable<Response<List<PatientTinyModel>>> observable =
                RetrofitUtils.getInstanceNoCtx().getNetService().fetchAllPatientsTinyInfo("" + token, "tiny");
        observable.subscribeOn(Schedulers.io())
                // results are delivered on the caller-supplied scheduler
                .observeOn(scheduler)
                .subscribe(new subscriber());
        try {
            // in test mode, block until the request has finished
            if (signal != null) {
                signal.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    class subscriber extends Subscriber<Response<List<PatientTinyModel>>> {
        @Override
        public void onCompleted() {

        }

        /**
         * The latch is released before onFailed runs, so a waiting test thread may resume while
         * onFailed is still running.
         */
        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            if (signal != null) {
                signal.countDown();
            }
            if (listener != null) {
                listener.onFailed(throwable);
            }
        }

        @Override
        public void onNext(Response<List<PatientTinyModel>> patientsResponse) {
            System.out.println("resp:" + patientsResponse.code() + "..." + patientsResponse.body().size());
            if (patientsResponse.code() == 200) {
                if (listener != null) {
                    listener.onSucc(patientsResponse.body());
                }
                if (signal != null) {
                    signal.countDown();
                }
            } else {
                throw OnErrorThrowable.from(new Exception(patientsResponse.message()));
            }
        }
    }

}
