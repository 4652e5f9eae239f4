// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate.chat;

import java.io.File;

/**
 * A body that carries a file: the local copy (localUrl) and the relay's copy (remoteUrl). A sent
 * file is uploaded before its message; a received one is downloaded before it is handed on.
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    String fileName;
    String localUrl;
    String remoteUrl;

    EMFileMessageBody(File localFile) {
        if (localFile != null) {
            fileName = localFile.getName();
            localUrl = localFile.getAbsolutePath();
        }
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
