/*
 * Sends a delete-peer request through an injected Retrofit and reports the outcome to a listener.
 * The constructor must run first, because it fills the Retrofit field through a Dagger component
 * built with the base URL and the activity. deletePeer builds the call from NetService and
 * subscribes on an io scheduler. The inner subscriber reports an HTTP 204 as onSuccess, and any
 * other response or any error as onFailed.
 */
package com.draverel.ehcpa.section.patient.controller.task;

import android.app.Activity;

import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.dagger.component.DaggerActivityComponent;
import com.draverel.ehcpa.dagger.module.EhModule;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSettingActivity;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DeletePeerTask {
    @Inject
    Retrofit retrofit;

    private PatientSettingActivity.OnDeleteListener listener;
    private CountDownLatch sig;

    public DeletePeerTask(Activity activity) {
        DaggerActivityComponent.builder()
                .ehModule(new EhModule("https://api.clinic.example/", activity))
                .build()
                .inject(this);
    }

    /**
     * Must be set before the response arrives: the callbacks read this field when they fire and
     * skip reporting while it is null.
     */
    public void setListener(PatientSettingActivity.OnDeleteListener listener) {
        this.listener = listener;
    }

    public void deletePeer(String huid, String token, String type) {
        Observable obv = createObv(huid, token, type);
        // observeOn(Schedulers.io()) runs onNext and onError, and so the listener, on an io thread
        // rather than the Android main thread. Listener code that touches views has to switch to
        // the main thread itself.
        obv.observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new subscriber());
    }

    private Observable createObv(String huid, String token, String type) {
        // The token is sent as "" + token, so a null token goes out as the text "null".
        return retrofit.create(NetService.class).deletePeer(huid, "" + token, type);
    }

    /**
     * An inner, non-static class, so each callback reads the outer task's current listener.
     */
    class subscriber extends Subscriber<Response<List<TagRelationModel>>> {

        @Override
        public void onCompleted() {

        }

        /**
         * Errors, a network failure among them, reach the listener as a failure.
         */
        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed();
            }
        }

        @Override
        public void onNext(Response<List<TagRelationModel>> response) {
            if (listener != null) {
                // Only HTTP 204 counts as success, so any other code, 200 included, calls
                // onFailed.
                if (response.code() == 204) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }
            System.out.println("resp:" + response.message() + "..." + response.code());
        }
    }
}
