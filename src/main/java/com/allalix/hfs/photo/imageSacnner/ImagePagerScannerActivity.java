/*
 * Full-screen image pager that decodes the ImageInfo extra, refreshes question data from local
 * stores when needed, and computes the page count. It then attaches the pager and indicator. The
 * order in initData matters: data lookups come first because the count depends on type and
 * top-student answers, and the count comes before initViews because indicator visibility and the
 * adapter's getCount both read it. Swiping updates the title bar from the title array.
 */
package com.allalix.hfs.photo.imageSacnner;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.photo.imageSacnner.adapter.ImageMergedAdapter;
import com.allalix.hfs.photo.imageSacnner.adapter.ImagePagerAdapter;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.room.student.impl.PaperQuestionAnalysisDbImpl;
import com.allalix.hfs.room.student.impl.WrongDetailImpl;
import com.allalix.log.LogUtils;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.scanner.CirclePageIndicator;
import com.allalix.ui.scanner.HackyViewPager;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;

import java.util.Collections;

public class ImagePagerScannerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    protected static final String TAG = ImagePagerScannerActivity.class.getSimpleName();

    public static final String IMAGE_INFO = "imageInfo";
    /**
     * Sources that need a local lookup or a special adapter: FROM_ERROR loads a wrong-question
     * record, FROM_ANALYSIS loads a question analysis, FROM_QUESTION_DETAILS uses merged pages,
     * and FROM_YUAN_JUAN allows marked paper rendering.
     */
    public static final int FROM_ERROR = 1001;
    public static final int FROM_ANALYSIS = 1002;
    public static final int FROM_YUAN_JUAN = 1003;
    public static final int FROM_QUESTION_DETAILS = 1004;
    private ImageInfo imageInfo;
    private HackyViewPager viewPager;
    private CirclePageIndicator indicator;
    private YxTitleBar titleBar;
    private ImageInfo.SubjectInfo subjectInfo;
    private ImageInfo.YueJuanAnswer yueJuanAnswer;
    private ImageMergedAdapter mergedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_image_pager);
        initData();
    }

    private void initViews() {
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // The dot indicator is hidden when there is a single page.
        indicator.setVisibility(imageInfo.getCount() > 1 ? View.VISIBLE : View.GONE);
        indicator.setOnPageChangeListener(this);
        if (imageInfo.getFrom() != FROM_QUESTION_DETAILS) {/* if not merged,then check and show mark if any*/
            viewPager.setAdapter(new ImagePagerAdapter(imageInfo, this));
        } else {
            viewPager.setAdapter(mergedAdapter);
        }
        // The pager and indicator start at the same position, so the title chosen in initData
        // matches the first visible page.
        viewPager.setCurrentItem(imageInfo.getPagePosition());
        indicator.setViewPager(viewPager,imageInfo.getPagePosition());
    }

    /**
     * Example: with isMore true, FROM_ANALYSIS, type 1, and a non-empty, shown xbAnswer, the count
     * is 3; if xbAnswer is empty the count is 2; any other type gives 1. FROM_ERROR with praMode
     * false also gives 1. Paper mode uses the image array length.
     */
    private void updateCount() {
        int count = 1;
        if (imageInfo.getIsMore()) {
            if (imageInfo.getFrom() != FROM_ERROR || imageInfo.getSubjectInfo().getPraMode()) {
                if (imageInfo.getFrom() == FROM_QUESTION_DETAILS) {
                    count = imageInfo.getExamPapers().getImageList().size();
                } else if (subjectInfo.getType() == 1) {
                    count = !ListUtils.isEmpty(subjectInfo.getXbAnswer()) && subjectInfo.isShowXbAnswer() ? 3 : 2;
                }
            }
        } else {
            count = yueJuanAnswer.getImages().length;
        }
        imageInfo.setCount(count);
    }

    /**
     * A local cache hit replaces the pictures, answers, type and remarks; on a miss, SubjectInfo
     * keeps whatever the caller serialized.
     */
    private void loadQuestionAnswer(String questionId) {
        // 组图解析优先从数据中获取数据
        PaperQuestionDetail.QuestionListBean questionBean = PaperQuestionAnalysisDbImpl.INSTANCE.findQuestion(questionId);
        if (questionBean != null) {
            subjectInfo.setMyAnswer(questionBean.getMyAnswerPics());
            subjectInfo.setPictures(questionBean.getPictures());
            subjectInfo.setXbAnswer(questionBean.getXbAnswerPics());
            subjectInfo.setType(questionBean.getType());
            subjectInfo.setRemark(questionBean.getRemark());
            subjectInfo.setRemark2(questionBean.getRemark2());
        }
    }

    private void loadWrongDetail(String questionId) {
        WrongDetail wrongDetail = WrongDetailImpl.INSTANCE.getWrongDetail(questionId);
        if (wrongDetail != null) {
            subjectInfo.setMyAnswer(wrongDetail.getMyAnswerArr());
            subjectInfo.setPictures(wrongDetail.getPictures());
            // Non-members get an empty top-student list, which drops a type 1 question to 2 pages
            // in updateCount.
            subjectInfo.setXbAnswer(StudentInfoSPCache.isMember() ? wrongDetail.getXbAnswers() : Collections.emptyList());
            subjectInfo.setType(wrongDetail.getType());
            subjectInfo.setRemark(wrongDetail.getRemark());
            subjectInfo.setRemark2(wrongDetail.getRemark2());
        }
    }

    private void initData() {
        // Each field read below comes from this deserialized copy, not from the caller's object.
        imageInfo = (ImageInfo) getIntent().getSerializableExtra(IMAGE_INFO);
        subjectInfo = imageInfo.getSubjectInfo();
        yueJuanAnswer = imageInfo.getYueJuanAnswer();
        if (imageInfo.getIsMore()) {
            if (imageInfo.getFrom() == FROM_ANALYSIS) {
                loadQuestionAnswer(subjectInfo.getSubjectId());
            } else if (imageInfo.getFrom() == FROM_ERROR) {
                loadWrongDetail(subjectInfo.getSubjectId());
            } else if (imageInfo.getFrom() == FROM_QUESTION_DETAILS) {
                // Built only here and attached in initViews only when the source is
                // FROM_QUESTION_DETAILS.
                mergedAdapter = new ImageMergedAdapter(this, imageInfo);
            }
        }
        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setBackground(R.color.c13_a50);
        titleBar.setBottomLine(false);
        // The back button just finishes the activity.
        titleBar.setLeftButton(R.drawable.nav_button_back1_selector, v -> finish());
        // 设置标题
        if (imageInfo.getTitle() != null && imageInfo.getTitle().length > imageInfo.getPagePosition()) {
            titleBar.setTitle(imageInfo.getTitle()[imageInfo.getPagePosition()]);
        }
        updateCount();
        initViews();
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.e(TAG, "当前index为" + position);
        if (imageInfo.getTitle() != null && imageInfo.getTitle().length > position) {
            titleBar.setTitle(imageInfo.getTitle()[position]);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
