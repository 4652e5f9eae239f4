/*
 * Orders consult chat records by their last time, newest first, so a list sorted with it puts the
 * most recent conversation at the top.
 */
package com.draverel.ehcpa.section.record;

import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;

import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 *消息比较器，按最后时间倒序
 */
public class RecordComparator implements Comparator<PatientsConsultChatModel> {
    private SimpleDateFormat sdf;

    public RecordComparator(SimpleDateFormat sdf){
        this.sdf = sdf;
    }

    @Override
    public int compare(PatientsConsultChatModel lhs, PatientsConsultChatModel rhs) {
        // A positive difference puts lhs first: last times 200 and 100 give -1, equal times give
        // 0, and 100 against 200 gives 1.
        return lhs.getLastTime() - rhs.getLastTime() > 0 ? -1 : (lhs.getLastTime() == rhs.getLastTime() ? 0 : 1);
    }
}
