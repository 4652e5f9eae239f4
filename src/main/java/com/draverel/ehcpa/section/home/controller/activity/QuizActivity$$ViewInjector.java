/*
 * Binds and clears the single flQuiz field of QuizActivity. inject looks up the required fl_quiz
 * view in the source and casts it to FrameLayout. reset sets the field back to null.
 */
package com.draverel.ehcpa.section.home.controller.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.draverel.ehcpa.R;

public class QuizActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draverel.ehcpa.section.home.controller.activity.QuizActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_quiz, "field 'flQuiz'");
    target.flQuiz = (FrameLayout) view;
  }

  public static void reset(com.draverel.ehcpa.section.home.controller.activity.QuizActivity target) {
    target.flQuiz = null;
  }
}
