/*
 * Declares one Retrofit endpoint that posts a PostNote body, serialized by Gson, as a contact's
 * note.
 */
package com.draverel.ehcpa.core.net;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface AccountService {
    @POST("account/contacts/{huid}/note")
    Observable<Response<EhcMessage>> postPatientNote(@Path("huid") String huid, @Body PostNote note);
}
