/*
 * Supplies the base page's discharge pairs (date, diagnosis and advice, in that order), which the
 * base class prints as label : value lines.
 */
package com.draverel.ehcpa.section.patient.controller.fragment.chart;

import com.draverel.ehcpa.section.patient.model.entity.PatientSummaryModel;

/**
 * Page 3 of a stay's discharge summary (PatientSummaryFragmentFactory.PAGE3): the discharge (出院信息).
 */
public class PatientSummaryPage3Fragment extends PatientSummaryPageFragment {

    @Override
    protected String[] lines(PatientSummaryModel model) {
        return new String[]{"出院日期", model.getDischarge_date(), "出院诊断", model.getDischarge_diag(),
                "出院医嘱", model.getAdvice()};
    }
}
