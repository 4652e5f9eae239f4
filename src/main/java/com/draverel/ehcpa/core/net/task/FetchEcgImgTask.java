/*
 * Holds a FetchEcgImgTaskCallBack set through setCallBack and passes the token and huid given to
 * excute straight to initFetchUrlObv.
 */
package com.draverel.ehcpa.core.net.task;

public class FetchEcgImgTask {
    public FetchEcgImgTaskCallBack callBack;

    public void setCallBack(FetchEcgImgTaskCallBack callBack) {
        this.callBack = callBack;
    }

    public FetchEcgImgTask() {

    }

    public void excute(String token, String huid) {
        initFetchUrlObv(token, huid);
    }

    private void initFetchUrlObv(String token, String huid) {
    }
}
