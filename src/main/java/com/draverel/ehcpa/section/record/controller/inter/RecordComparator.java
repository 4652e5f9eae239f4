package com.draverel.ehcpa.section.record.controller.inter;

import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;

import java.util.Comparator;

/**
 * 排序方法
 */
public class RecordComparator implements Comparator<PatientsConsultChatModel> {
    @Override
    public int compare(PatientsConsultChatModel lhs, PatientsConsultChatModel rhs) {
        // Status 1 sorts first, anything else after; two of the same group compare as 0, so a
        // stable sort keeps their order.
        if ((lhs.getStatus() == 1) == (rhs.getStatus() == 1))
            return 0;
        if (lhs.getStatus() == 1)
            return -1;
        return 1;

    }
}
