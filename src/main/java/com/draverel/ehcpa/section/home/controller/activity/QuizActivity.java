/*
 * Hosts a MessageFragment in the fl_quiz container. onCreate calls preExcute, which calls
 * initView. initView sets the layout, binds flQuiz and then runs initFragment, so the container
 * exists before any fragment is placed in it.
 */
package com.draverel.ehcpa.section.home.controller.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.controller.activity.BaseAcitivity;
import com.draverel.ehcpa.section.message.controller.fragment.MessageFragment;

public class QuizActivity extends BaseAcitivity {

    @InjectView(R.id.fl_quiz)
    FrameLayout flQuiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preExcute();
    }


    private void preExcute() {
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_quiz);

        ButterKnife.inject(this);

        initFragment();
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fl_quiz before adding the new one. When the
        // activity is recreated, a restored fragment is swapped for a fresh one. commit schedules
        // the change instead of running it at once.
        transaction.replace(R.id.fl_quiz, new MessageFragment());
        transaction.commit();
    }
}
