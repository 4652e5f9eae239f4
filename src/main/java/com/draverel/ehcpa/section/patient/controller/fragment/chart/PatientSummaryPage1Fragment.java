package com.draverel.ehcpa.section.patient.controller.fragment.chart;

import com.draverel.ehcpa.section.patient.model.entity.PatientSummaryModel;

/**
 * Page 1 of a stay's discharge summary (PatientSummaryFragmentFactory.PAGE1): the admission (入院信息).
 */
public class PatientSummaryPage1Fragment extends PatientSummaryPageFragment {

    @Override
    protected String[] lines(PatientSummaryModel model) {
        return new String[]{"入院日期", model.getAdmit_date(), "入院诊断", model.getAdmit_diag()};
    }
}
