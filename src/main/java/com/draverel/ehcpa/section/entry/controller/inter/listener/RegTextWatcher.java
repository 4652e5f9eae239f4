/*
 * Sets a button's background color from whether a text field has content. Each edit trims the
 * field's text. Non-empty text turns the background green and empty text turns it gray, using the
 * same color resources and rule as LoginTextWatcher. Only afterTextChanged does any work.
 */
package com.draverel.ehcpa.section.entry.controller.inter.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.draverel.ehcpa.R;

public class RegTextWatcher implements TextWatcher{
    private Button mButton;
    private EditText mEdittext;
    private Context mContext;

    public RegTextWatcher(Button bt, EditText et, Context ctx) {
        mButton = bt;
        mEdittext = et;
        mContext = ctx;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace is removed first, so a field holding only spaces or tabs is treated as empty.
        String typeContent = s.toString().trim();
        if (verifySingleInfo(typeContent)) {
            mButton.setBackgroundColor(mContext.getResources().getColor(R.color.btn_green_noraml));
        } else {
            mButton.setBackgroundColor(mContext.getResources().getColor(R.color.btn_gray_normal));
        }

    }

    /**
     * True when at least one character is left after trimming. An empty string, like null, yields
     * false.
     */
    private boolean verifySingleInfo(String typeContent) {
        if (TextUtils.isEmpty(typeContent)) {
            return false;
        } else {
            return true;
        }
    }

}
