/*
 * Builds patient models from six names, sorts them by the model's natural ordering and compares
 * the joined names with the expected order.
 */
package com.draverel.ehcpa.core.global;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Patients sort by the pinyin of their names; Latin names fall in by their letters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatientTinyOrderTest {

    @Test
    public void sortsByPinyinOfName() {
        List<PatientTinyModel> patients = new ArrayList<>();
        // Five Chinese names and one Latin name; bob must land between the names read an and chen.
        for (String name : new String[]{"张三", "王五", "bob", "李四", "安然", "陈晨"}) {
            PatientTinyModel patient = new PatientTinyModel();
            patient.setName(name);
            patients.add(patient);
        }

        // Collections.sort uses the model's compareTo, so the ordering under test is the model's
        // own.
        Collections.sort(patients);

        StringBuilder names = new StringBuilder();
        for (PatientTinyModel patient : patients) {
            names.append(patient.getName()).append(' ');
        }
        // Each name is followed by a space, including the last.
        assertEquals("安然 bob 陈晨 李四 王五 张三 ", names.toString());
    }
}
