/*
 * Carries an error message that LoginSubscriber shows the user unchanged; as an IOException it
 * fits wherever I/O errors are expected.
 */
package com.draverel.ehcpa.core.base;

import java.io.IOException;

public class EhException extends IOException {
    public EhException(String msg) {
        super(msg);
    }
}
