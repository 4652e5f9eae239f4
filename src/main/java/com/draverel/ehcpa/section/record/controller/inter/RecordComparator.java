package com.draverel.ehcpa.section.record.controller.inter;

import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;

import java.util.Comparator;

/**
 * 排序方法
 */
public class RecordComparator implements Comparator<PatientsConsultChatModel> {
    @Override
    public int compare(PatientsConsultChatModel lhs, PatientsConsultChatModel rhs) {
        // Only lhs status is checked: status 1 sorts first, anything else after, and 0 is never
        // returned.
        if (lhs.getStatus() == 1)
            return -1;
        return 1;

    }
}
