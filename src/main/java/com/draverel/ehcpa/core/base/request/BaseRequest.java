package com.draverel.ehcpa.core.base.request;

import okhttp3.Request;

/**
 * A prepared OkHttp request; subclasses build request in their constructors.
 */
public abstract class BaseRequest {
    protected Request request;
}
