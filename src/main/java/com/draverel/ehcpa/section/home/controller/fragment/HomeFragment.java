/*
 * Builds the home tab view and routes every tap through one onClick. The four entry TextViews and
 * the root view of each banner page all register this fragment as their listener. onClick chooses
 * the destination only by view id, so any view other than the four entries opens AdvActivity. The
 * banner pager is fed from a fragment array made fresh in each onCreateView.
 */
package com.draverel.ehcpa.section.home.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.home.controller.activity.AskActivity;
import com.draverel.ehcpa.section.home.controller.activity.QuizActivity;
import com.draverel.ehcpa.section.message.controller.activity.AdvActivity;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgEntryActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsListActivity;

/**
 * The home tab: a swipeable banner of the four AdvFragments (a tap opens AdvActivity), and entries
 * to the consult messages (QuizActivity), the questionnaire (AskActivity), the patient list and
 * my research (EcgEntryActivity).
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initBanner((ViewPager) rootView.findViewById(R.id.vp_home_banner));
        rootView.findViewById(R.id.tv_home_quiz).setOnClickListener(this);
        rootView.findViewById(R.id.tv_home_ask).setOnClickListener(this);
        rootView.findViewById(R.id.tv_home_patients).setOnClickListener(this);
        rootView.findViewById(R.id.tv_home_research).setOnClickListener(this);
        return rootView;
    }

    /**
     * The banners are child fragments, so they live and die with this tab.
     */
    private void initBanner(ViewPager banner) {
        // The array fixes the banner order and length; getItem indexes it by position, which the
        // pager keeps within getCount.
        final Fragment[] advs = {new AdvFragment1(), new AdvFragment2(), new AdvFragment3(), new AdvFragment4()};
        banner.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return advs[position];
            }

            @Override
            public int getCount() {
                return advs.length;
            }

            // A page's view exists only after the pager has attached its fragment, which happens
            // inside the update transaction. Listeners are therefore set here, after every update,
            // so pages added as the user swipes are caught too.
            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                for (Fragment adv : advs) {
                    // Pages not yet created, or whose views were destroyed, have no view and are
                    // skipped until a later update.
                    if (adv.getView() != null) {
                        adv.getView().setOnClickListener(HomeFragment.this);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_quiz:
                startActivity(new Intent(getActivity(), QuizActivity.class));
                break;
            case R.id.tv_home_ask:
                startActivity(new Intent(getActivity(), AskActivity.class));
                break;
            case R.id.tv_home_patients:
                startActivity(new Intent(getActivity(), PatientsContactsListActivity.class));
                break;
            case R.id.tv_home_research:
                startActivity(new Intent(getActivity(), EcgEntryActivity.class));
                break;
            // Reached by every other registered view, which here means the root views of the
            // banner pages.
            default:
                startActivity(new Intent(getActivity(), AdvActivity.class));
                break;
        }
    }
}
