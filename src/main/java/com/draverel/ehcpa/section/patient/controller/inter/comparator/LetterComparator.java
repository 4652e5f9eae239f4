/*
 * Orders contacts by the full pinyin of their names using String.compareTo. The comparison is
 * lexicographic and case-sensitive by UTF-16 code unit, and a pinyin that is a prefix of another
 * sorts first, so "li" comes before "liu".
 */
package com.draverel.ehcpa.section.patient.controller.inter.comparator;

import com.draverel.ehcpa.core.utils.PinyinUtil;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;

import java.util.Comparator;

public class LetterComparator implements Comparator<PatientContactModel> {
    @Override
    public int compare(PatientContactModel lhs, PatientContactModel rhs) {
        //对姓名进行对比
        //姓名转成全拼后再进行 a-z 的和排序（利用了 compareTo 的规则，说明和一串数字是一个原理）
        String stra = PinyinUtil.getPinyin(lhs.getName());
        String strb = PinyinUtil.getPinyin(rhs.getName());
        return stra.compareTo(strb);
    }
}
