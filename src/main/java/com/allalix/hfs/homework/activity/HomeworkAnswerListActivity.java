/*
 * Shows the solution items of one section in a list with sticky headers, and shares them as a
 * generated image. onCreate reads the section name, section id and grade name from the launching
 * intent. It then builds the views, and only after that creates the presenter that loads the items
 * by section id. The presenter's result goes straight into the adapter. A floating share button
 * hides while the list scrolls down and comes back on upward scroll or when scrolling stops.
 * Sharing draws a recommendation line and a title onto a bundled background image and passes that
 * bitmap to the share utility.
 */
package com.allalix.hfs.homework.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.homework.adapter.HomeworkAnswerListAdapter;
import com.allalix.hfs.homework.contract.HomeworkAnswerContract;
import com.allalix.hfs.homework.presenter.HomeworkAnswerPresenter;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.allalix.ui.titlebarfactory.TitleBarFactory;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkAnswerItem;

import java.util.List;

/**
 * des:全部解题思路页
 */

public class HomeworkAnswerListActivity extends BaseActivity implements HomeworkAnswerContract.HomeworkAnswerView {
    
    /**
     * Intent extra keys; the launching caller supplies each value as a String.
     */
    public static final String KEY_GRADE_NAME = "key_grade_name";
    public static final String KEY_SECTION_ID = "key_section_id";
    public static final String KEY_SECTION_NAME = "key_section_name";
    private RecyclerView recyclerView;
    private HomeworkAnswerListAdapter adapter;
    private Button shareButton;
    private HomeworkAnswerContract.HomeworkAnswerBasePresenter presenter;
    private String sectionName;
    private String gradeName;
    private String sectionId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_answer_list);
        // The extras are read before initViews and initPresenter, because the title uses
        // sectionName and the first load uses sectionId.
        Intent intent = getIntent();
        sectionName = intent.getStringExtra(KEY_SECTION_NAME);
        sectionId = intent.getStringExtra(KEY_SECTION_ID);
        gradeName = intent.getStringExtra(KEY_GRADE_NAME);
        initViews();
        // This must follow initViews: setHomeworkAnswer writes to the adapter, which exists only
        // once initShareAndList has run.
        initPresenter();
    }
    
    private void initViews() {
        initTitleBar();
        initShareAndList();
    }
    
    private void initTitleBar() {
        YxTitleContainer titleBar = findViewById(R.id.title);
        TitleBarFactory titleBarFactory = titleBar.getTitleBarFactory();
        titleBarFactory.getTitleBar().getTitleView().setMaxEms(14);
        titleBarFactory.setTitle(sectionName);
    }
    
    private void initShareAndList() {
        shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener((v) -> {
            onShare();
            LogUtils.logEvent("zyds_daxq_qqgstx_click");
        });
    
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the user is moving toward later items. The visibility check
                // keeps the hide animation from restarting on every scroll frame.
                if (dy > 0) {
                    if (shareButton.getVisibility() == View.VISIBLE) {
                        hideShareButton();
                    }
                } else if (dy < 0) {
                    if (shareButton.getVisibility() != View.VISIBLE) {
                        showShareButton();
                    }
                }
            }
            
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Returning to idle shows the button again, so it never stays hidden once the list
                // stops, even after a fling that ended with dy > 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (shareButton.getVisibility() != View.VISIBLE) {
                        showShareButton();
                    }
                }
            }
        });
    
        adapter = new HomeworkAnswerListAdapter(this);
        // The decoration takes its header views and positions from the same adapter.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Only onChanged is overridden, so range notifications such as item inserts leave the
        // header cache as it is.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // 同时需要清空头部/取消头部吸附
                headersDecor.invalidateHeaders();
            }
        });
        recyclerView.setAdapter(adapter);
    }
    
    private void initPresenter() {
        presenter = new HomeworkAnswerPresenter(this);
        presenter.loadHomeworkAnswer(sectionId);
    }
    
    @Override
    public void setHomeworkAnswer(List<HomeworkAnswerItem> data) {
        // Items from the presenter replace the adapter's content; the observer above then clears
        // the cached sticky headers.
        adapter.setItems(data);
    }
    
    @Override
    public void showGetAnswerError(YxHttpResult result) {
    
    }
    
    private void onShare() {
        UmengEvent.onEvent(this, "kb_zyds_Bgstx");
        YxShareUtils utils = new YxShareUtils(this);
        // The bitmap is built only after the user picks an option in the dialog, inside its
        // callback.
        utils.showShareDialog((mShareMedia) -> {
            String shareTitle = gradeName + "全部解题思路";
            Bitmap bitmap = createShareBitmap(shareTitle);
            // Sharing happens only when a bitmap was produced.
            if (bitmap != null) {
                utils.shareContent("",  "",
                        bitmap, "");
            }
        });
    }
    
    /**
     * Builds the share image in these steps: copy the background, cap its width at 1080 px, draw
     * the 18sp recommendation text near the top-left, then draw the 24sp title wrapped and centred
     * in a 233dp-wide block.
     */
    private Bitmap createShareBitmap(String shareTitle) {
        String recommend = "学霸同学 推荐";
        String studentId = KnowledgePref.getKnowledgeActiveStudentId();
        // With a student id of "7421", recommend becomes "7同学 推荐". With an empty or null id, the
        // default text is kept.
        if (!TextUtils.isEmpty(studentId)) {
            recommend = studentId.substring(0, 1) + "同学 推荐";
        }
        // A Canvas can only draw into a mutable bitmap, so the decoded resource is copied as a
        // mutable ARGB_8888 bitmap.
        Bitmap shareBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.operation_img_fenxiang).copy(Bitmap.Config.ARGB_8888, true);
        int shareBitmapWidth = shareBitmap.getWidth();
        int standardWidth = 1080;
        // Only wider images are scaled; narrower ones are never enlarged. Example: a width of 1440
        // gives a ratio of 0.75, so the result is 1080 wide and its height shrinks by the same
        // factor.
        if (shareBitmapWidth > standardWidth) {
            // 按比例缩放
            float ratio = (float) standardWidth / shareBitmapWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            shareBitmap = Bitmap.createBitmap(shareBitmap, 0, 0,
                    shareBitmap.getWidth(), shareBitmap.getHeight(), matrix, true);
        }
    
        Paint paint = new Paint();
        // 设置画笔颜色
        paint.setColor(getResources().getColor(R.color.r12));
        // 设置文本的大小
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        paint.setAntiAlias(true);
        // 填充实心并带有描边
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so subtracting it pushes the baseline down by the text's ascent. The
        // top of the recommendation text lands about 44dp from the top. For example, an ascent of
        // -40 px puts the baseline 40 px below that 44dp mark.
        float fontHeight = fontMetrics.ascent;
        float textY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics()) - fontHeight;
        float staticTextY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 342,
                getResources().getDisplayMetrics());
        float setSubjectX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                getResources().getDisplayMetrics());
        Canvas canvas = new Canvas(shareBitmap);
        canvas.drawText(recommend, setSubjectX, textY, paint);
        // The size is raised only after the recommendation line is drawn. The TextPaint below
        // copies the paint at this point, so the title uses 24sp and the same colour.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                getResources().getDisplayMetrics()));
        TextPaint paintYouai1 = new TextPaint(paint);
        // The title wraps at 233dp and each line is centred within that width, with normal line
        // spacing and no extra spacing.
        StaticLayout layoutYouai1 = new StaticLayout(shareTitle, paintYouai1,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 233,
                        getResources().getDisplayMetrics()),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        // StaticLayout draws from the canvas origin, so the translation must come before draw. It
        // places the title block's top-left corner at 64dp, 342dp.
        canvas.translate(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics()),
                staticTextY);
        layoutYouai1.draw(canvas);
        return shareBitmap;
    }
    
    /**
     * 在列表滚动的时候隐藏分享按钮，第一次出现和静止时再出现
     */
    private void showShareButton() {
        // The animation is started before the visibility change. onScrolled reads visibility as
        // the record of whether the button is showing.
        Animation topInAni = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in);
        AnimationSet animationSetIn = (AnimationSet) topInAni;
        shareButton.startAnimation(animationSetIn);
        shareButton.setVisibility(View.VISIBLE);
    }
    
    private void hideShareButton() {
        Animation topInAni = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out);
        AnimationSet animationSetIn = (AnimationSet) topInAni;
        shareButton.startAnimation(animationSetIn);
        // INVISIBLE keeps the button's layout space. Visibility is also the flag the scroll
        // listener checks before calling show or hide.
        shareButton.setVisibility(View.INVISIBLE);
    }
}
