/*
 * Builds fixtures by parsing JSON arrays with Gson into typed lists, then checks orderings on
 * them. The contact test sorts one list with LetterComparator and a copy by the model's natural
 * Comparable order, then compares both against a fixed sequence through the names helper. The
 * report test runs each of three comparators over two beans in both argument orders.
 */
package com.draverel.ehcpa.section.patient.controller.inter.comparator;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;
import com.draverel.ehcpa.section.patient.model.entity.PatientReportPatientBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Contacts are listed by the pinyin of their names: the contact list sorts with LetterComparator,
 * the member picker by the contacts' own order, and both agree. The report's sorts (times, days,
 * age) keep to the comparator contract: patients equal in the sorted value compare as equal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactOrderTest {

    @Test
    public void sortsByPinyinOfName() {
        List<PatientContactModel> contacts = new Gson().fromJson(
                "[{\"huid\":\"p1\",\"name\":\"王五\"},{\"huid\":\"p2\",\"name\":\"刘备\"},"
                        + "{\"huid\":\"p3\",\"name\":\"张三\"},{\"huid\":\"p4\",\"name\":\"李四\"},"
                        + "{\"huid\":\"p5\",\"name\":\"李白\"}]",
                new TypeToken<List<PatientContactModel>>() {
                }.getType());
        // Copied before either sort so both orderings start from the same unsorted input; copying
        // after the first sort would hand the natural sort an already ordered list.
        List<PatientContactModel> natural = new ArrayList<>(contacts);

        Collections.sort(contacts, new LetterComparator());
        Collections.sort(natural);

        // The expected string ends with a space because names appends one after every entry; the
        // two names sharing a first character come first, ordered by their second character.
        assertEquals("李白 李四 刘备 王五 张三 ", names(contacts));
        assertEquals(names(contacts), names(natural));
    }

    @Test
    public void reportSortsCompareEqualPatientsAsEqual() {
        // The two beans match in times, number and patient age and differ only in patient huid, so
        // a comparator keyed on any of those values has nothing to separate them.
        List<PatientReportPatientBean> twins = new Gson().fromJson(
                "[{\"times\":3,\"number\":5,\"patient\":{\"huid\":\"p1\",\"age\":60}},"
                        + "{\"times\":3,\"number\":5,\"patient\":{\"huid\":\"p2\",\"age\":60}}]",
                new TypeToken<List<PatientReportPatientBean>>() {
                }.getType());
        for (Comparator<PatientReportPatientBean> order : Arrays.asList(new TimesComparator(), new DaysComparator(), new AgeComparator())) {
            assertEquals(0, order.compare(twins.get(0), twins.get(1)));
            // Swapping the arguments must also give 0; a comparator that is nonzero in one
            // direction breaks the sign symmetry that Collections.sort relies on.
            assertEquals(0, order.compare(twins.get(1), twins.get(0)));
        }
    }

    /**
     * Joins names with a space after each one, so an empty list yields an empty string.
     */
    private static String names(List<PatientContactModel> contacts) {
        StringBuilder sb = new StringBuilder();
        for (PatientContactModel contact : contacts) {
            sb.append(contact.getName()).append(' ');
        }
        return sb.toString();
    }
}
