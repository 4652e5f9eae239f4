/*
 * Parses five consults from JSON built by the consult helper and runs RecordFragment.sortConsults
 * on that list with a minute-precision date formatter. It then reads the same list back as a
 * space-separated string of huids to check the order.
 */
package com.draverel.ehcpa.section.record.controller.fragment;

import static org.junit.Assert.assertEquals;

import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The consult list's order: status 1 first, and in each group the chat with the latest message
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentOrderTest {

    @Test
    public void statusOneFirstThenNewestFirst() {
        List<PatientsConsultChatModel> consults = new Gson().fromJson("["
                + consult("c1", 3, 1488333600000L) + ","
                + consult("c2", 1, 1488330000000L) + ","
                + consult("c3", 5, 1488340800000L) + ","
                + consult("c4", 1, 1488337200000L) + ","
                + consult("c5", 4, 1488326400000L) + "]",
                new TypeToken<List<PatientsConsultChatModel>>() {
                }.getType());

        // Trace: c4 and c2 are the only status 1 rows, and c4's lastTime 1488337200000 exceeds
        // c2's 1488330000000. Statuses 3, 5 and 4 form one group ordered purely by lastTime,
        // giving c3, c1, c5.
        RecordFragment.sortConsults(consults, new SimpleDateFormat("yyyy-MM-dd HH:mm"));

        StringBuilder order = new StringBuilder();
        for (PatientsConsultChatModel model : consults) {
            order.append(model.getHuid()).append(' ');
        }
        assertEquals("c4 c2 c3 c1 c5 ", order.toString());
    }

    /**
     * The nested patient's huid and chat_username are derived from the consult huid: c1 yields pc1
     * and chat_pc1. Subject and name are fixed for every consult.
     */
    private static String consult(String huid, int status, long lastTime) {
        return "{\"huid\":\"" + huid + "\",\"status\":" + status + ",\"subject\":\"胸闷\",\"lastTime\":"
                + lastTime + ",\"patient\":{\"huid\":\"p" + huid + "\",\"name\":\"张三\",\"chat_username\":\"chat_p"
                + huid + "\"}}";
    }
}
