/*
 * Shows exam questions passed in through the intent as swipeable pages, starting at a given
 * position, with a page counter and previous and next buttons. The page-change listener is the one
 * place that updates the counter, stores the current position and enables or disables the buttons.
 * onClick moves the pager one page from that stored position. initView runs the listener once by
 * hand after the views exist, so the counter and buttons match the starting page.
 */
package com.allalix.hfs.knowledge.raisebook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.raisebook.adapter.RaiseBookQuestionDetailViewPagerAdapter;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;

import java.util.List;

/**
 * 提分宝典试卷题目
 */
public class RaiseBookQuestionDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_QUESTION_DETAIL_LIST = "key_question_detail_list";
    public static final String KEY_QUESTION_DETAIL_POSITION = "key_question_detail_position";
    public static final String KEY_RAISE_BOOK_NAME = "key_raise_book_name";


    private YxTitleBar titleBar;
    private ViewPager viewPager;
    private RaiseBookQuestionDetailViewPagerAdapter pagerAdapter;
    private List<RaiseBookExamPaperQuestionList.ExamPaperQuestion> questions;
    private int position;
    private String bookName;
    private TextView pageNumberView;
    private TextView lastButton;
    private TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_book_question_detail);
        Intent intent = getIntent();
        // The list and book name arrive as extras under the keys declared above, and the list is
        // null when its extra is missing.
        questions = (List<RaiseBookExamPaperQuestionList.ExamPaperQuestion>) intent.getSerializableExtra(KEY_QUESTION_DETAIL_LIST);
        // The position defaults to -1 when missing; the pager then starts at the first page.
        position = intent.getIntExtra(KEY_QUESTION_DETAIL_POSITION,-1);
        bookName = intent.getStringExtra(KEY_RAISE_BOOK_NAME);
        initView();
        setEventId("zsd_tmxq_self_in");
    }

    private void initView() {
        initTitleBar();
        viewPager = (ViewPager) findViewById(R.id.view_paper);
        pagerAdapter = new RaiseBookQuestionDetailViewPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setRaiseBookName(bookName);
        pagerAdapter.setQuestions(questions);
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page numbers are one-based: position 2 of 10 questions shows 3/10.
                if(questions != null && questions.size() > 0){
                    pageNumberView.setText((position + 1) + "/" +questions.size());
                    RaiseBookQuestionDetailActivity.this.position = position;
                }

                // With no list, the stored position is not updated and the buttons are left as
                // they are.
                if(questions == null){
                    return;
                }

                // At the last page next is disabled and at the first previous is disabled; the other
                // button is enabled, and a middle page enables both.
                if(RaiseBookQuestionDetailActivity.this.position == questions.size() - 1){
                    nextButton.setEnabled(false);
                    // With a single question, position 0 is also the last page, so both buttons
                    // end up disabled.
                    lastButton.setEnabled(RaiseBookQuestionDetailActivity.this.position > 0);
                }else if(RaiseBookQuestionDetailActivity.this.position == 0){
                    lastButton.setEnabled(false);
                    nextButton.setEnabled(true);
                }else{
                    lastButton.setEnabled(true);
                    nextButton.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The counter and buttons are looked up after the listener is created but before it is
        // first called, since the listener reads these fields when it runs.
        pageNumberView = (TextView)findViewById(R.id.page_number);
        if(questions != null && questions.size() > 0){
            // This first label uses the raw extra and is rewritten by the direct call to
            // onPageSelected below.
            pageNumberView.setText((position + 1) + "/" +questions.size());
        }

        lastButton = (TextView)findViewById(R.id.last);
        nextButton = (TextView)findViewById(R.id.next);
        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        viewPager.setCurrentItem(position);
        // Calling the listener directly sets the counter and buttons even when setCurrentItem
        // leaves the page unchanged and so fires no page-selected callback.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }


    private void initTitleBar() {
        titleBar = findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,
                (YxTitleBar.OnLeftButtonClickListener) v -> finish());
    }

    @Override
    public void onClick(View view) {
        // The page-selected handler disables previous on the first page and next on the last.
        if(view.getId()==R.id.last){
            viewPager.setCurrentItem(position-1);
        }else if(view.getId() == R.id.next){
            viewPager.setCurrentItem(position+1);
        }
    }
}
