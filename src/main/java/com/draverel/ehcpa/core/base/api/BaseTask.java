package com.draverel.ehcpa.core.base.api;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Base for tasks that chain an Observable onto the io scheduler; subclasses supply
 * doOnSubscribe().
 */
public abstract class BaseTask {
    public void excute(Observable observable, Subscriber subscriber,
                       Scheduler mainThread) {
        // Work runs on io; doOnSubscribe() fires at subscription time, and results are observed on
        // mainThread by subscriber.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        doOnSubscribe();

                    }
                })
                .observeOn(mainThread)
                .subscribe(subscriber);
    }

    public abstract void doOnSubscribe();

}
