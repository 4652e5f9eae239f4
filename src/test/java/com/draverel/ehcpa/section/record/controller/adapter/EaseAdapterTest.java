/*
 * Builds two messages with the chat SDK's text factory, tags one through string attributes and a
 * receive direction, and hands both to EaseAdapter. It then asks for a view at each position with
 * a null convert view, so every row is built fresh rather than recycled from an earlier call.
 */
package com.draverel.ehcpa.section.record.controller.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.draverel.ehcpa.section.chat.view.row.EaseChatRowEcg;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list makes an ECG row for a message whose type attribute is ecg, and a plain row for
 * other text.
 */
@RunWith(RobolectricTestRunner.class)
public class EaseAdapterTest {

    @Test
    public void ecgMessageGetsEcgRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EMMessage ecg = EMMessage.createTxtSendMessage("ecggg", "chat_p1");
        // Both messages are created as text, so apart from direction only these attributes set the
        // first message apart from the plain one.
        ecg.setAttribute("type", "ecg");
        ecg.setAttribute("msg", "e1");
        ecg.setDirection(EMMessage.Direct.RECEIVE);
        EMMessage text = EMMessage.createTxtSendMessage("你好", "chat_p1");
        List<EMMessage> messages = new ArrayList<>();
        messages.add(ecg);
        messages.add(text);
        EaseAdapter adapter = new EaseAdapter(messages);
        ListView list = new ListView(activity);

        assertEquals(2, adapter.getCount());
        // Positions follow the list's insertion order: index 0 is the tagged message, index 1 the
        // plain text.
        assertTrue(adapter.getView(0, null, list) instanceof EaseChatRowEcg);
        assertFalse(adapter.getView(1, null, list) instanceof EaseChatRowEcg);
    }
}
