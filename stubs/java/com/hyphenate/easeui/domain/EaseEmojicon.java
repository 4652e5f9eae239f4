// Replaces EaseUI (the chat UI kit of the Hyphenate chat SDK) for the JVM host; its client speaks to our chat relay.
package com.hyphenate.easeui.domain;

/**
 * A big expression of the input menu. This input menu offers none, so none is ever clicked.
 */
public class EaseEmojicon {
}
