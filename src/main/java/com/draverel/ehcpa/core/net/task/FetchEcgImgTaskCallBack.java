/*
 * Two no-argument notifications that report an image load succeeding or failing.
 */
package com.draverel.ehcpa.core.net.task;

public interface FetchEcgImgTaskCallBack {
    void OnLoadImgSucc();
    void OnLoadImgFailed();
}
