/*
 * Runs a four-step form: a pager of four fragments from AppendInfoFragmentFactory, shown under a
 * step indicator made of numbered circles, connecting lines and labels. onCreate sets the layout
 * and injects the views, then styles them and builds the pager, toolbar and listeners, all of
 * which need the injected fields. Steps change through setCurrentItem, called from circle clicks,
 * the toolbar navigation button, the btPSelectSave dialog or skipPage. The page-change listener
 * then repaints the indicator, sets which circles can be tapped and shows or hides btPSelectSave
 * for the selected step. The activity stays in UserApplication's marked activity list from
 * creation to destruction.
 */
package com.draverel.ehcpa.section.entry.controller.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.NoScrollViewPager;
import com.draverel.ehcpa.core.base.widget.TimeSelector;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.section.entry.controller.fragment.AppendInfoFragmentFactory;
import com.draverel.ehcpa.section.entry.controller.fragment.AppendInfoPage4;

public class AppendInfoActivity extends AppCompatActivity implements View.OnClickListener {
	public int currentpage = 10;
	@InjectView(R.id.rl_addinfo_top)
	RelativeLayout rlAddinfoTop;
	@InjectView(R.id.toolbar_addinfo)
	Toolbar toolbarAddinfo;
	@InjectView(R.id.tv_addinfo_title)
	TextView tvAddinfoTitle;

	@InjectView(R.id.tv_appendinfo_number_1)
	TextView tvAppendinfoNumber1;
	@InjectView(R.id.iv_circle_1)
	RelativeLayout ivCircle1;
	@InjectView(R.id.rl_topbar_1)
	RelativeLayout rlTopbar1;
	@InjectView(R.id.tv_appendinfo_number_2)
	TextView tvAppendinfoNumber2;
	@InjectView(R.id.iv_circle_2)
	RelativeLayout ivCircle2;
	@InjectView(R.id.rl_topbar_2)
	RelativeLayout rlTopbar2;
	@InjectView(R.id.tv_appendinfo_number_3)
	TextView tvAppendinfoNumber3;
	@InjectView(R.id.iv_circle_3)
	RelativeLayout ivCircle3;
	@InjectView(R.id.rl_topbar_3)
	RelativeLayout rlTopbar3;
	@InjectView(R.id.tv_appendinfo_number_4)
	TextView tvAppendinfoNumber4;
	@InjectView(R.id.iv_circle_4)
	RelativeLayout ivCircle4;
	@InjectView(R.id.rl_topbar_4)
	RelativeLayout rlTopbar4;
	@InjectView(R.id.rl_reg_topbar)
	RelativeLayout rlRegTopbar;
	@InjectView(R.id.vp_appendInfo)
	NoScrollViewPager vpAppendInfo;
	@InjectView(R.id.topbar_line1)
	ImageView topbarLine1;
	@InjectView(R.id.iv_append_circle2)
	ImageView ivAppendCircle2;
	@InjectView(R.id.topbar_line2)
	ImageView topbarLine2;
	@InjectView(R.id.iv_append_circle3)
	ImageView ivAppendCircle3;
	@InjectView(R.id.topbar_line3)
	ImageView topbarLine3;
	@InjectView(R.id.iv_append_circle4)
	ImageView ivAppendCircle4;
	@InjectView(R.id.iv_append_circle1)
	ImageView ivAppendCircle1;
	@InjectView(R.id.tv_appendinfo_text_1)
	TextView tvAppendinfoText1;
	@InjectView(R.id.tv_appendinfo_text_2)
	TextView tvAppendinfoText2;
	@InjectView(R.id.tv_appendinfo_text_3)
	TextView tvAppendinfoText3;
	@InjectView(R.id.tv_appendinfo_text_4)
	TextView tvAppendinfoText4;
	@InjectView(R.id.bt_p_select_save)
	TextView btPSelectSave;

	private TimeSelector timeSelector;
	public int skippage = 10;


	/**
	 * Removes the entry that onCreate adds, so the shared list keeps no reference to this activity
	 * after it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		UserApplication.getMarkActivityList().remove(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_append_info);
		// Must follow setContentView, because injection looks up views in the layout just set, and
		// every init method below reads the injected fields.
		ButterKnife.inject(this);


		// The adapter is set before the page listener is added below, so the initial selection of
		// page 0 never reaches that listener. The page-0 look comes from initFont and the setup
		// lines that follow.
		initFont();
		initViewPager();
		initToolbar();
		initListener();


		UserApplication.getMarkActivityList().add(this);


		// Only the first circle starts out tappable. The page listener turns on more circles as
		// later steps are reached.
		ivAppendCircle1.setClickable(true);

		ivAppendCircle2.setClickable(false);
		ivAppendCircle3.setClickable(false);
		ivAppendCircle4.setClickable(false);


		// btPSelectSave stays hidden until position 2 is selected.
		btPSelectSave.setVisibility(View.GONE);

		vpAppendInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Each branch repaints the whole indicator for the selected step. Lines and
				// circles up to that step get the highlight colour and the filled drawable, and
				// the rest get the grey ones. Position 0 changes colours and the button but leaves
				// the circles' clickable flags as they were.
				if (position == 0) {
					topbarLine1.setBackgroundColor(getResources().getColor(R.color.order_bule));
					topbarLine2.setBackgroundColor(getResources().getColor(R.color.topbar_line));
					topbarLine3.setBackgroundColor(getResources().getColor(R.color.topbar_line));
					btPSelectSave.setVisibility(View.GONE);
					ivAppendCircle1.setImageResource(R.drawable.shape_reg_circle);
					ivAppendCircle2.setImageResource(R.drawable.shape_reg_circle_gray);
					ivAppendCircle3.setImageResource(R.drawable.shape_reg_circle_gray);
					ivAppendCircle4.setImageResource(R.drawable.shape_reg_circle_gray);
					tvAppendinfoText2.setTextColor(getResources().getColor(R.color.fontb8));
					tvAppendinfoText3.setTextColor(getResources().getColor(R.color.fontb8));
					tvAppendinfoText4.setTextColor(getResources().getColor(R.color.fontb8));
					tvAppendinfoText1.setTextColor(Color.parseColor("#2c91d2"));
				} else if (position == 1) {
					topbarLine1.setBackgroundColor(getResources().getColor(R.color.order_bule));
					topbarLine2.setBackgroundColor(getResources().getColor(R.color.order_bule));
					topbarLine3.setBackgroundColor(getResources().getColor(R.color.topbar_line));
					ivAppendCircle1.setImageResource(R.drawable.shape_reg_circle);
					ivAppendCircle2.setImageResource(R.drawable.shape_reg_circle);
					ivAppendCircle3.setImageResource(R.drawable.shape_reg_circle_gray);
					ivAppendCircle4.setImageResource(R.drawable.shape_reg_circle_gray);
					ivAppendCircle1.setClickable(true);
					ivAppendCircle2.setClickable(false);
					ivAppendCircle3.setClickable(false);
					ivAppendCircle4.setClickable(false);
					btPSelectSave.setVisibility(View.GONE);

					tvAppendinfoText1.setTextColor(Color.parseColor("#2c91d2"));
					tvAppendinfoText2.setTextColor(Color.parseColor("#2c91d2"));
					tvAppendinfoText3.setTextColor(getResources().getColor(R.color.fontb8));
					tvAppendinfoText4.setTextColor(getResources().getColor(R.color.fontb8));


				} else if (position == 2) {
					topbarLine1.setBackgroundColor(getResources().getColor(R.color.order_bule));
					topbarLine2.setBackgroundColor(getResources().getColor(R.color.order_bule));
					topbarLine3.setBackgroundColor(getResources().getColor(R.color.order_bule));
					ivAppendCircle1.setImageResource(R.drawable.shape_reg_circle);
					ivAppendCircle2.setImageResource(R.drawable.shape_reg_circle);
					ivAppendCircle3.setImageResource(R.drawable.shape_reg_circle);
					ivAppendCircle4.setImageResource(R.drawable.shape_reg_circle_gray);
					ivAppendCircle1.setClickable(true);
					ivAppendCircle2.setClickable(true);
					ivAppendCircle3.setClickable(false);
					ivAppendCircle4.setClickable(false);
					// Position 2 is the only page on which btPSelectSave is made visible.
					btPSelectSave.setVisibility(View.VISIBLE);

					tvAppendinfoText1.setTextColor(Color.parseColor("#2c91d2"));
					tvAppendinfoText2.setTextColor(Color.parseColor("#2c91d2"));
					tvAppendinfoText3.setTextColor(Color.parseColor("#2c91d2"));
					tvAppendinfoText4.setTextColor(getResources().getColor(R.color.fontb8));


				} else if (position == 3) {
					topbarLine1.setBackgroundColor(getResources().getColor(R.color.order_bule));
					topbarLine2.setBackgroundColor(getResources().getColor(R.color.order_bule));
					topbarLine3.setBackgroundColor(getResources().getColor(R.color.order_bule));
					ivAppendCircle1.setImageResource(R.drawable.shape_reg_circle);
					ivAppendCircle2.setImageResource(R.drawable.shape_reg_circle);
					ivAppendCircle3.setImageResource(R.drawable.shape_reg_circle);
					ivAppendCircle4.setImageResource(R.drawable.shape_reg_circle);
					// On the last step circles 1 to 3 are tappable, and circle 4 is turned off
					// even though onClick enabled it just before the move.
					ivAppendCircle1.setClickable(true);
					ivAppendCircle2.setClickable(true);
					ivAppendCircle3.setClickable(true);
					ivAppendCircle4.setClickable(false);
					btPSelectSave.setVisibility(View.GONE);

					tvAppendinfoText1.setTextColor(Color.parseColor("#2c91d2"));
					tvAppendinfoText2.setTextColor(Color.parseColor("#2c91d2"));
					tvAppendinfoText3.setTextColor(Color.parseColor("#2c91d2"));
					tvAppendinfoText4.setTextColor(Color.parseColor("#2c91d2"));


					// The cast requires the factory to return an AppendInfoPage4 for index 3, or a
					// ClassCastException is thrown inside the listener. initContent runs each time
					// position 3 is selected.
					AppendInfoPage4 fragment = (AppendInfoPage4) AppendInfoFragmentFactory.getFragment(3);
					fragment.initContent();


				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void initListener() {
		ivAppendCircle1.setOnClickListener(this);
		ivAppendCircle2.setOnClickListener(this);
		ivAppendCircle3.setOnClickListener(this);
		ivAppendCircle4.setOnClickListener(this);
		btPSelectSave.setOnClickListener(this);
	}


	/**
	 * The empty title keeps the toolbar from showing the activity label. Enabling home-as-up shows
	 * the navigation icon whose clicks the listener below handles.
	 */
	private void initToolbar() {
		toolbarAddinfo.setTitle("");
		setSupportActionBar(toolbarAddinfo);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbarAddinfo.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("test", "current:" + vpAppendInfo.getCurrentItem());
				// Navigation steps back one page without animation, for example from 2 to 1, and
				// finishes the activity only from page 0. This is the class's only call to finish,
				// since onBackPressed is empty.
				final int currentItem = vpAppendInfo.getCurrentItem();
				if (currentItem == 0) {
					finish();
				} else if (currentItem == 1) {
					skipPage(0);

				} else if (currentItem == 2) {
					skipPage(1);

				} else if (currentItem == 3) {
					skipPage(2);
				}

			}
		});
	}

	private void initViewPager() {
		// The count of 4 matches the four branches in onPageSelected and the four circles. Any
		// other count would give pages with no indicator state.
		vpAppendInfo.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Pages 0 to 3 each come from the factory by position. FragmentPagerAdapter calls
				// getItem only when it holds no fragment for that position yet.
				return AppendInfoFragmentFactory.getFragment(position);
			}

			@Override
			public int getCount() {
				return 4;
			}
		});
	}

	/**
	 * Jumps without animation. The page listener still fires and updates the indicator when the
	 * page changes. The method is public so other code holding this activity can change steps.
	 */
	public void skipPage(int page) {
		vpAppendInfo.setCurrentItem(page, false);
	}

	/**
	 * Sets the starting colours: white number and title text, label 1 in #2c91d2 and labels 2 to 4
	 * in fontb8. These match what onPageSelected sets for position 0.
	 */
	private void initFont() {
		tvAppendinfoNumber1.setTextColor(Color.parseColor("#ffffff"));
		tvAppendinfoNumber2.setTextColor(Color.parseColor("#ffffff"));
		tvAppendinfoNumber3.setTextColor(Color.parseColor("#ffffff"));
		tvAppendinfoNumber4.setTextColor(Color.parseColor("#ffffff"));
		tvAddinfoTitle.setTextColor(Color.parseColor("#ffffff"));
		tvAppendinfoText2.setTextColor(getResources().getColor(R.color.fontb8));
		tvAppendinfoText3.setTextColor(getResources().getColor(R.color.fontb8));
		tvAppendinfoText4.setTextColor(getResources().getColor(R.color.fontb8));

		tvAppendinfoText1.setTextColor(Color.parseColor("#2c91d2"));
		btPSelectSave.setTextColor(Color.WHITE);
	}


	@Override
	public void onClick(View view) {
		// initListener registers this listener only on the four iv_append_circle views and
		// bt_p_select_save.
		switch (view.getId()) {
			case R.id.iv_append_circle1:
				vpAppendInfo.setCurrentItem(0, false);
				break;
			case R.id.iv_append_circle2:
				vpAppendInfo.setCurrentItem(1, false);
				break;
			case R.id.iv_append_circle3:
				vpAppendInfo.setCurrentItem(2, false);
				break;
			case R.id.iv_append_circle4:
				// Tapping circle 4 enables all four circles before moving to page 3, but if the
				// page changes, the position-3 branch sets circle 4 back to not clickable.
				ivAppendCircle1.setClickable(true);
				ivAppendCircle2.setClickable(true);
				ivAppendCircle3.setClickable(true);
				ivAppendCircle4.setClickable(true);
				vpAppendInfo.setCurrentItem(3, false);
				break;
			case R.id.bt_p_select_save:
				// The dialog cannot be cancelled, so the user must pick a button. The positive
				// button moves to page 3 with the default smooth scroll, unlike the other jumps,
				// and the negative button only closes the dialog.
				new AlertDialog.Builder(this)
						.setCancelable(false)
						.setMessage("确定要跳过么")
						.setPositiveButton("跳过", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								vpAppendInfo.setCurrentItem(3);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {

					}
				}).show();


				break;

		}
	}


	/**
	 * The override does nothing and does not call super, so the system back key has no effect.
	 * Leaving the activity goes through the toolbar navigation from page 0.
	 */
	@Override
	public void onBackPressed() {
	}
}
