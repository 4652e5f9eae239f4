package com.draverel.ehcpa.core.utils;

import java.util.List;

import retrofit2.Response;

public class ApiUtils {

    /**
     * True when the request succeeded and its list body holds at least one element, so
     * body().get(0) is safe.
     */
    public static <T> boolean isNotNullAndEmpty(Response<List<T>> response) {
        return response != null && response.isSuccessful() && response.body() != null
                && !response.body().isEmpty();
    }
}
