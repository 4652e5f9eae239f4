// Replaces the Hyphenate chat SDK for the JVM host, speaking to our chat relay (see stubs/server).
package com.hyphenate.chat;

/**
 * The content of a message; its class follows the message type.
 */
public abstract class EMMessageBody {
}
