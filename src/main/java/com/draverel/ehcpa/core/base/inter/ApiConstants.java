/*
 * Authorization header name and the scheme prefix placed before a token in its value.
 */
package com.draverel.ehcpa.core.base.inter;

public interface ApiConstants {

    /**
     * 记得保留一个空格符号
     */
    String authHeaderValueTilte = "bearer ";
    String authHeader = "Authorization";
}
