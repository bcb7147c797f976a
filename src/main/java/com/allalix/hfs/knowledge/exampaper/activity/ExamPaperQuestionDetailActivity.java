/*
 * Pages through a list of exam-paper questions passed in the intent, one question per ViewPager
 * page, starting at the given index. A page counter such as "3/10" and previous/next buttons
 * follow the page on screen. onPageSelected updates currentPosition and the button states after
 * swipes or button taps, and showPosition sets them for the first page. The title bar's right
 * button opens CheckErrorActivity for the question on screen.
 */
package com.allalix.hfs.knowledge.exampaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.exampaper.adapter.ExamPaperQuestionDetailViewPagerAdapter;
import com.allalix.hfs.knowledge.examquestion.activity.CheckErrorActivity;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperQuestionList;

import java.util.List;

public class ExamPaperQuestionDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extras: a serializable list of questions and the start index, which defaults to 0.
     */
    public static final String KEY_CURRENT_POSITION = "key_current_position";
    public static final String KEY_QUESTION_LIST = "key_question_list";
    private ExamPaperQuestionDetailViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TextView pageNumberText;
    private TextView lastButton;
    private TextView nextButton;
    private YxTitleBar titleBar;

    /**
     * Index of the page on screen. It comes from the intent, then from onPageSelected, and the
     * buttons and error report both read it.
     */
    private int currentPosition;
    private List<ExamPaperQuestionList.ExamPaperQuestion> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper_question_detail);
        Intent intent = getIntent();
        // Unchecked cast: the extra must be a serializable List of ExamPaperQuestion, and it is
        // null when absent.
        questions = (List<ExamPaperQuestionList.ExamPaperQuestion>) intent.getSerializableExtra(KEY_QUESTION_LIST);
        currentPosition = intent.getIntExtra(KEY_CURRENT_POSITION, 0);
        initViews();
        // Runs after initViews because it needs the pager, counter and buttons.
        showPosition();
        setEventId("zsk_sjk_tmxq_in");
    }

    private void initViews() {
        initTitleBar();
        viewPager = (ViewPager) findViewById(R.id.view_paper);
        pagerAdapter = new ExamPaperQuestionDetailViewPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setQuestions(questions);
        // 切换页面时更新页码和上一题/下一题按钮状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter and currentPosition change only for a non-empty list. E.g. with 5
                // questions, position 2 shows "3/5" and enables both buttons, while position 0
                // disables previous.
                if (questions != null && questions.size() > 0) {
                    pageNumberText.setText((position + 1) + "/" + questions.size());
                    currentPosition = position;
                }
                if (questions == null) {//试题为空
                    return;
                }
                // On the last page next is disabled and previous is enabled unless it is also the
                // first page, then the method returns.
                if (currentPosition == questions.size() - 1) {//最后一个题的时候
                    nextButton.setEnabled(false);
                    lastButton.setEnabled(currentPosition > 0);
                    return;
                } else if (currentPosition == 0) {
                    lastButton.setEnabled(false);
                    nextButton.setEnabled(true);
                } else {
                    lastButton.setEnabled(true);
                    nextButton.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page listener above uses these views; they are assigned before showPosition, the
        // first call that moves the pager.
        pageNumberText = (TextView) findViewById(R.id.page_number);
        lastButton = (TextView) findViewById(R.id.last);
        nextButton = (TextView) findViewById(R.id.next);
        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, view -> finish());
        titleBar.setRightText("纠错");
        titleBar.setOnRightButtonClickListener(view -> {
            Intent intent = new Intent(this, CheckErrorActivity.class);
            // Reports the question on screen, using currentPosition as its index into questions.
            intent.putExtra("key_resource_id", questions.get(currentPosition).getId());
            startActivity(intent);
        });
    }

    private void showPosition() {
        // E.g. starting at 0 with 4 questions shows "1/4", previous disabled and next enabled;
        // with a single question both buttons are disabled.
        if (questions != null && questions.size() > 0) {
            pageNumberText.setText((currentPosition + 1) + "/" + questions.size());
        }
        // Jumping to the starting page from the intent; this may not fire onPageSelected, so the
        // button state is set here too.
        viewPager.setCurrentItem(currentPosition);
        if (questions != null) {
            lastButton.setEnabled(currentPosition > 0);
            nextButton.setEnabled(currentPosition < questions.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Moves one page; onPageSelected then updates currentPosition, and the buttons are
        // disabled at either end, so taps stay inside the list.
        if (v.getId() == R.id.last) {
            viewPager.setCurrentItem(currentPosition - 1);
        } else if (v.getId() == R.id.next) {
            viewPager.setCurrentItem(currentPosition + 1);
        }
    }
}
