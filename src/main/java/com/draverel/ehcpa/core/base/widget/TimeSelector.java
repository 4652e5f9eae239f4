package com.draverel.ehcpa.core.base.widget;

/**
 * Date and time picker of the registration pages. The pages hold a field of this type but never
 * create or use one; the birth date is picked with DatePickerDialog.
 */
public class TimeSelector {
}
