package com.draverel.ehcpa.section.patient.controller.fragment.chart;

import com.draverel.ehcpa.section.patient.model.entity.PatientSummaryModel;

/**
 * Page 2 of a stay's discharge summary (PatientSummaryFragmentFactory.PAGE2): the surgery and treatment (诊治信息).
 */
public class PatientSummaryPage2Fragment extends PatientSummaryPageFragment {

    @Override
    protected String[] lines(PatientSummaryModel model) {
        return new String[]{"手术日期", model.getSurgery_date(), "手术名称", model.getSurgery_name(),
                "治疗经过", model.getTreatment()};
    }
}
