/*
 * Runs a paged question screen for one practice. The protected questions list and practiseRecord
 * are read without null checks, so both must be set before any navigation. switchFragment shows
 * the entry at currentPage in a fragment chosen by its exercise type. For a TYPE_MULTIPLE_CHOICE
 * question, optionIndex also tracks the sub-question inside it. Button taps, horizontal flings
 * reported by the fragments and onChoice all go through goPrevious and goNext, which move between
 * sub-questions before moving between pages. switchFragment and setBottom recompute the bottom
 * buttons, and practise type 3 keeps next enabled on the last page so it can open the submit
 * navigation screen.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.OnGestureFlingListener;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.raise.listener.OnMultipleChoiceSelectedListener;
import com.allalix.hfs.raise.listener.OnQuestionChoiceListener;
import com.allalix.hfs.raise.timeline.fragment.BaseQuestionFragment;
import com.allalix.hfs.raise.timeline.fragment.ExerciseChoiceQuestionFragment;
import com.allalix.hfs.raise.timeline.fragment.ExerciseMultipleChoiceFragment;
import com.allalix.hfs.raise.timeline.fragment.ExercisePhotoQuestionFragment;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.latex.Practice;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.ArrayList;

public abstract class PkBaseQuestionActivity extends BaseActivity implements View
		.OnClickListener,
		OnGestureFlingListener, OnQuestionChoiceListener {

	protected YxTitleBar titleBar;
	private TextView lastButton;
	private TextView nextButton;
	private TextView pageNumberView;
	protected ArrayList<QuestionEntity> questions;
	/**
	 * Zero-based index into questions for the page on screen; the counter shows it as currentPage
	 * + 1.
	 */
	private int currentPage = 0;
	private View progressView;
	public static final int CODE_NAVIGATION = 1;
	public static final String EXTRA_PRACTICEID = "practiceId";
	public static final String EXTRA_END_TIME = "endTime";
	public static final String EXTRA_POSITION = "position";
	public static final String GUIDE_PROBLEM_PRACTICE_ID = "guide_problem_practice_id";
	private View noNetworkView;
	private ExerciseType exerciseType;
	protected PractiseRecord practiseRecord;
	/**
	 * Zero-based sub-question index inside a TYPE_MULTIPLE_CHOICE question. switchFragment resets
	 * it to 0, and goNext/goPrevious keep it within 0..stems-1.
	 */
	private int optionIndex;
	/**
	 * Set through setOnMultipleChoiceListener and told about every sub-question change made by
	 * goNext/goPrevious; it may stay null, so each call is guarded.
	 */
	OnMultipleChoiceSelectedListener multipleChoiceListener;
	private BaseQuestionFragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practice);
		titleBar = findViewById(R.id.title);
		titleBar.setOnLeftButtonClickListener(view -> finish());
		progressView = findViewById(R.id.rl_progress_practice);
		noNetworkView = findViewById(R.id.rl_no_network_practice);
		// Both overlays start hidden, and the buttons stay disabled with a "0/0" counter until the
		// first switchFragment call fills them in.
		showProgress(false);
		showNoNetWork(false);
		lastButton = findViewById(R.id.last);
		nextButton = findViewById(R.id.next);
		pageNumberView = findViewById(R.id.page_number);
		lastButton.setEnabled(false);
		nextButton.setEnabled(false);
		pageNumberView.setText("0/0");
		lastButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/**
	 * switchFragment calls this when the entry at currentPage is null, then returns without
	 * replacing the fragment.
	 */
	public abstract void getData();

	public void setTitle(String title) {
		titleBar.setTitle(title);
	}

	public void setRightClickListener(YxTitleBar.OnRightButtonClickListener listener) {
		titleBar.setRightButton(R.drawable.nav_button_nav_selector, listener);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.last) {
			goPrevious();
		} else if (id == R.id.next) {
			goNext();
		}
	}

	/**
	 * Order matters here. A multi-part question first advances its sub-question, which swaps no
	 * fragment and only notifies the listener. Otherwise the next page slides in from the right.
	 * Only on the last page of a type-3 practice does it open PkPracticeQuestionNavigationActivity
	 * for a CODE_NAVIGATION result.
	 */
	private void goNext() {
		Practice practice = questions.get(currentPage).getQuestionObj();
		// A question without a question object counts as one stem. With size 1 the sub-question
		// branch is never taken, since optionIndex < 0 is false; with 3 stems and optionIndex 2, 2
		// < 2 also fails and the page advances.
		int size = practice == null ? 1 : practice.getBlocks().getStems().size();
		if (exerciseType == ExerciseType.TYPE_MULTIPLE_CHOICE && optionIndex < size - 1) {//大题
			optionIndex++;
			setBottom(optionIndex, size);
			if (multipleChoiceListener != null) {
				multipleChoiceListener.onMultipleChoiceSelected(optionIndex);
			}
		} else if (currentPage < questions.size() - 1) {
			// currentPage must change before switchFragment, because switchFragment reads it to
			// pick the entity.
			currentPage++;
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
			switchFragment(fragmentTransaction, true);
		} else if (currentPage == questions.size() - 1 && practiseRecord.getPractiseType() == 3) {
            // Only practise type 3 opens the navigation screen for submitting from the last page.
            UmengEvent.onEvent(context(), "kb_pklx_Btj");
			Intent intent = new Intent(PkBaseQuestionActivity.this,
					PkPracticeQuestionNavigationActivity.class);
			intent.putExtra("practice", practiseRecord);
			startActivityForResult(intent, CODE_NAVIGATION);
		}
	}

	/**
	 * Mirrors goNext. Going back from sub-question 0 of a multi-part question moves to the
	 * previous page, where switchFragment starts again at sub-question 0 if that page is also
	 * multi-part.
	 */
	private void goPrevious() {
		if (exerciseType == ExerciseType.TYPE_MULTIPLE_CHOICE && optionIndex > 0) {
			optionIndex--;
			Practice practice = questions.get(currentPage).getQuestionObj();
			int size = practice == null ? 1 : practice.getBlocks().getStems().size();
			setBottom(optionIndex, size);
			if (multipleChoiceListener != null) {
				multipleChoiceListener.onMultipleChoiceSelected(optionIndex);
			}
		} else if (currentPage > 0) {
			currentPage--;
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
			switchFragment(fragmentTransaction, false);
		}
	}

	/**
	 * Lets a caller set the sub-question directly. It only refreshes the buttons and does not
	 * notify multipleChoiceListener.
	 */
	public void setOptionIndex(int optionIndex) {
		this.optionIndex = optionIndex;
		Practice practice = questions.get(currentPage).getQuestionObj();
		int size = practice == null ? 1 : practice.getBlocks().getStems().size();
		setBottom(optionIndex, size);
	}

	/**
	 * Previous is disabled only at sub-question 0 of page 0, and reads 上一题 (previous question) at
	 * sub-question 0 and 上一问 (previous part) otherwise. For type 3, next keeps its enabled state
	 * and reads 提交 on the last page. Otherwise next is disabled only on the last stem of the last
	 * page. Example: size 3, optionIndex 2 on the last page gives a disabled next reading 下一题.
	 */
	public void setBottom(int optionIndex, int size) {
		lastButton.setEnabled(!(optionIndex == 0 && currentPage == 0));
		lastButton.setText(optionIndex == 0 ? "上一题" : "上一问");
		if (practiseRecord.getPractiseType() == 3) {
			nextButton.setText(currentPage == questions.size() - 1 ? "提交" : "下一题");
		} else {
			nextButton.setEnabled(!(optionIndex == size - 1 && currentPage == questions.size()
					- 1));
			nextButton.setText(optionIndex == size - 1 ? "下一题" : "下一问");
		}

	}

	public void setOnMultipleChoiceListener(OnMultipleChoiceSelectedListener listener) {
		multipleChoiceListener = listener;
	}

	/**
	 * Returns whether the index changed. It only stores the value with no range check, and showing
	 * that page is left to a later switchFragment call.
	 */
	public boolean setCurrentPage(int currentPage) {
		if (this.currentPage == currentPage) {
			return false;
		}
		this.currentPage = currentPage;
		return true;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Rebuilds the page at currentPage: it resets the button labels and the counter, then replaces
	 * fl_container with a new fragment using the caller's transaction, which already carries the
	 * slide animation.
	 */
	public void switchFragment(FragmentTransaction fragmentTransaction, boolean isClock) {

		QuestionEntity questionEntity = questions.get(currentPage);
		if (questionEntity == null) {
			getData();
			return;
		}
		exerciseType = RaiseCommon.getQuestionExerciseType(questionEntity);
		lastButton.setEnabled(currentPage != 0);
		lastButton.setText("上一题");

		if (practiseRecord.getPractiseType() == 3) {
			nextButton.setText(currentPage == questions.size() - 1 ? "提交答案" : "下一题");
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(currentPage != questions.size() - 1);
			nextButton.setText("下一题");
		}
		// The counter is 1-based: index 2 of 5 questions shows "3/5".
		pageNumberView.setText(currentPage + 1 + "/" + questions.size());
		switch (exerciseType) {
			case TYPE_CHOICE_SINGLE:
				LogUtils.log("BaseQuestionFragment", "一道题单选  " +
						"ExerciseChoiceQuestionFragment");
				ExerciseChoiceQuestionFragment exerciseChoiceQuestionFragment =
						ExerciseChoiceQuestionFragment
						.newInstance(practiseRecord, questionEntity);
				exerciseChoiceQuestionFragment.setOnFlingGestureListener(this);
				currentFragment = exerciseChoiceQuestionFragment;

				break;
			case TYPE_CHOICE_MULTIPLE:
				LogUtils.log("BaseQuestionFragment", "一道题多选  " +
						"ExerciseChoiceQuestionFragment");
				ExerciseChoiceQuestionFragment exerciseMultipleChoiceFragment =
						ExerciseChoiceQuestionFragment
						.newInstance(practiseRecord, questionEntity);
				exerciseMultipleChoiceFragment.setOnFlingGestureListener(this);
				currentFragment = exerciseMultipleChoiceFragment;

				break;
			case TYPE_MULTIPLE_CHOICE:
				LogUtils.log("BaseQuestionFragment", "一大题多道选择题  " +
						"ExerciseMultipleChoiceFragment");
				// Every multi-part question opens on its first part, so next reads 下一问 (next
				// part).
				optionIndex = 0;
				nextButton.setText("下一问");
				int stems = questionEntity.getQuestionObj() == null ? 1
						: questionEntity.getQuestionObj().getBlocks().getStems().size();
				// Next stays enabled for type 3, when there is more than one stem, or when this is
				// not the last page. A one-stem question on the last page of any other type
				// disables it.
				nextButton.setEnabled(practiseRecord.getPractiseType() == 3 || stems > 1
						|| currentPage != questions.size() - 1);
				ExerciseMultipleChoiceFragment exerciseLatexFragment =
						ExerciseMultipleChoiceFragment.newInstance
								(practiseRecord, questionEntity, optionIndex);
				exerciseLatexFragment.setGestureFlingListener(this);
				currentFragment = exerciseLatexFragment;

				break;
			case TYPE_SUBJECTIVE:
				LogUtils.log("BaseQuestionFragment", "主观题  " +
						"ExercisePhotoQuestionFragment");
				ExercisePhotoQuestionFragment exercisePhotoQuestionFragment =
						ExercisePhotoQuestionFragment.newInstance
								(practiseRecord, questionEntity);
				exercisePhotoQuestionFragment.setGestureFlingListener(this);
				currentFragment = exercisePhotoQuestionFragment;
				break;
			default:
				break;
		}
		fragmentTransaction.replace(R.id.fl_container, currentFragment)
				.commitAllowingStateLoss();
	}

	@Override
	public void onChoice() {
		// A choice made in a fragment acts like a tap on next, so auto-advance follows the same
		// goNext rules.
		nextButton.performClick();
	}

	public void showProgress(boolean show) {
		progressView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showNoNetWork(boolean show) {
		noNetworkView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float xBegin = e1.getX();
		float xEnd = e2.getX();
		float yBegin = e1.getY();
		float yEnd = e2.getY();
		// A fling counts only when vertical travel is under 150 px and horizontal travel is at
		// least 100 px. Non-negative X velocity goes back and negative goes forward. Example: dx
		// 120, dy 40, vx 800 calls goPrevious.
		if (velocityX >= 0 && Math.abs(yEnd - yBegin) < 150 && Math.abs(xEnd - xBegin) >= 100) {
			goPrevious();
			LogUtils.log("BaseQuestionActivity", "向右滑动");
			return true;
		} else if (velocityX < 0 && Math.abs(yEnd - yBegin) < 150 && Math.abs(xEnd - xBegin) >= 100) {
			goNext();
			LogUtils.log("BaseQuestionActivity", "向左滑动");
			return true;
		}
		// False reports the gesture as not consumed when it is too short or too vertical.
		return false;
	}
}
