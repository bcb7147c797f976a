/*
 * Runs a questionnaire with one question per page and submits the options chosen. onCreate asks
 * the presenter for the assessment state; onGetPsychoState then builds one fragment per question
 * into a pager with swiping turned off, or closes the screen if the assessment is not open.
 * Picking an option records it under the current page index and moves on, while onPageSelected
 * keeps the position, progress bar and buttons in step. Once every question has an answer, submit
 * posts them in question order and, on success, opens PsychoReportActivity with the same
 * assessment number.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.adapter.PsychoOptionAdapter;
import com.allalix.haofenshu.mine.contract.PsychoScalesContract;
import com.allalix.haofenshu.mine.fragment.PsychologicalAssessmentFragment;
import com.allalix.haofenshu.mine.presenter.PsychoAssessmentPresenter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.NoScrollViewPager;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.yxrequest.psychoScales.entity.PsychoPostResult;
import com.allalix.yxrequest.psychoScales.entity.Pyscho;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PsychologicalAssessmentActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener
        , PsychoOptionAdapter.OnItemClick, PsychoScalesContract.PsychologicalAssessmentView {
    /**
     * Intent extra key for the assessment number, read here and also by PsychoReportActivity.
     */
    public static final String PYSCHO_NO = "PYSCHO_NO";

    private NoScrollViewPager viewPager;
    private YxTitleBar titleBar;
    private TextView prevButton;
    private TextView nextButton;
    private ViewPagerAdapter adapter;
    private ProgressBar progressBar;
    private PsychoAssessmentPresenter presenter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page on screen. onPageSelected overwrites it whenever the pager changes page.
     */
    private int currentPosition = 0;
    private String pyschoNo = "";
    // question index -> chosen option (1-based), both as strings
    private Map<String, String> answers = new HashMap<>();
    /**
     * Maps a page index to whether that page has an answer. Only true is ever stored, so a missing
     * key means the page is unanswered.
     */
    private Map<Integer, Boolean> answered = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout inflates with this theme; showExitDialog
        // switches the theme temporarily.
        setTheme(R.style.parent);
        setContentView(R.layout.activity_psychologicalassessment);
        setEventId("wd_cptm_self_in");
        pyschoNo = getIntent().getStringExtra(PYSCHO_NO);
        titleBar = findViewById(R.id.back);
        prevButton = findViewById(R.id.iv_pa_pre);
        nextButton = findViewById(R.id.iv_pa_next);
        progressBar = findViewById(R.id.pb_psycho_progress);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        titleBar.setOnLeftButtonClickListener(view -> showExitDialog());
        viewPager = findViewById(R.id.vp_pa_page);
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(this);
        // currentPosition is still 0 at this point, so both buttons start disabled until the first
        // answer arrives.
        if (currentPosition == 0) {
            disableButton(prevButton);
            disableButton(nextButton);
        }
        presenter = new PsychoAssessmentPresenter(this);
        // The reply comes back through onGetPsychoState, which builds the pages.
        presenter.loadState(pyschoNo);
    }

    private void showQuestions(Pyscho data) {
        if (data == null) {
            return;
        }
        // Only status 1 lets the questionnaire run. Any other status tells the user the assessment
        // is done and closes the screen.
        if (data.getStatus() != 1) {
            showToast("测评已完成");
            finish();
            return;
        }
        // The maximum is the question count and progress counts answered pages, so ten questions
        // with none answered start at 0 of 10.
        progressBar.setMax(data.getQuestions().size());
        progressBar.setProgress(currentPosition);
        int i = 0;
        for (Pyscho.QuestionsBean questionsBean : data.getQuestions()) {
            PsychologicalAssessmentFragment fragment =
                    PsychologicalAssessmentFragment.newInstance(questionsBean, (i + 1) + "", data.getQuestions().size() + "");
            // The activity listens to every fragment, so an option chosen on any page lands in
            // onItemClick.
            fragment.setOnItemClick(this);
            fragments.add(fragment);
            i++;
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pa_pre:
                if (currentPosition >= 0) {
                    currentPosition--;
                    viewPager.setCurrentItem(currentPosition);
                }
                break;
            case R.id.iv_pa_next:
                // Before the last page, the button just advances. setCurrentItem fires
                // onPageSelected, which resets the button state for the new page.
                if (currentPosition < fragments.size() - 1) {
                    currentPosition++;
                    viewPager.setCurrentItem(currentPosition);
                } else {
                    // answers is keyed by page and a new answer overwrites the old one, so its
                    // size equals the number of distinct answered pages.
                    if (answers.size() == fragments.size()) {
                        // submit the answers ordered by question index
                        Iterator<String> iterator = answers.keySet().iterator();
                        // Keys are parsed to integers before sorting because HashMap order is
                        // arbitrary and a string sort would put "10" before "2". For keys "0" to
                        // "10", datas ends up holding the 1-based options in numeric page order.
                        List<Integer> keys = new ArrayList<>();
                        while (iterator.hasNext()) {
                            keys.add(Integer.parseInt(iterator.next()));
                        }
                        Collections.sort(keys);
                        List<String> datas = new ArrayList<>();
                        for (int i = 0; i < keys.size(); i++) {
                            LogUtils.e("key=" + keys.get(i), answers.get(keys.get(i) + ""));
                            datas.add(answers.get(keys.get(i) + ""));
                        }
                        showProgress("正在提交...");
                        // The result arrives in onPostPsychoAnwsers, which dismisses this progress
                        // dialog.
                        presenter.postAnswers(datas, pyschoNo);
                    } else {
                        Toast.makeText(this, "题目没答完", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPosition in step with the pager, whether the page change came from a button
        // or from onItemClick.
        currentPosition = position;
        // Progress first counts the pages before this one, then includes this page as well if it
        // is already answered.
        progressBar.setProgress(currentPosition);
        // The last page's button reads as submit; every other page's button reads as next
        // question.
        nextButton.setText(currentPosition == fragments.size() - 1 ? "提交" : "下一题");
        // containsKey is checked before get, so an unanswered page never unboxes a null Boolean.
        boolean canGoAfter = answered != null && answered.containsKey((position + 1)) && answered.get((position + 1));
        boolean canNext = answered != null && answered.containsKey(position) && answered.get((position));
        boolean canGoBefore = answered != null && answered.containsKey((position - 1)) && answered.get((position - 1));
        // The previous button is only ever enabled here, never disabled. The one exception is the
        // first page, handled below.
        if (canGoBefore) {
            enableButton(prevButton);
        }
        LogUtils.e("mPosition", "" + position + canNext + progressBar.getProgress());
        if (canNext) {
            enableButton(nextButton);
        } else {
            disableButton(nextButton);
        }

        if (canNext) {
            progressBar.setProgress((currentPosition + 1));
        }
        // On the first page, next is enabled only if this page and the following one are both
        // answered. This overrides the check above.
        if (position == 0) {
            disableButton(prevButton);
            if (canNext && canGoAfter) {
                enableButton(nextButton);
            } else {
                disableButton(nextButton);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * position is the 0-based option index from the fragment and is stored 1-based. Choosing the
     * first option on the third page stores "2" -> "1".
     */
    @Override
    public void onItemClick(int position) {
        progressBar.setProgress(currentPosition + 1);
        answers.put(currentPosition + "", (position + 1) + "");
        answered.put(currentPosition, true);
        // On the last page the pager cannot move on, so submit has to be enabled here rather than
        // in onPageSelected.
        if (currentPosition == fragments.size() - 1) {
            enableButton(nextButton);
        }
        // Moves without animation. From the last page, ViewPager clamps the index past the end, so
        // the same page stays on screen.
        viewPager.setCurrentItem(currentPosition + 1, false);
    }

    /**
     * Serves the fragments list built in showQuestions. The list must be filled before the adapter
     * is set, because getCount reads its size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onGetPsychoState(Pyscho data) {
        showQuestions(data);
    }

    @Override
    public void onPostPsychoAnwsers(YxHttpResult<PsychoPostResult> result) {
        // Dismissed before the success check, so the dialog closes on failure too. A failed submit
        // leaves the user on the page with the answers kept.
        dismissProgress();
        if (!result.isSuccess()) {
            return;
        }
        Intent intent = new Intent(this, PsychoReportActivity.class);
        intent.putExtra(PYSCHO_NO, pyschoNo);
        startActivity(intent);
        finish();

    }


    /**
     * Background, text color and enabled state change together, so a disabled button also looks
     * disabled.
     */
    private void disableButton(TextView button) {
        button.setBackgroundResource(R.drawable.bg_option_anwser_next_btn_disable);
        button.setTextColor(getResources().getColor(R.color.y04));
        button.setEnabled(false);
    }

    private void enableButton(TextView button) {
        button.setBackgroundResource(R.drawable.bg_option_anwser_next_btn_enable);
        button.setTextColor(getResources().getColor(R.color.c01));
        button.setEnabled(true);
    }

    /**
     * The theme is switched to student while the dialog is built. Giving up finishes the activity;
     * staying restores the parent theme.
     */
    private void showExitDialog() {
        setTheme(R.style.student);
        DialogUtil.createTextDialog(this, "1.退出将无法保存已做题目\n" +
                "2.无法保证测试结果的准确度建议您一次性完成测试,确定要退出吗?", "退出答题")
                .setTitle("退出答题")
                .setNegativeButton("放弃", (dd, i) -> finish())
                .setPositiveButton("不抛弃不放弃", (dd, i) -> {
                    setTheme(R.style.parent);
                }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-press event opens the exit dialog and is consumed. Other keys and
        // repeated events go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
