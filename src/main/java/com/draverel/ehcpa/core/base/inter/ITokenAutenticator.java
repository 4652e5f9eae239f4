/*
 * Marker interface: an OkHttp Authenticator that adds no methods of its own.
 */
package com.draverel.ehcpa.core.base.inter;

import okhttp3.Authenticator;

public interface ITokenAutenticator extends Authenticator {

}
