/*
 * An activity that adds nothing of its own to BaseActivity.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import com.draverel.ehcpa.core.base.BaseActivity;

public class EcgHistoryActivityOverride extends BaseActivity{

}
