/*
 * Hosts a live or playback screen that places a document view and a video container in a large and
 * a small frame, with slide-away top and bottom bars, a draggable small window and swipe gestures
 * for seeking, volume and brightness. setType must run first, because it inflates the matching bar
 * stubs and assigns the toggle, hand-up, chat and input views that many other methods use. Each
 * touch goes through ViewDragHelper for the small window and then through onTouchEvent, which
 * toggles the bars and routes a swipe through onScrollBegin, checkScrollDirection, onScrolling and
 * onScrollEnd; these show and dismiss overlay dialogs. One Handler drives both the bar auto-hide
 * and the hand-up timeout. Callers learn of changes through the five listener interfaces.
 */
package com.allalix.live.gensee.component;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.allalix.haofenshu.R;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.log.LogUtils;
import com.allalix.permission.Granter;
import com.allalix.permission.callback.OnGrantedListener;
import com.allalix.ui.YxTextView;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ToastUtils;

public class ContentView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives user-driven changes from the bars; it must be set before the chat toggle, a hand-up
     * change or the hand-up timeout runs, since those paths call it directly.
     */
    public interface OnToggleStatusChangeListener {

        void onHandUp(boolean handUp);

        void onVideoViewVisibilityChanged(boolean isVideoVisible);

        void onChatViewVisibilityChanged(boolean isChatVisible);

        void showVote();
    }

    /**
     * Told true when a drag of the small window is captured and false when that window is
     * released.
     */
    public interface OnDragViewLinstener {

        void onDragStateChanged(boolean isDrag);
    }

    public interface OnBackListener {

        void onBack();
    }

    /**
     * Called only when hideControls actually slides the bars away, not when they were already
     * hidden.
     */
    public interface OnTopAndBottomHideListener {

        void onTopAndBottomHide();
    }

    /**
     * Receives the seek target, in the same unit as duration, once per completed horizontal swipe.
     */
    public interface OnProgressChangedListener {

        void onProgressChanged(int progress);
    }

    private static final int MSG_HIDE_CONTROLS = 100;
    private static final int MSG_HAND_UP_TIMEOUT = 200;
    /**
     * Two minutes, 120000 ms, after which a raised hand is lowered by resetHandUp.
     */
    private static final int HAND_UP_TIMEOUT_MS = 2 * 60 * 1000;

    private ViewDragHelper dragHelper;
    private OnToggleStatusChangeListener toggleStatusListener;
    private OnBackListener backListener;
    private OnTopAndBottomHideListener topBottomHideListener;
    private OnDragViewLinstener dragViewListener;
    private OnProgressChangedListener progressChangedListener;


    /**
     * Playback position last pushed by setCurDuraation; a seek swipe starts from this value.
     */
    private int currentPosition;
    private Context context;
    private View rootView;
    private boolean isHandUp;
    /**
     * True while the bars are slid off screen; it gates both the animations and the touch
     * handling.
     */
    private boolean isControlsHidden;
    private boolean isLive;
    /**
     * Set from capture to release of the small window, so that moves during that drag are not read
     * as a seek, volume or brightness swipe.
     */
    private boolean isDraggingSmallView;
    /**
     * Stays false until setCanHandUp(true); until then the hand-up button only shows a wait toast.
     */
    private boolean canHandUp;

    /**
     * Filled after the first layout pass by the post in the constructor and zero before it.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Measured by posts in setType and zero until the bars are laid out, so a hide before that
     * animates by zero.
     */
    private int topBarHeight;
    private int bottomBarHeight;

    /**
     * In playback mode setType leaves inputBtn, chatView, handUpIcon and chatToggle null, so the
     * methods that use them apply to live mode only.
     */
    private Button inputBtn;
    ChatView chatView;
    ImageView handUpIcon;
    View videoToggle;
    View chatToggle;
    private View topBarView;
    private View bottomBarView;
    private YxTextView titleView;

    @BindView(R.id.error_layout)
    View mErrorView;
    @BindView(R.id.top_layout)
    View mTopLayout;
    @BindView(R.id.bottom_layout)
    View mBottomLayout;

    @BindView(R.id.problem_cursor_answer_error)
    View mLoading;
    @BindView(R.id.pad_right)
    View mVideoViewLayout;
    @BindView(R.id.activity_net_dialog_loading)
    GSVideoView mVideoView;
    @BindView(R.id.activity_wish_select_subject_top_bar)
    FrameLayout mLargeLayout;
    @BindView(R.id.form_view)
    View mSmallFrameLayout;
    @BindView(R.id.repeatModeTv)
    FrameLayout mSmallLayout;
    @BindView(R.id.speed_choice_tv)
    TextView mSpeedChoiceTv;
    @BindView(R.id.speed_guide_view)
    View mSpeedGuideView;
    @BindView(R.id.show_vote_iv)
    View mShowVoteIv;

    @BindView(R.id.teacher_default_view)
    View mTeacherDefaultView;

    @BindView(R.id.doc_view)
    GSDocViewGx mDocViewGx;

    @BindView(R.id.live_bottom_bar)
    ViewStub mLiveBottomBar;
    @BindView(R.id.live_top_bar)
    ViewStub mLiveTopBarVS;
    @BindView(R.id.playback_bottom_bar)
    ViewStub mPlaybackBottomBarVS;
    @BindView(R.id.playback_top_bar)
    ViewStub mPlaybackTopBarVS;


    public ContentView(Context context) {
        this(context, null);
    }

    public ContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as root attaches view_content directly, and ButterKnife then
        // binds the annotated fields from it.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_content, this);
        ButterKnife.bind(this, rootView);
        // Field initialisers have already run here, so isVideoSmall is true and the video view is
        // layered above the document, matching that starting value.
        setDocVideoOnTop(false);
        mShowVoteIv.setVisibility(GONE);
        mVideoView.setBackgroundColor(ContextCompat.getColor(context, R.color.c12));
        mDocViewGx.setBackgroundColor(ContextCompat.getColor(context, R.color.c12));
        // 50 dp in pixels; swipes that start closer than this to the right or bottom screen edge
        // are not taken as seek, volume or brightness gestures.
        dragThreshold = CommonUtils.dipToPx(context, 50);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Screen size is read after the first layout pass, and the first auto-hide of the bars is
        // scheduled from there, five seconds later.
        rootView.post(() -> {
            screenWidth = CommonUtils.getScreenWidth(context);
            screenHeight = CommonUtils.getScreenHeight(context);
            LogUtils.d("#####", "mScreenWidth = " + screenWidth + ",mScreenHeight = " + screenHeight);
            hideHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
        });

        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                LogUtils.e("tryCaptureView ");
                // Only the small window is draggable; returning false for other children leaves
                // their touches to onTouchEvent.
                if (child == mSmallFrameLayout) {
                    if ( dragViewListener != null ) {
                        dragViewListener.onDragStateChanged(true);
                    }
                    isDraggingSmallView = true;
                    return true;
                }
                return false;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                LogUtils.e("clampViewPositionHorizontal " + left + "," + dx);
                // Keeps the small window inside this view horizontally; for example, a width of
                // 1080, a window width of 360 and no padding allow left values from 0 to 720.
                final int leftBound = getPaddingLeft();
                final int rightBound = getWidth() - mSmallFrameLayout.getWidth();
                return Math.min(Math.max(left, leftBound), rightBound);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                LogUtils.e("clampViewPositionVertical " + top + "," + dy);
                // Same clamp vertically: a height of 1920 and a window height of 200 allow top
                // values from the top padding to 1720.
                final int topBound = getPaddingTop();
                final int bottomBound = getHeight() - mSmallFrameLayout.getHeight();
                return Math.min(Math.max(top, topBound), bottomBound);
            }

            // ViewDragHelper needs a positive range on an axis to start a drag there once the
            // touch slop is passed.
            @Override
            public int getViewHorizontalDragRange(View child) {
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // ViewDragHelper moves the child by offsetting it, and a later layout pass would
                // undo that; writing the final left and top into fresh margins keeps the window
                // where it was dropped. The new params carry no alignment rules, so any rules from
                // the layout file no longer apply.
                if (releasedChild == mSmallFrameLayout) {
                    int[] from = new int[2];
                    mSmallFrameLayout.getLocationOnScreen(from);
                    LogUtils.d("locationX=" + from[0] + "--locationY" + from[1]);
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(mSmallFrameLayout.getWidth(), mSmallFrameLayout.getHeight());
                    layoutParams.leftMargin = mSmallFrameLayout.getLeft() - getPaddingLeft();
                    layoutParams.topMargin = mSmallFrameLayout.getTop() - getPaddingTop();
                    mSmallFrameLayout.setLayoutParams(layoutParams);
                    if ( dragViewListener != null ) {
                        dragViewListener.onDragStateChanged(false);
                    }
                    isDraggingSmallView = false;
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the pending auto-hide and hand-up timeout messages so they do not run on a
        // detached view; a raised hand then stays raised.
        hideHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets ViewDragHelper claim a gesture that starts on the small window before the children
        // see it; onTouchEvent gets everything else.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * Call once: each ViewStub can be inflated only one time. Live mode adds a chat toggle that
     * starts disabled until setChatToggleEnable, plus the hand-up button, chat view and input
     * button; playback has only the title, the video toggle and back.
     */
    public void setType(boolean isLive) {
        this.isLive = isLive;
        if ( isLive ) {
            topBarView = mLiveTopBarVS.inflate();
            titleView = (YxTextView) topBarView.findViewById(R.id.title_view);
            videoToggle = topBarView.findViewById(R.id.video_toggle);
            chatToggle = topBarView.findViewById(R.id.chat_toggle);
            videoToggle.setActivated(true);
            chatToggle.setEnabled(false);
            videoToggle.setOnClickListener(this);
            chatToggle.setOnClickListener(this);
            topBarView.findViewById(R.id.ic_back).setOnClickListener(this);
            bottomBarView = mLiveBottomBar.inflate();
            handUpIcon = (ImageView) bottomBarView.findViewById(R.id.hand_up);
            handUpIcon.setOnClickListener(this);
            chatView = (ChatView) bottomBarView.findViewById(R.id.chat_view);
            inputBtn = (Button) bottomBarView.findViewById(R.id.input_btn);
            // Heights are read after layout; they set how far hideControls and showControls slide
            // the bars.
            topBarView.post(() -> topBarHeight = topBarView.getHeight());
            View liveBottomLayout =  bottomBarView.findViewById(R.id.live_bottom_Layout);
            // The live bottom height comes from its inner layout rather than from the whole
            // inflated view.
            liveBottomLayout.post(() -> bottomBarHeight = liveBottomLayout.getHeight());
        } else {
            topBarView = mPlaybackTopBarVS.inflate();
            titleView = (YxTextView) topBarView.findViewById(R.id.title_view);
            videoToggle = topBarView.findViewById(R.id.video_toggle);
            videoToggle.setActivated(true);
            videoToggle.setOnClickListener(this);
            topBarView.findViewById(R.id.ic_back).setOnClickListener(this);
            bottomBarView = mPlaybackBottomBarVS.inflate();
            topBarView.post(() -> topBarHeight = topBarView.getHeight());
            bottomBarView.post(() -> bottomBarHeight = bottomBarView.getHeight());
        }
    }

    /**
     * Shows the speed guide once: while the LivePref flag is set, the guide appears for two
     * seconds and the flag is cleared, and later calls keep the guide hidden.
     */
    public void showSpeedGuide() {
        if ( LivePref.isSpeedLiveBack() ) {
            mSpeedGuideView.setVisibility(VISIBLE);
            mSpeedGuideView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSpeedGuideView.setVisibility(GONE);
                }
            }, 2000);
            LivePref.setSpeedLiveBack(false);
        } else {
            mSpeedGuideView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * True means speaking is forbidden: the button stops taking clicks and shows the muted text
     * with the gray icon; false restores the prompt text and the white icon.
     */
    public void setInputEnabled(boolean isForbiddenSpeak) {
        inputBtn.setClickable(!isForbiddenSpeak);
        if ( isForbiddenSpeak ) {
            inputBtn.setText("禁言中");
            inputBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_icon_edit_gray, 0, 0, 0);
        } else {
            inputBtn.setText("点击输入评论");
            inputBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_icon_edit_white, 0, 0, 0);
        }
    }

    public void showErrorView(String desc, String btnStr, OnClickListener listener) {
        showErrorView(desc, btnStr, R.color.c12, listener);
    }

    /**
     * The button hides the error view before calling listener, so listener must be non-null, and
     * it may show the view again.
     */
    public void showErrorView(String desc, String btnStr, int bgColorResId, OnClickListener listener) {
        mErrorView.setVisibility(VISIBLE);
        mErrorView.setBackgroundResource(bgColorResId);
        TextView errorDescTv = (TextView) mErrorView.findViewById(R.id.error_desc);
        TextView errorBtn = (TextView) mErrorView.findViewById(R.id.error_btn);
        errorDescTv.setText(desc);
        errorBtn.setText(btnStr);
        errorBtn.setOnClickListener(v -> {
            mErrorView.setVisibility(INVISIBLE);
            listener.onClick(v);
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the loading view's space in the layout.
     */
    public void setLoadingVisible(boolean visible) {
        mLoading.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public Button getInputBtn() {
        return inputBtn;
    }

    public View getBottomBar() {
        return bottomBarView;
    }

    public GSVideoView getVideoView() {
        return mVideoView;
    }

    public GSDocViewGx getDocViewGx() {
        return mDocViewGx;
    }

    public ChatView getChatView() {
        return chatView;
    }

    /**
     * These are the frames that changingDocAndVideo empties and refills, so views a caller adds to
     * them are removed on each swap.
     */
    public FrameLayout getSmallLayout() {
        return mSmallLayout;
    }

    public FrameLayout getLargeLayout() {
        return mLargeLayout;
    }

    public TextView getSpeedChoiceTv() {
        return mSpeedChoiceTv;
    }

    /**
     * Swaps which of the document and the video container sits in the large frame, and does
     * nothing while the container is GONE. Both frames are emptied first because a view can have
     * only one parent.
     */
    @OnClick(R.id.pad_entrance)
    public void changingDocAndVideo() {
        if ( mVideoViewLayout.getVisibility() == View.GONE ) {
            return;
        }
        mSmallLayout.removeAllViews();
        mLargeLayout.removeAllViews();
        if ( isVideoSmall ) {
            mLargeLayout.addView(mVideoViewLayout);
            mSmallLayout.addView(mDocViewGx);
            isVideoSmall = false;
            // The view now in the small frame is layered above the one in the large frame.
            setDocVideoOnTop(true);
        } else {
            mLargeLayout.addView(mDocViewGx);
            mSmallLayout.addView(mVideoViewLayout);
            isVideoSmall = true;
            setDocVideoOnTop(false);
        }
    }
    @OnClick(R.id.show_vote_iv)
    public void showVoteClick() {
        if ( toggleStatusListener != null ) {
            toggleStatusListener.showVote();
        }
    }

    /**
     * Each bar button restarts the three-second hide countdown; back does not, and back is ignored
     * when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if ( v.getId() == R.id.chat_toggle ) {
            toggleChat();
            resetHideTimer();
        } else if ( v.getId() == R.id.video_toggle ) {
            toggleVideoVisibility();
            resetHideTimer();
        } else if ( v.getId() == R.id.hand_up ) {
            onHandUpClick();
            resetHideTimer();
        } else if ( v.getId() == R.id.ic_back && backListener != null ) {
            backListener.onBack();
        }
    }

    /**
     * Removing first keeps one pending hide, which now fires three seconds after the latest click.
     */
    private void resetHideTimer() {
        hideHandler.removeMessages(MSG_HIDE_CONTROLS);
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
    }

    public void hideControls() {
        if ( !isControlsHidden ) {
            isControlsHidden = true;
            // Over 300 ms the top bar slides up by its own height and the bottom bar down by its
            // own, ending at -topBarHeight and bottomBarHeight.
            ObjectAnimator.ofFloat(mTopLayout, "translationY", 0, -topBarHeight).setDuration(300).start();
            ObjectAnimator.ofFloat(mBottomLayout, "translationY", 0, bottomBarHeight).setDuration(300).start();
            if ( topBottomHideListener != null ) {
                topBottomHideListener.onTopAndBottomHide();
            }
        }
    }

    /**
     * Reverse of hideControls; it schedules no new hide, which onTouchEvent does on the following
     * ACTION_UP.
     */
    public void showControls() {
        if ( isControlsHidden ) {
            isControlsHidden = false;
            ObjectAnimator topCtrlAnimator = ObjectAnimator.ofFloat(mTopLayout, "translationY", -topBarHeight, 0)
                    .setDuration(300);
            topCtrlAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }


                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the top bar is back in place, the window's current attributes are
                    // written back unchanged.
                    WindowManager.LayoutParams attr = ((Activity) context).getWindow().getAttributes();
                    ((Activity) context).getWindow().setAttributes(attr);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            topCtrlAnimator.start();
            ObjectAnimator.ofFloat(mBottomLayout, "translationY", bottomBarHeight, 0).setDuration(300).start();
        }
    }

    /**
     * When the video is in the small frame, this flips the frame and the video view together. When
     * the video is large it only hides them, so from that state it never shows the small frame.
     */
    public void toggleSmallVideo() {
        if ( isVideoSmall ) {
            if ( mSmallFrameLayout.getVisibility() == VISIBLE ) {
                mSmallFrameLayout.setVisibility(GONE);
                mVideoView.setVisibility(GONE);
                isVideoVisible = false;
                ToastUtils.show(context, context.getString(R.string.hide_video));
            } else {
                mSmallFrameLayout.setVisibility(VISIBLE);
                mVideoView.setVisibility(VISIBLE);
                isVideoVisible = true;
            }
        } else {
            mSmallFrameLayout.setVisibility(GONE);
            mVideoView.setVisibility(GONE);
            isVideoVisible = false;
            ToastUtils.show(context, context.getString(R.string.hide_video));
        }
        videoToggle.setActivated(isVideoVisible);
        if ( toggleStatusListener != null ) {
            toggleStatusListener.onVideoViewVisibilityChanged(isVideoVisible);
        }
    }

    /**
     * Shows or hides the small frame together with whichever view is in it: the video when
     * isVideoSmall is true, the document otherwise. isVideoVisible and the toggle's activated
     * state follow the small frame's visibility, not the video view's.
     */
    private void toggleVideoVisibility() {
        if ( mSmallFrameLayout.getVisibility() == VISIBLE ) {
            mSmallFrameLayout.setVisibility(GONE);
            if ( isVideoSmall ) {
                mVideoView.setVisibility(GONE);
            } else {
                mDocViewGx.setVisibility(GONE);
            }
            ToastUtils.show(context, context.getString(R.string.hide_video));
        } else {
            mSmallFrameLayout.setVisibility(VISIBLE);
            if ( isVideoSmall ) {
                mVideoView.setVisibility(VISIBLE);
            } else {
                mDocViewGx.setVisibility(VISIBLE);
            }
        }
        videoToggle.setActivated(mSmallFrameLayout.getVisibility() == VISIBLE);
        isVideoVisible = mSmallFrameLayout.getVisibility() == VISIBLE;
        if (toggleStatusListener != null) {
            toggleStatusListener.onVideoViewVisibilityChanged(isVideoVisible);
        }
    }

    /**
     * Flips the chat state and reports it; the chat toggle is wired only in live mode.
     */
    public void toggleChat() {
        isChatVisible = !isChatVisible;
        chatToggle.setActivated(isChatVisible);
        if ( !isChatVisible ) {
            ToastUtils.show(context, "评论区已隐藏");
        }
        toggleStatusListener.onChatViewVisibilityChanged(isChatVisible);
    }

    /**
     * Enables the chat toggle, which setType left disabled, and sets chat visibility to active
     * without notifying the listener.
     */
    public void setChatToggleEnable(boolean active) {
        isChatVisible = active;
        chatToggle.setEnabled(true);
        chatToggle.setClickable(true);
        chatToggle.setActivated(active);
    }

    public void hideVoteButton() {
        mShowVoteIv.setVisibility(View.GONE);
    }

    public void showVoteButton() {
        mShowVoteIv.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order. If raising is not yet allowed, a toast appears. With no listener,
     * nothing happens. Otherwise microphone permission is needed: if granted, the hand toggles at
     * once; if not, an explanation dialog appears whose button asks for the permission.
     */
    public void onHandUpClick() {
        if ( !canHandUp ) {
            ToastUtils.show(context, "请稍等，正在加入直播间");
            return;
        }
        if ( toggleStatusListener != null ) {
            if ( ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED ) {
                toggleHandUpState();
            } else {
                // The dialog is not cancelable, so the only way out is its button, which dismisses
                // it and then asks for the permission.
                DialogUtil.createMessageDialogWithTitle(context,
                        context.getString(R.string.dialog_msg_hand_up), context.getString(R.string.dialog_title_hand_up))
                        .setPositiveButton(R.string.i_know, (dialog, which) -> {
                            dialog.dismiss();
                            requestRecordPermission();
                        })
                        .setCancelable(false).create().show();
            }
        }
    }

    /**
     * The context must be a FragmentActivity. Only the granted path toggles the hand; a denial
     * leaves it unchanged.
     */
    private void requestRecordPermission() {
        Granter.with((FragmentActivity) context)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnGrantedListener() {
                    @Override
                    public void onGranted() {
                        toggleHandUpState();
                    }
                });
    }

    public void setCanHandUp(boolean canHandUp) {
        this.canHandUp = canHandUp;
    }

    public void setTeacherDefaultViewVisibility(boolean show) {
        mTeacherDefaultView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSmallLayoutVisibility(boolean visible) {
        mSmallLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Raising schedules a two-minute auto-lower, and lowering removes it, so a timeout left from
     * an earlier raise cannot lower a later one early.
     */
    private void toggleHandUpState() {
        isHandUp = !isHandUp;
        handUpIcon.setImageResource(isHandUp ? R.drawable.video_button_handsup_no : R.drawable.video_button_handsup);
        if ( isHandUp ) {
            hideHandler.sendEmptyMessageDelayed(MSG_HAND_UP_TIMEOUT, HAND_UP_TIMEOUT_MS);
        } else {
            hideHandler.removeMessages(MSG_HAND_UP_TIMEOUT);
        }
        ToastUtils.show(context, isHandUp ? context.getString(R.string.hand_up_success) : context.getString(R.string.hand_up_cancle));
        toggleStatusListener.onHandUp(isHandUp);
    }

    /**
     * Only one of the two views gets the top and media-overlay z-order; true puts the document
     * above the video.
     */
    private void setDocVideoOnTop(boolean isOnTop) {
        mDocViewGx.setZOrderOnTop(isOnTop);
        mDocViewGx.setZOrderMediaOverlay(isOnTop);
        mVideoView.setZOrderOnTop(!isOnTop);
        mVideoView.setZOrderMediaOverlay(!isOnTop);
        requestLayout();
    }

    /**
     * Sent by the timeout message; unlike toggleHandUpState, it shows no toast and leaves pending
     * messages alone.
     */
    public void resetHandUp() {
        isHandUp = false;
        handUpIcon.setImageResource(R.drawable.video_button_handsup);
        toggleStatusListener.onHandUp(isHandUp);
    }

    public void setOnToggleStatusChangeListener(OnToggleStatusChangeListener listener) {
        toggleStatusListener = listener;
    }

    public void setOnDragViewLinstener(OnDragViewLinstener dragViewListener) {
        this.dragViewListener = dragViewListener;
    }

    public void setOnBackListener(OnBackListener listener) {
        backListener = listener;
    }

    public void setOnTopAndBottomHideListener(OnTopAndBottomHideListener listener) {
        topBottomHideListener = listener;
    }

    public void setmOnProgressChangedListener(OnProgressChangedListener l) {
        progressChangedListener = l;
    }

    /**
     * isVideoSmall starts true, with the video in the small frame; isVideoVisible mirrors the
     * small frame's visibility; isChatVisible tracks the chat toggle.
     */
    private boolean isVideoSmall = true;
    private boolean isVideoVisible = true;
    private boolean isChatVisible = true;

    /**
     * The no-argument Handler posts to the looper of the thread that builds the view, so both
     * timeouts run on that thread.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if ( MSG_HIDE_CONTROLS == msg.what ) {
                hideControls();
            } else if ( MSG_HAND_UP_TIMEOUT == msg.what ) {
                resetHandUp();
            }
        }
    };

    protected int duration;
    protected int startVolume;
    protected Dialog brightnessDialog;
    protected Dialog volumeDialog;

    protected Dialog durationDialog;
    protected ProgressBar durationProgressBar;
    protected ProgressBar volumeProgressBar;
    protected ProgressBar brightnessProgressBar;
    protected TextView currentTimeTv;
    protected TextView durationTv;
    protected ImageView durationTipIcon;
    /**
     * Pixels a finger must travel on either axis before checkScrollDirection picks a gesture.
     */
    protected int scrollThreshold = 80;


    protected int dragThreshold;
    protected boolean isChangingVolume = false;
    protected boolean isChangingBrightness = false;
    protected boolean isChangingPosition = false;

    protected boolean isFirstScroll = false;
    protected AudioManager audioManager;
    /**
     * Stays -1 until adjustBrightness first reads the window value.
     */
    protected float screenBrightness = -1;
    /**
     * Divisor for the seek distance: 2 halves how far a swipe moves the position.
     */
    protected float seekRatio = 1;

    protected Drawable seekBarDrawable;
    protected Drawable seekBarThumbDrawable;
    protected Drawable seekBarBgDrawable;
    protected Drawable volumeProgressDrawable;
    protected Drawable brightnessProgressDrawable;
    protected Drawable durationProgressDrawable;
    /**
     * -11 marks a colour as unset; showDurationDialog applies only values other than -11.
     */
    protected int currentTimeColor = -11;
    protected int durationTextColor = -11;

    /**
     * Total length, in the same unit as positions; with zero, every seek target clamps to 0.
     */
    public void setTotalDuration(int duration) {
        this.duration = duration;
    }

    /**
     * checkScrollDirection copies this into startPosition when a seek begins, so it should be kept
     * current.
     */
    public void setCurDuraation(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Negative ratios are ignored. A zero ratio is stored; a nonzero swipe then gives an infinite
     * target, which the clamps in onScrolling turn into 0 or duration.
     */
    public void setSeekRatio(float seekRatio) {
        if ( seekRatio < 0 ) {
            return;
        }
        this.seekRatio = seekRatio;
    }

    protected float downX;
    protected float downY;
    protected int startPosition;

    /**
     * ViewDragHelper sees every event first, so a small-window drag goes on after capture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        y = event.getY();
        // While the bars show, touches above topBarHeight, or in playback below screenHeight minus
        // bottomBarHeight, are consumed here. A down pauses the auto-hide, and an up or cancel
        // reschedules it for three seconds, without toggling the bars or starting a swipe.
        if ( !isControlsHidden && (y < topBarHeight || (!isLive && y > screenHeight - bottomBarHeight))) {//解决与TopBar点击事件冲突
            if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                hideHandler.removeMessages(MSG_HIDE_CONTROLS);
            } else if ( MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction() ) {
                hideHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
            }
            return true;
        }
        // A down toggles the bars: visible bars hide at once, and hidden bars are shown after any
        // pending hide is removed.
        if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
            onScrollBegin(x, y);
            if ( !isControlsHidden ) {
                hideControls();
            } else {
                hideHandler.removeMessages(MSG_HIDE_CONTROLS);
                showControls();
            }
        } else if ( event.getAction() == MotionEvent.ACTION_MOVE ) {
            // Moves that belong to a small-window drag are not treated as swipes.
            if ( !isDraggingSmallView ) {
                float deltaX = x - downX;
                float deltaY = y - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                LogUtils.e("ACTION_MOVE", "deltaX = " + deltaX + ",deltaY = " + deltaY);

                // The direction is checked again on each move until one of the three modes is
                // chosen, so a move under the threshold picks nothing.
                if ( !isChangingPosition && !isChangingVolume && !isChangingBrightness ) {
                    checkScrollDirection(absDeltaX, absDeltaY);
                }
                LogUtils.e("#####", "mChangePosition = " + isChangingPosition + ",mChangeVolume = " + isChangingVolume + ",mBrightness = " + isChangingBrightness);

                onScrolling(deltaX, deltaY, y);
            }
        } else if ( event.getAction() == MotionEvent.ACTION_UP ) {
            if ( !isControlsHidden ) {
                // If a tap left the bars showing, they hide again five seconds later.
                hideHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
            }
            // Listeners receive the position shown during the drag: targetPosition from
            // onScrolling, which scales by duration and seekRatio.
            onScrollEnd(targetPosition);
        }
        return true;
    }

    /**
     * Records the down point that all later deltas are measured from and clears the mode chosen by
     * the previous gesture.
     */
    protected void onScrollBegin(float x, float y) {
        downX = x;
        downY = y;

        isChangingVolume = false;
        isChangingPosition = false;
        isChangingBrightness = false;
        isFirstScroll = true;
    }

    /**
     * Horizontal wins whenever absDeltaX reaches the threshold, even when the vertical move is
     * larger. A seek starts only in playback and only when the finger went down more than
     * dragThreshold left of the right screen edge; screenWidth 1080 and dragThreshold 150 rule out
     * a downX above 930.
     */
    protected void checkScrollDirection(float absDeltaX, float absDeltaY) {
        if ( absDeltaX > scrollThreshold || absDeltaY > scrollThreshold ) {
            if ( absDeltaX >= scrollThreshold ) {
                float downDistance = Math.abs(screenWidth - downX);
                if ( downDistance > dragThreshold && !isLive ) {
                    isChangingPosition = true;
                    startPosition = currentPosition;
                }
            } else {
                // Vertical gestures need the down point more than dragThreshold above the screen
                // bottom. Only the first vertical check can pick brightness, for the left half;
                // isFirstScroll is false afterwards, so later checks can pick only volume.
                float downDistance = Math.abs(screenHeight - downY);
                boolean changeVerticalParam = false;//是否改变亮度或音量
                if ( downDistance > dragThreshold ) {
                    changeVerticalParam = true;
                }
                if ( isFirstScroll ) {
                    isChangingBrightness = changeVerticalParam && downX < screenWidth * 0.5f;
                    isFirstScroll = false;
                }
                if ( !isChangingBrightness ) {
                    isChangingVolume = changeVerticalParam;
                    // startVolume is read again on each check until volume mode is chosen, and the
                    // last value read is the base for onScrolling.
                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
        }
    }


    protected int targetPosition;

    protected void onScrolling(float deltaX, float deltaY, float y) {
        if ( isChangingPosition ) {
            // Scrubbing maps a full screen-width swipe to the whole duration, divided by
            // seekRatio. For example, duration 3600000, screenWidth 1080, deltaX 270 and seekRatio
            // 1 give startPosition + 900000. The result is kept between zero and duration.
            targetPosition = (int) (startPosition + ((duration * deltaX) / screenWidth / seekRatio));
            if ( targetPosition > duration )
                targetPosition = duration;
            if ( targetPosition < 0 )
                targetPosition = 0;
            String curTime = DateUtils.formatTime(targetPosition);
            String totalTime = DateUtils.formatTime(duration);
            //显示滑动dialog
            showDurationDialog(deltaX, curTime, targetPosition, totalTime, duration);
        } else if ( isChangingVolume ) {
            // Negated so that an upward swipe raises the level. Volume is measured from
            // startVolume, not from the previous move: max 15, screenHeight 1920 and an upward
            // swipe of 640 px give deltaVolume 15, so a third of the screen height spans the whole
            // range.
            deltaY = -deltaY;
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int deltaVolume = (int) (max * deltaY * 3 / screenHeight);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + deltaVolume, 0);

            // The dialog percent uses the same scale: startVolume 5 of 15 plus that swipe gives
            // 33.3 + 100, or 133 as an int.
            int volumePercent = (int) (startVolume * 100.0 / max + deltaY * 3 * 100 / screenHeight);
            //显示控制声音音量dialog
            showVolumeDialog(-deltaY, volumePercent);
        } else if ( !isChangingPosition && isChangingBrightness ) {
            // Brightness moves by the fraction of screen height travelled since the last move, and
            // downY is then reset, so the changes add up step by step; 96 px up on 1920 adds 0.05.
            deltaY = -deltaY;
            float deltaBrightness = deltaY / screenHeight;
            //显示亮度dialog
            adjustBrightness(deltaBrightness);
            downY = y;
        }
    }

    /**
     * Runs on every ACTION_UP. All three dialogs are dismissed and dropped, so the next gesture
     * builds fresh ones. Only a seek reports a position, and exceptions from the listener are
     * logged rather than passed on.
     */
    protected void onScrollEnd(int position) {
        //关闭滑动dialog
        dismissDurationDialog();
        //关闭音量dialog
        dismissVolumeDialog();
        //关闭亮度dialog
        dismissBrightnessDialog();

        //改变视频图像的位置
        if ( isChangingPosition ) {
            if ( progressChangedListener != null ) {
                try {
                    progressChangedListener.onProgressChanged(position);
                } catch (Exception e) {
                    LogUtils.d("touchSurfaceUp", e.getMessage());
                }
            }
        }
    }

    /**
     * A window value of zero or below, including the -1 that means no override, starts from 0.5,
     * and a value such as 0.005 is raised to 0.01. The sum is then kept between 0.01 and 1.0.
     */
    protected void adjustBrightness(float deltaBrightness) {
        screenBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
        if ( screenBrightness <= 0.00f ) {
            screenBrightness = 0.50f;
        } else if ( screenBrightness < 0.01f ) {
            screenBrightness = 0.01f;
        }
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.screenBrightness = screenBrightness + deltaBrightness;
        if ( attributes.screenBrightness > 1.0f )
            attributes.screenBrightness = 1.0f;
        else if ( attributes.screenBrightness < 0.01f )
            attributes.screenBrightness = 0.01f;
        showBrightnessDialog(attributes.screenBrightness);
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    /**
     * Builds the seek dialog on first use and afterwards only updates its texts, progress and
     * direction icon. The not-focusable and not-touchable flags let touches keep reaching this
     * view while the dialog shows.
     */
    protected void showDurationDialog(float deltaX, String curTime, int curTimeInt, String totalTime, int totalTimeInt) {
        if ( durationDialog == null ) {
            View localView =
                    LayoutInflater.from(context).inflate(R.layout.layout_video_progress_dialog, null);
            if ( localView.findViewById(R.id.duration_progressbar) instanceof ProgressBar ) {
                durationProgressBar = (ProgressBar) localView.findViewById(R.id.duration_progressbar);
                if ( durationProgressDrawable != null ) {
                    durationProgressBar.setProgressDrawable(durationProgressDrawable);
                }
            }
            if ( localView.findViewById(R.id.tv_current) instanceof TextView ) {
                currentTimeTv = (TextView) localView.findViewById(R.id.tv_current);
            }
            if ( localView.findViewById(R.id.tv_duration) instanceof TextView ) {
                durationTv = (TextView) localView.findViewById(R.id.tv_duration);
            }
            if ( localView.findViewById(R.id.duration_image_tip) instanceof ImageView ) {
                durationTipIcon = (ImageView) localView.findViewById(R.id.duration_image_tip);
            }
            durationDialog = new Dialog(context, R.style.video_style_dialog_progress);
            durationDialog.setContentView(localView);
            durationDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            durationDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            durationDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The dialog is sized to this view and placed at its screen location with top gravity,
            // so it covers the view.
            durationDialog.getWindow().setLayout(getWidth(), getHeight());
            if ( durationTextColor != -11 && durationTv != null ) {
                durationTv.setTextColor(durationTextColor);
            }
            if ( currentTimeColor != -11 && currentTimeTv != null ) {
                currentTimeTv.setTextColor(currentTimeColor);
            }

            WindowManager.LayoutParams localLayoutParams = durationDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

            int[] localInt = new int[2];
            getLocationOnScreen(localInt);
            localLayoutParams.x = localInt[0];
            localLayoutParams.y = localInt[1];
            durationDialog.getWindow().setAttributes(localLayoutParams);
        }

        if ( !durationDialog.isShowing() ) {
            durationDialog.show();
        }
        if ( currentTimeTv != null ) {
            currentTimeTv.setText(curTime);
        }
        if ( durationTv != null ) {
            durationTv.setText(" / " + totalTime);
        }
        // Progress is a percentage, and a total of zero skips the update; 900000 of 3600000 gives
        // 25.
        if ( totalTimeInt > 0 && durationProgressBar != null ) {
            durationProgressBar.setProgress(100 * curTimeInt / totalTimeInt);
        }
        // A rightward swipe shows one direction icon, and a zero or leftward swipe shows the
        // other.
        if ( deltaX > 0 ) {
            if ( durationTipIcon != null ) {
                durationTipIcon.setBackgroundResource(R.drawable.live_icon_kj);
            }
        } else {
            if ( durationTipIcon != null ) {
                durationTipIcon.setBackgroundResource(R.drawable.live_icon_ht);
            }
        }
    }

    /**
     * With the reference cleared, the next showDurationDialog inflates a new dialog.
     */
    protected void dismissDurationDialog() {
        if ( durationDialog != null ) {
            durationDialog.dismiss();
            durationDialog = null;
        }
    }

    /**
     * Built with the same lazy pattern and overlay flags as the seek dialog but anchored top-left;
     * each move only updates the progress bar.
     */
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        if ( volumeDialog == null ) {
            View localView =
                    LayoutInflater.from(context).inflate(R.layout.layout_video_volume_dialog, null);
            if ( localView.findViewById(R.id.volume_progressbar) instanceof ProgressBar ) {
                volumeProgressBar = (ProgressBar) localView.findViewById(R.id.volume_progressbar);
                if ( volumeProgressDrawable != null && volumeProgressBar != null ) {
                    volumeProgressBar.setProgressDrawable(volumeProgressDrawable);
                }
            }
            volumeDialog = new Dialog(context, R.style.video_style_dialog_progress);
            volumeDialog.setContentView(localView);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            volumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = volumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

            // These attributes replace the WRAP_CONTENT layout set above with this view's width
            // and height.
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

            int[] localInt = new int[2];
            getLocationOnScreen(localInt);
            localLayoutParams.x = localInt[0];
            localLayoutParams.y = localInt[1];
            volumeDialog.getWindow().setAttributes(localLayoutParams);
        }

        if ( !volumeDialog.isShowing() ) {
            volumeDialog.show();
        }

        if ( volumeProgressBar != null ) {
            volumeProgressBar.setProgress(volumePercent);
        }
    }

    protected void dismissVolumeDialog() {
        if ( volumeDialog != null ) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }

    /**
     * Anchored top-right; a brightness of 0.01 to 1.0 maps to progress 1 to 100.
     */
    protected void showBrightnessDialog(float brightness) {
        if ( brightnessDialog == null ) {
            View localView =
                    LayoutInflater.from(context).inflate(R.layout.layout_video_brightness_dialog, null);
            if ( localView.findViewById(R.id.brightness_progressbar) instanceof ProgressBar ) {
                brightnessProgressBar = (ProgressBar) localView.findViewById(R.id.brightness_progressbar);
                if ( brightnessProgressDrawable != null && brightnessProgressBar != null ) {
                    brightnessProgressBar.setProgressDrawable(brightnessProgressDrawable);
                }
            }
            brightnessDialog = new Dialog(context, R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(localView);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

            int[] localInt = new int[2];
            getLocationOnScreen(localInt);
            localLayoutParams.x = localInt[0];
            localLayoutParams.y = localInt[1];
            brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }

        if ( !brightnessDialog.isShowing() ) {
            brightnessDialog.show();
        }

        if ( brightnessProgressBar != null ) {
            brightnessProgressBar.setProgress((int) (brightness * 100));
        }
    }

    /**
     * With the field cleared, the next brightness swipe builds the dialog again.
     */
    protected void dismissBrightnessDialog() {
        if ( brightnessDialog != null ) {
            brightnessDialog.dismiss();
            brightnessDialog = null;
        }
    }
}
