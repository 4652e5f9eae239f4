// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate.chat;

import java.io.File;

/**
 * An image. The relay makes no thumbnails: the thumbnail URL is the image's own URL.
 */
public class EMImageMessageBody extends EMFileMessageBody {
    String thumbnailUrl;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }
}
