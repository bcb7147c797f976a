/*
 * Drives a horizontal, snapping timeline of chapters for one subject, keeping a seek bar, a
 * progress label and the chapter and book titles in step with it. The constructor inflates the
 * layout and wires the list, its decoration, the snap helper, the adapter and the click handlers;
 * bindTimeline then loads the books, positions the list and attaches the listeners. Dragging the
 * list or the seek bar writes the shared currentIndex and the other control follows; when either
 * settles, syncCurrentIndex saves that index to the server behind a 3 second cooldown held in
 * syncState. showProgress and refreshEmptyState use the loading flag and the timeline field to
 * choose between the loading, empty and content views.
 */
package com.allalix.hfs.raise.timeline.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.button.YxButtonOQ;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.practice.activity.SyncLearnHistoryPracticeActivity;
import com.allalix.hfs.raise.timeline.view.set.TimeLineSetActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeLineViewHelper {

    /**
     * Values of syncState: BUSY while a save request or its cooldown timer is running, IDLE
     * otherwise.
     */
    private static final int STATE_BUSY = 1;
    private static final int STATE_IDLE = 2;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearSnapHelper snapHelper;
    /**
     * Adapter position the snap helper chose for the latest fling, or the seek bar's position
     * after a release; it is reset to -1 when a drag starts, and while it is set applyItemScale
     * shrinks every other item.
     */
    private int snapPosition = -1;
    private TimeLineAdapter adapter;
    private Context context;
    private TextView chapterNameView;
    private TextView bookNameView;
    private TextView progressTextView;
    private SeekBar seekBar;
    private YxButtonOQ changeGradeButton;
    private RelativeLayout practiceRecordLayout;
    private TextView emptyTextView;

    private TimeLineTask timelineTask;

    private View rootView;
    private View progressView;
    private View emptyLayout;
    private View seekBarLayout;

    /**
     * Shared by both the seek bar and the scroll listeners, and read by the titles, the progress
     * text and syncCurrentIndex.
     */
    private int currentIndex;
    /**
     * True from SCROLL_STATE_DRAGGING until the next idle state, so scroll callbacks from
     * programmatic smooth scrolls do not move the seek bar.
     */
    private boolean userScrolling;
    /**
     * Holds fromUser of the latest progress change, so a programmatic setProgress from
     * updateProgress resets it to false.
     */
    private boolean seekingByUser;
    private int syncState = STATE_IDLE;
    /**
     * bindTimeline can run many times; this keeps the RecyclerView scroll listeners from being
     * added more than once.
     */
    private boolean scrollListenersAdded;

    private boolean loading;
    private SubjectBean subject;
    private KnowledgeTimeLine timeline;


    public TimeLineViewHelper(Context context, ViewGroup viewContainer, boolean isAttachToRoot,
                              SubjectBean subject) {
        this.context = context;
        this.subject = subject;
        timelineTask = new TimeLineTask();

        // 视图初始化
        rootView = LayoutInflater.from(context).inflate(R.layout.pager_time_line, viewContainer, isAttachToRoot);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 设置ItemView的装饰
        final int screenWidth = CommonUtils.getScreenWidth(this.context);
        final int itemViewWidth = this.context.getResources().getDimensionPixelSize(R.dimen.timeline_item_width);
        final int space = CommonUtils.dp2px(this.context, 6f);
        // Edge padding that lets the first and last items sit centred: with a 1080px screen and an
        // 800px item, offset is 140, so the first item spans 140 to 940 and its centre is 540.
        final int offset = (screenWidth - itemViewWidth) / 2;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(offset, 0, space / 2, 0);
                } else if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                    outRect.set(space / 2, 0, offset, 0);
                } else {
                    outRect.set(space / 2, 0, space / 2, 0);
                }
            }
        });

        // Records the target position of each fling so that applyItemScale can keep only that item
        // at full size.
        snapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                snapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                return snapPosition;
            }
        };
        snapHelper.attachToRecyclerView(recyclerView);

        // subject must not be null here, and it is used again in openTimelineSet and
        // syncCurrentIndex.
        adapter = new TimeLineAdapter(context, this.subject.getSubject());
        recyclerView.setAdapter(adapter);

        this.chapterNameView = rootView.findViewById(R.id.tv_chapter_name);
        this.bookNameView = rootView.findViewById(R.id.tv_book_name);
        this.emptyTextView = rootView.findViewById(R.id.emptyTv);

        this.progressView = rootView.findViewById(R.id.layout_progress);
        this.emptyLayout = rootView.findViewById(R.id.ll_knowledge_empty);
        this.seekBarLayout = rootView.findViewById(R.id.seekBarLy);
        this.changeGradeButton = rootView.findViewById(R.id.changeStudyGradeTv);
        this.practiceRecordLayout = rootView.findViewById(R.id.practice_record_rl);

        bookNameView.setOnClickListener(bookClickListener);
        changeGradeButton.setOnClickListener(gradeClickListener);
        practiceRecordLayout.setOnClickListener(practiceRecordClickListener);

        this.progressTextView = rootView.findViewById(R.id.progress_tv);
        this.seekBar = rootView.findViewById(R.id.seekBar);
        // setSplitTrack exists from API 21; passing false draws the track unbroken under the
        // thumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setSplitTrack(false);
        }

        // 设置空视图内容
        if (HfsApp.getInstance().isParentClient()) {
            emptyTextView.setText("孩子所在学段不学习此科目");
        } else {
            emptyTextView.setText("你所在学段不学习此科目");
        }
    }

    private View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openTimelineSet();
        }
    };

    private View.OnClickListener gradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ARouter.getInstance().build("/user/activity/ModifyStudentGradeActivity").navigation();
        }
    };


    private View.OnClickListener practiceRecordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengEvent.onEvent(context, "kb_tbx_Blxjl");
            Intent intent = new Intent(context, SyncLearnHistoryPracticeActivity.class);
            context.startActivity(intent);
        }
    };


    public View getView() {
        return this.rootView;
    }

    /**
     * The timeline is stored and the progress view is cleared before the null and empty checks, so
     * the empty layout appears in those cases; the early returns leave the adapter's earlier data
     * in place.
     */
    public void bindTimeline(KnowledgeTimeLine timeline) {
        this.timeline = timeline;

        showProgress(false);

        if (timeline == null) {
            return;
        }

        List<KnowledgeTimeLine.TimelineBean> books = timeline.getTimeline();
        if (CommonUtils.isEmpty(books)) {
            return;
        }

        // The seek bar runs over indexes: 5 books give a max of 4, a progress from 0 to 4 and a
        // count of 5 in the label.
        seekBar.setMax(books.size() - 1);
        currentIndex = timeline.getCurrentTimelineIndex();

        adapter.setData(books);

        progressTextView.setText(
            context.getResources().getString(
                R.string.knowledge_study_count_format,
                (currentIndex + 1),
                (seekBar.getMax() + 1)));

        int offset = 0;
        // Middle items are moved near the centre by an explicit offset, for example (1080 - 800) /
        // 2 - 30 / 2 = 125px when 10dp is 30px; the first and last items rely on the decoration's
        // edge padding and use 0.
        if (currentIndex != 0 && currentIndex != timeline.getTimeline().size()- 1) {
            final int screenWidth = CommonUtils.getScreenWidth(context);
            final int itemViewWidth = context.getResources().getDimensionPixelSize(R.dimen.timeline_item_width);
            final int space = CommonUtils.dp2px(context, 10f);
            offset = (screenWidth - itemViewWidth) / 2 - space / 2;
        }
        layoutManager.scrollToPositionWithOffset(currentIndex, offset);
        updateItemScales();

        seekBar.setProgress(currentIndex);

        // The two scroll listeners are added to the RecyclerView only on the first call, while
        // the seek bar listener is replaced.
        bindSeekBarListeners();

        refreshTitles();
    }

    private void refreshTitles() {
        chapterNameView.setText(getChapterName2());
        bookNameView.setText(getBookTitle());
    }

    /**
     * The empty layout appears only when there is no data and nothing is loading; in every other
     * case the content controls are made visible.
     */
    private void refreshEmptyState() {
        boolean showEmpty = isTimelineEmpty() && !isLoading();
        if (showEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            seekBarLayout.setVisibility(View.GONE);
            bookNameView.setVisibility(View.GONE);
            practiceRecordLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            seekBarLayout.setVisibility(View.VISIBLE);
            bookNameView.setVisibility(View.VISIBLE);
            practiceRecordLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showProgress(boolean show) {
        // loading is set before refreshEmptyState reads it through isLoading, so an empty timeline
        // does not show the empty layout while a load is running.
        this.loading = show;

        progressView.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            seekBarLayout.setVisibility(View.GONE);
            bookNameView.setVisibility(View.GONE);
        }

        refreshEmptyState();
    }

    //绑定控件事件
    private void bindSeekBarListeners() {

        // A new seek bar listener replaces the old one on each bindTimeline call, unlike the
        // scroll listeners below.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekingByUser = fromUser;
                if (fromUser) {
                    // While the thumb is dragged, the list smooth-scrolls to follow each step;
                    // seek is false so the seek bar is not set back from its own callback.
                    currentIndex = progress;
                    updateProgress(true, false, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekingByUser) {
                    currentIndex = seekBar.getProgress();
                    // On release the chosen item becomes the snap target, so only it stays full
                    // size; the list is scrolled only if that item is not already first visible,
                    // and then the index is saved.
                    snapPosition = currentIndex;

                    updateItemScales();
                    int firstVisiblePos = getFirstVisiblePosition();
                    if (firstVisiblePos != currentIndex) {
                        recyclerView.smoothScrollToPosition(currentIndex);
                    }

                    syncCurrentIndex();
                }
            }
        });

        // The return comes after the seek listener so that listener is always replaced, while the
        // two scroll listeners are added only once.
        if (scrollListenersAdded) {
            return;
        }
        scrollListenersAdded = true;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Item scales are recomputed on every scroll step so the zoom follows the finger.
                updateItemScales();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (userScrolling) {
                            // After a user drag settles, the index comes from the view the snap
                            // helper centred; a negative position skips the seek bar update.
                            currentIndex = recyclerView.getChildAdapterPosition(snapHelper.findSnapView(layoutManager));
                            if (currentIndex >= 0) {
                                updateProgress(false, true, currentIndex);
                            }
                            syncCurrentIndex();
                        }

                        // A seek-driven smooth scroll can stop short of its target, so it is
                        // started again until the first visible item matches the seek bar.
                        if (seekingByUser) {
                            currentIndex = seekBar.getProgress();
                            int firstVisiblePos = getFirstVisiblePosition();
                            if (firstVisiblePos != currentIndex) {
                                recyclerView.smoothScrollToPosition(currentIndex);
                            }
                        }

                        userScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Clearing snapPosition lets every item scale only by its distance from
                        // the centre while the user drags.
                        snapPosition = -1;
                        userScrolling = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // currentIndex follows the first visible item on every scroll, including
                // programmatic ones, but the seek bar moves only during a user drag.
                currentIndex = getFirstVisiblePosition();
                if (userScrolling && currentIndex >= 0) {
                    updateProgress(false, true, currentIndex);
                }
            }
        });
    }

    /**
     * scroll moves the list to the index and seek moves the seek bar; the currentIndex parameter
     * shadows the field, and the label and chapter name are always refreshed.
     */
    private void updateProgress(boolean scroll, boolean seek, int currentIndex) {
        progressTextView.setText(
            context.getResources().getString(
                R.string.knowledge_study_count_format,
                (currentIndex + 1),
                (seekBar.getMax() + 1)));

        if (scroll) {
            recyclerView.smoothScrollToPosition(currentIndex);
        }

        if (seek) {
            seekBar.setProgress((currentIndex));
        }

        chapterNameView.setText(getChapterName2());
    }

    public String getBookTitle() {
        // Both the press version name and the book name are needed; if either is missing, the
        // generic label is returned.
        if (timeline == null || TextUtils.isEmpty(timeline.getPressVersionName()) ||
            TextUtils.isEmpty(timeline.getBookName())) {
            return "教材";
        }

        return timeline.getPressVersionName() + " " + timeline.getBookName();
    }

    public String getChapterName2() {
        // Returns an empty string when currentIndex is negative, for example NO_POSITION from
        // getFirstVisiblePosition, or when the adapter gives no item.
        if (currentIndex < 0 || adapter == null || adapter.getItem(currentIndex) == null) {
            return "";
        } else {
            return adapter.getItem(currentIndex).getChapterName();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isTimelineEmpty() {
        return timeline == null || CommonUtils.isEmpty(timeline.getTimeline());
    }

    private int getFirstVisiblePosition() {
        // Prefers a fully visible item and falls back to a partly visible one; this can still be
        // NO_POSITION when the list has no children.
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstPosition == RecyclerView.NO_POSITION) {
            firstPosition = layoutManager.findFirstVisibleItemPosition();
        }

        return firstPosition;
    }

    public void openTimelineSet() {
        UmengEvent.onEvent(context, "kb_xxjd_Bszjc");
        // A placeholder timeline with an empty name and book id 0 is stored in the field so that
        // the settings screen always receives one.
        if (timeline == null) {
            timeline = new KnowledgeTimeLine();
            timeline.setPressVersionName("");
            timeline.setBookId(0L);
            timeline.setBookName("");
        }
        Intent intent = new Intent(context, TimeLineSetActivity.class);
        intent.putExtra("subject", this.subject.getSubject());
        intent.putExtra("timeline", timeline);
        // The screen opens only from an Activity context, with request code 2; with any other
        // context nothing happens.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 2);
        }
    }

    // 上报当前进度，请求结束后3秒内不再上报
    private void syncCurrentIndex() {
        // Only one save runs at a time, including its cooldown; calls during that window are
        // dropped, not queued.
        if (syncState != STATE_IDLE) {
            return;
        }
        if (currentIndex < 0) {
            return;
        }
        syncState = STATE_BUSY;
        // The index is captured so that later changes to currentIndex during the request do not
        // change what is stored on success.
        final int sentIndex = currentIndex;
        Flowable.just(sentIndex)
            .compose(YxSchedulers.applySchedulers())
            .flatMap(new Function<Integer, Publisher<YxHttpResult>>() {
                @Override
                public Publisher<YxHttpResult> apply(final Integer index) throws Exception {
                    // timeline.getBookId() needs a non-null timeline, which bindTimeline or
                    // openTimelineSet provides.
                    return timelineTask.saveTimelineIndex(subject.getSubject(), timeline.getBookId(), index)
                        .compose(YxSchedulers.applySchedulers());
                }
            })
            .flatMap(new Function<YxHttpResult, Flowable<Long>>() {
                @Override
                public Flowable<Long> apply(final YxHttpResult yxHttpResult) throws Exception {
                    if (yxHttpResult.isSuccess()) {
                        // On success this stores the index that was sent.
                        timeline.setCurrentTimelineIndex(sentIndex);
                    }
                    // The 3 second cooldown starts after the response, whether or not the save
                    // succeeded.
                    return Flowable.timer(3000, TimeUnit.MILLISECONDS);
                }
            })
            .onErrorResumeNext(Flowable.timer(3000, TimeUnit.MILLISECONDS))
            .subscribe(new YxSubscriber<Long>() {
                @Override
                public void onResult(Long aLong) {
                    // A request error is turned into the same 3 second timer, so syncState
                    // returns to IDLE here in both cases.
                    syncState = STATE_IDLE;
                }
            });
    }

    /**
     * Only the currently attached children are scaled; recycled views are scaled again when the
     * next scroll triggers this method.
     */
    private void updateItemScales() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            applyItemScale(view);
        }
    }

    /**
     * Example: with a 1080px list and a view centred at 600, ratio = 60 / 1080 ≈ 0.056, which
     * gives scaleX ≈ 0.972 and scaleY ≈ 0.944; beyond 0.1 (108px) the fixed 0.95 and 0.90 apply,
     * which match the formula at exactly 0.1.
     */
    private void applyItemScale(View view) {
        int position = layoutManager.getPosition(view);
        int recyclerWidth = recyclerView.getWidth();
        float viewCenterX = view.getLeft() + view.getWidth() / 2f;
        float recyclerCenterX = recyclerWidth / 2f;
        float ratio = Math.abs(recyclerCenterX - viewCenterX) / recyclerWidth;

        float scaleX;
        float scaleY;
        if ((snapPosition != -1 && position != snapPosition)
            || ratio > 0.1f) {
            scaleX = 0.95f;
            scaleY = 0.90f;
        } else {
            scaleX = 1 - ratio / 2;
            scaleY = 1 - ratio;
        }
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
    }
}
