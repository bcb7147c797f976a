/*
 * Runs a live-class screen: it reads a course description passed in as JSON, connects the live
 * video view, a floating popup window, the chat list, the text input and voice hand-up to the live
 * SDK's listeners, and reports interaction counts when the user confirms leaving. Playback is
 * started from onResume after a 500 ms delay, with a Wi-Fi check first, and the pending start is
 * removed in onPause. SDK and room callbacks move their UI work onto the main thread with
 * runOnUiThread or the weak handler. The popup and the main video container swap the video and the
 * document view according to isVideoMain. statisticsReq collects counts from chat sends, delayed
 * hand-ups and speak entries, and those counts are sent only from the exit dialog's confirm
 * button.
 */
package com.allalix.live.gensee.cclive.live;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.livemodule.live.DWLiveChatListener;
import com.bokecc.livemodule.live.DWLiveCoreHandler;
import com.bokecc.livemodule.live.DWLiveRTCListener;
import com.bokecc.livemodule.live.doc.LiveDocComponent;
import com.bokecc.livemodule.live.morefunction.rtc.RTCVideoLayout;
import com.bokecc.livemodule.live.room.LiveRoomLayout;
import com.bokecc.livemodule.live.video.LiveVideoView;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.base.LiveBaseActivity;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.cclive.CCLiveRoomLayout;
import com.allalix.live.gensee.cclive.FloatingPopupWindow;
import com.allalix.live.gensee.cclive.live.vote.FunctionHandler;
import com.allalix.live.gensee.component.InputView;
import com.allalix.live.gensee.entity.CourseInfo;
import com.allalix.live.gensee.task.LiveTask;
import com.allalix.live.gensee.utils.KeyboardWatcher;
import com.allalix.live.gensee.utils.Utils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.lives.request.LiveStatisticsReq;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Acts as its own chat, RTC and keyboard listener; initViews registers it for chat and RTC with
 * the core handler, and only when DWLiveCoreHandler.a() returns a handler.
 */
public class CCLiveActivity extends LiveBaseActivity implements DWLiveChatListener, DWLiveRTCListener, KeyboardWatcher
        .OnKeyboardToggleListener {
    View contentView;
    RelativeLayout topLayout;
    RelativeLayout videoContainer;
    LiveVideoView videoView;
    RTCVideoLayout rtcLayout;
    CCLiveRoomLayout roomLayout;
    FloatingPopupWindow popupWindow;
    FunctionHandler functionHandler;
    LiveDocComponent docComponent;
    ConstraintLayout gestureLayout;
    TextView gestureTextView;
    ViewStub waitStub;
    YxAlertDialog exitDialog;
    private CCChatView chatView;
    private View waitView;
    private InputView inputView;
    private KeyboardWatcher keyboardWatcher;
    /**
     * Guards openMic so the mic dialog is posted once per speak session; onDisconnectSpeak and
     * onSpeakError set it back to false.
     */
    private boolean isMicOpening;
    private AlertDialog micDialog;
    /**
     * When true, the video sits in videoContainer and the document sits in the popup. When false,
     * the two are swapped. onCreate sets it to false before the first switch.
     */
    private boolean isVideoMain = true;
    /**
     * Mirrors the chat toggle state. It is written here and not read anywhere in this class.
     */
    private boolean isMsgListEnabled = false;
    /**
     * A ViewStub can be inflated only once, so the inflate listener sets this flag. showWaitView
     * then uses it to choose between inflating the stub and showing the existing view.
     */
    private boolean isWaitInflated = false;
    private LiveTask liveTask;
    private CourseInfo courseInfo;
    private String courseInfoJson;
    private LiveStatisticsReq statisticsReq;
    /**
     * Kept in a field so that turning the toggle off, or onDestroy, can cancel a connect that is
     * still waiting.
     */
    private Runnable handUpRunnable;
    /**
     * Kept in a field so onPause can remove a play start that has not run yet.
     */
    private Runnable playRunnable;
    /**
     * Receives callbacks from the room layout. The callbacks that change the UI or the orientation
     * run their work through runOnUiThread.
     */
    LiveRoomLayout.LiveRoomStatusListener statusListener = new LiveRoomLayout.LiveRoomStatusListener() {
        @Override
        public void a(boolean isClicked) {
            if (DWLiveCoreHandler.a() == null) {
                return;
            }
        }

        @Override
        public void a() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showExitDialog();
                }
            });
        }

        @Override
        public void b() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            });
        }

        @Override
        public void a(int position) {

        }

        @Override
        public void c() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows a tip whose close button finishes the activity.
                    showErrorAndClose("您已被踢出直播间");
                }
            });
        }
    };
    /**
     * Holds the activity only through a weak reference. It runs the delayed hand-up connect, the
     * mic dialog post and the error tip.
     */
    private WeakHandler handler = new WeakHandler(this);
    /**
     * Maps video callbacks onto the room layout's playing flag. f() also ends the session with the
     * live_end tip, and a(boolean) treats any value as the live having started.
     */
    private LiveVideoView.OnVideoStateListener videoStateListener = new LiveVideoView.OnVideoStateListener() {
        @Override
        public void a() {
            roomLayout.setVideoPlaying(true);
        }

        @Override
        public void b() {
            roomLayout.setVideoPlaying(false);
        }

        @Override
        public void c() {
            roomLayout.setVideoPlaying(true);
        }

        @Override
        public void d() {
            roomLayout.setVideoPlaying(false);
        }

        @Override
        public void g() {
        }

        @Override
        public void e() {
            roomLayout.setVideoPlaying(false);
        }

        @Override
        public void f() {
            roomLayout.setVideoPlaying(false);
            showErrorAndClose(getString(R.string.live_end));
        }

        @Override
        public void a(DWLive.PlayStatus status) {
            // PLAYING goes through onLiveStarted. PREPARING hides the popup and shows the wait
            // view. Any other status is ignored.
            switch (status) {
                case PLAYING:
                    onLiveStarted();
                    break;
                case PREPARING:
                    roomLayout.setVideoPlaying(false);
                    popupWindow.dismiss();
                    showWaitView();
                    break;
            }
        }

        @Override
        public void a(String errorMsg) {
            roomLayout.setVideoPlaying(false);
        }

        @Override
        public void a(boolean isMicOn) {
            onLiveStarted();
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        // 防止屏幕息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstance);
        setContentView(R.layout.activity_cc_live);

        // initViews must run first, because checkDocComponent adds the document view to
        // popupWindow, which initViews creates.
        initViews();
        checkDocComponent();
        // Forcing false and then switching puts the video into the popup and the document view, if
        // one exists, into the main container.
        isVideoMain = false;
        switchVideoAndDoc();
        bindRoomListener();

        if (savedInstance == null) {
            courseInfoJson = getIntent().getStringExtra("course_info");
        } else {
            courseInfoJson = savedInstance.getString("course_info");
        }
        courseInfoJson = getIntent().getStringExtra("course_info");

        // With no course JSON there is nothing to report on exit, so the activity finishes. The
        // return keeps the rest of setup from running with a null courseInfo.
        if (TextUtils.isEmpty(courseInfoJson)) {
            finish();
            return;
        }

        // Parsed once here. showExitDialog later reads the course id and meeting key from it for
        // the statistics report.
        courseInfo = (CourseInfo) JsonUtils.fromJson(courseInfoJson, (Type) CourseInfo.class);
        liveTask = new LiveTask();
        statisticsReq = new LiveStatisticsReq();

        functionHandler = new FunctionHandler();
        functionHandler.init(this);
        // Errors from FunctionHandler end the session through the same tip-and-close path as a
        // kick-out.
        functionHandler.setExceptionHandler(this::showErrorAndClose);

        // Tapping the popup flips which view is main and rebuilds both containers.
        popupWindow.setOnPopClickListener(() -> {
            isVideoMain = !isVideoMain;
            switchVideoAndDoc();
        });

        roomLayout.setOnToggleStatusChangeListener(new CCLiveRoomLayout.OnToggleStatusChangeListener() {
            @Override
            public void onChatToggle(boolean isOpen) {
                isMsgListEnabled = isOpen;
                chatView.setMsgListEnable(isOpen);
            }

            @Override
            public void onDocToggle(boolean isOpen) {
                if (isOpen) {
                    popupWindow.showAtLocation(contentView);
                } else {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onHandUpToggle(boolean isOpen) {
                if (isOpen) {
                    // Joining the voice call waits two seconds after the hand-up toggle; turning
                    // the toggle off within that window cancels the delayed connect.
                    handUpRunnable = new Runnable() {
                        @Override
                        public void run() {
                            statisticsReq.incrementCountB();
                            DWLive.getInstance().startVoiceRTCConnect();
                        }
                    };
                    // Count B is incremented only when the delayed connect actually runs, so a
                    // hand-up that is cancelled within 2000 ms is not counted.
                    handler.postDelayed(handUpRunnable, 2000);

                } else {
                    handler.removeCallbacks(handUpRunnable);
                    DWLive.getInstance().disConnectApplySpeak();
                }
            }

            @Override
            public void onInputClick() {
                inputView.showInput();
            }

            @Override
            public void onMenuClick() {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the course JSON so it is available in the bundle if the activity is recreated.
        outState.putString("course_info", courseInfoJson);
    }

    /**
     * Sizes the chat list as a quarter of the screen width and two thirds of its height. For
     * example, a 1920x1080 display gives 480 x 720 px. The cast requires the chat view's parent to
     * be a RelativeLayout, otherwise it throws a ClassCastException.
     */
    private void adjustChatLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatView.getLayoutParams();
        layoutParams.width = screenWidth / 4;
        layoutParams.height = screenHeight * 2 / 3;
        chatView.setLayoutParams(layoutParams);

        Button btn_input = roomLayout.getInputButton();

        ViewGroup.LayoutParams lpButton = btn_input.getLayoutParams();
        // Gives the input button the same width as the chat list so the two line up.
        lpButton.width = layoutParams.width;
        btn_input.setLayoutParams(lpButton);
    }

    private void showWaitView() {
        // The first call inflates the stub, and the inflate listener then sets the flag. Later
        // calls only make the existing view visible again.
        if (!isWaitInflated) {
            waitView = waitStub.inflate();
        } else if (null != waitView) {
            waitView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The wait view is only hidden here; showWaitView makes it visible again on a later
     * PREPARING state.
     */
    private void hideWaitView() {
        if (null != waitView) {
            waitView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        functionHandler.setRootView(contentView);

        // A new runnable is built on each resume. On Wi-Fi, play starts at once. Otherwise the
        // popup is hidden and a tip lets the user choose to continue on mobile data.
        playRunnable = () -> {
            if (NetWorkStateUtils.isWifiConnected(this)) {
                startPlay();
            } else {
                popupWindow.dismiss();
                roomLayout.showTip(getString(R.string.wifi_error), getString(R.string.continue_to_play), view -> {
                    startPlay();
                });
            }
        };
        // Posting on contentView delays the start by 500 ms after the activity resumes.
        contentView.postDelayed(playRunnable, 500);
    }

    private void startPlay() {
        videoView.c();
        // The popup is shown only after the play call, and showChatPopup checks the core handler
        // again before showing it.
        showChatPopup();
    }

    @Override
    protected void onPause() {
        super.onPause();
        functionHandler.removeRootView();
        // Removing the pending start prevents playback from beginning after the activity has
        // paused.
        contentView.removeCallbacks(playRunnable);
        videoView.d();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a hand-up connect that is still waiting on its 2000 ms delay, so it cannot fire
        // after destruction.
        handler.removeCallbacks(handUpRunnable);
        popupWindow.dismiss();
        videoView.e();
        keyboardWatcher.unregisterListener();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. It always goes through the exit dialog, which
        // is where the statistics get reported.
        showExitDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private void initViews() {
        // The content root is the anchor for the popup and the view that playRunnable is posted
        // on.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        topLayout = findViewById(R.id.rl_pc_live_top_layout);
        videoContainer = findViewById(R.id.rl_video_container);
        videoView = findViewById(R.id.live_video_view);
        videoView.setVideoStateListener(videoStateListener);
        roomLayout = findViewById(R.id.live_room_layout);

        gestureLayout = findViewById(R.id.gestureCl);
        gestureTextView = findViewById(R.id.gestureTv);
        waitStub = findViewById(R.id.view_wait);
        waitStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                isWaitInflated = true;
            }
        });

        inputView = findViewById(R.id.input_view);
        inputView.setOnSendMessageListener((msg, url) -> {
            // An empty message shows a toast and is neither sent nor counted.
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(this, "聊天内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            statisticsReq.incrementCountA();
            DWLive.getInstance().sendPublicChatMsg(msg);
        });

        // Watches the input's edit view and reports keyboard open and close back to this activity.
        keyboardWatcher = new KeyboardWatcher(this, inputView.getEditView(), this);

        popupWindow = new FloatingPopupWindow(this);
        rtcLayout = (RTCVideoLayout) findViewById(R.id.live_rtc_view);
        DWLiveCoreHandler dwLiveCoreHandler = DWLiveCoreHandler.a();
        if (null != dwLiveCoreHandler) {
            dwLiveCoreHandler.a((DWLiveRTCListener) this);
            dwLiveCoreHandler.a((DWLiveChatListener) this);
        }

        chatView = roomLayout.getChatView();
        adjustChatLayout();
        // The chat toggle is enabled only while the chat view reports that it has messages.
        chatView.setOnAddMsgListener(new CCChatView.OnAddMsgListener() {
            @Override
            public void onAddMsg(boolean hasData) {
                roomLayout.setChatToggleEnable(hasData);
            }
        });

        initGestureTip();
    }

    private void initGestureTip() {
        // The gesture hint is shown while the preference flag is set. Tapping the text clears the
        // flag, so the hint does not appear on later visits.
        if (LivePref.isGestureLive()) {
            gestureLayout.setVisibility(View.VISIBLE);
            gestureTextView.setOnClickListener(v -> {
                gestureLayout.setVisibility(View.GONE);
                LivePref.setGestureLive(false);
            });
        } else {
            gestureLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request code 100 is consumed here and is not passed on to super.
        if (requestCode == 100) {
            int grantResult = grantResults[0];
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void switchVideoAndDoc() {
        if (isVideoMain) {
            // Both containers are emptied first, because Android throws if a view that already has
            // a parent is added again. If docComponent is null, the document slot is left empty.
            videoContainer.removeAllViews();
            popupWindow.removeAllViews();
            if (docComponent != null) {
                popupWindow.addView(docComponent);
            }
            videoContainer.addView(videoView);
        } else {
            videoContainer.removeAllViews();
            popupWindow.removeAllViews();
            popupWindow.addView(videoView);
            if (docComponent != null) {
                // In the main area the document view is stretched to fill the container.
                ViewGroup.LayoutParams layoutParams = docComponent.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                docComponent.setLayoutParams(layoutParams);
                videoContainer.addView(docComponent);
            }
        }
    }

    private void showExitDialog() {
        // The dialog is built lazily on first use and reused after that. Confirm reports the
        // collected statistics and then finishes; cancel only closes the dialog.
        if (exitDialog == null) {
            exitDialog = DialogUtil.createConfirmDialog(this, getString(R.string.dialog_title_exit_live))
                    .setNegativeButton(R.string.cancle, null)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> {
                        liveTask.reportLiveStatistics(courseInfo.getCourseId(), courseInfo.getMtgKey(), statisticsReq);
                        finish();
                    }).create();
        }
        exitDialog.show();
    }

    private void bindRoomListener() {
        // Returns early if the room layout was not found, so the listener is never set on a null
        // view.
        if (roomLayout == null) {
            return;
        }
        roomLayout.setLiveRoomStatusListener(statusListener);
    }

    @Override
    public void onEnterSpeak(final boolean audioOpen, final boolean videoOpen, final String serial) {
        // This SDK callback does its UI work on the main thread. Count C is incremented once per
        // speak entry before the mic dialog is requested.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != videoView) {
                    videoView.c(false);
                }
                statisticsReq.incrementCountC();
                openMic();

                if (rtcLayout != null) {
                    rtcLayout.a(false, videoOpen, serial);
                }
            }
        });
    }

    @Override
    public void onDisconnectSpeak() {
        // Cleared before the UI work is posted, so the next speak entry can show the mic dialog
        // again.
        isMicOpening = false;
        //结束连麦
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtcLayout != null) {
                    rtcLayout.a();
                }


                // Dismisses the mic dialog only if it is currently showing, then ends the speak
                // session and resets the hand-up toggle through endSpeak.
                if (micDialog != null && micDialog.isShowing()) {
                    micDialog.dismiss();
                }
                endSpeak();
                ToastUtils.showTipToast(CCLiveActivity.this, "老师停止了你的发言");
                if (null != videoView) {
                    videoView.b();
                }
            }
        });
    }

    @Override
    public void onSpeakError(final Exception e) {
        // A failed speak attempt also clears the guard, so a later entry can open the mic dialog.
        isMicOpening = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtcLayout != null) {
                    rtcLayout.a(e);
                }

                if (null != videoView) {
                    videoView.b();
                }
            }
        });
    }

    /**
     * The synchronized check-and-set lets only one dialog post through until onDisconnectSpeak or
     * onSpeakError clears the flag. Repeated calls in between return immediately.
     */
    private synchronized void openMic() {
        LogUtils.log("call->openMic");
        if (isMicOpening) {
            return;
        }
        LogUtils.log("openMic");
        isMicOpening = true;
        handler.post(() -> {
            showMicDialog();
        });
    }

    private void showMicDialog() {
        LogUtils.log("createAndShowMicDialogw");
        // The dialog is created once and then re-shown. It is not cancelable, so the close button
        // is the only way the user can dismiss it.
        if (micDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(CCLiveActivity.this);
            View view = inflater.inflate(R.layout.dialog_mic, null);
            ImageView iv = (ImageView) view.findViewById(R.id.mic_voice);
            GlideUtil.loadImage(this, R.drawable.handsup_wave, iv);
            micDialog = new AlertDialog.Builder(CCLiveActivity.this, R.style.Dialog)
                    .setView(view)
                    .setCancelable(false)
                    .show();
            view.findViewById(R.id.close_mic).setOnClickListener(v -> {
                if (null != micDialog && micDialog.isShowing()) {
                    micDialog.dismiss();
                    // Closing the dialog ends the speak session itself, then restores full screen,
                    // which the dialog may have disturbed.
                    endSpeak();
                    Utils.setFullScreen(CCLiveActivity.this);
                }
            });
        } else {
            micDialog.show();
        }
    }

    private void endSpeak() {
        // Disconnects speaking, shows the end toast and clears the hand-up toggle in the room
        // layout.
        DWLive.getInstance().disConnectSpeak();
        ToastUtils.showToast(this, getString(R.string.speech_end));
        roomLayout.resetHandUp();
    }

    /**
     * The document view is created only when a core handler exists and its b() returns true.
     * Otherwise docComponent stays null, and switchVideoAndDoc leaves the document slot empty.
     */
    private void checkDocComponent() {
        DWLiveCoreHandler dwLiveCoreHandler = DWLiveCoreHandler.a();
        if (null == dwLiveCoreHandler) {
            return;
        }
        boolean isLive = dwLiveCoreHandler.b();
        if (isLive) {
            createDocComponent();
        }
    }

    private void createDocComponent() {
        docComponent = new LiveDocComponent(this);
        docComponent.setBackgroundColor(ContextCompat.getColor(this, R.color.c12));
        // The document view starts in the popup. The switch in onCreate then moves it, because
        // isVideoMain starts as false.
        popupWindow.addView(docComponent);
    }

    private void showChatPopup() {
        DWLiveCoreHandler dwLiveCoreHandler = DWLiveCoreHandler.a();
        if (null == dwLiveCoreHandler) {
            return;
        }
        boolean isPlaying = dwLiveCoreHandler.b();
        // The popup is shown only when b() is true, and the isShowing check keeps it from being
        // shown a second time.
        if (isPlaying && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(contentView);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            // The window token of topLayout is used to close the keyboard for this window.
            imm.hideSoftInputFromWindow(topLayout.getWindowToken(), 0);
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        roomLayout.onSoftInputShown();
        // The immersive-sticky flag exists only from KitKat on, so older devices keep their
        // default system UI while the keyboard is open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onKeyboardClosed() {
        // When the keyboard closes, the input bar is hidden and full screen is restored.
        inputView.hideInput();
        Utils.setFullScreen(this);
    }

    @Override
    public void onBroadcastMsg(String broadcastMsg) {

    }

    @Override
    public void onChatMessageStatus(String status) {

    }

    @Override
    public void onHistoryChatMessage(ArrayList<ChatMessage> msgs) {

    }

    @Override
    public void onPublicChatMessage(final ChatMessage msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Public messages and private messages both go into the same chat list.
                chatView.addMessage(msg);
            }
        });
    }

    @Override
    public void onSilenceUserChatMessage(ChatMessage msg) {

    }

    @Override
    public void onBanChat(int mode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The mode argument is ignored, so any ban disables chat in the room layout.
                roomLayout.setChatBanned(true);
            }
        });
    }

    @Override
    public void onUnBanChat(int mode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // As with a ban, the mode is ignored and chat is re-enabled.
                roomLayout.setChatBanned(false);
            }
        });
    }

    @Override
    public void onPrivateMsg(final ChatMessage msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatView.addMessage(msg);
            }
        });
    }

    private void onLiveStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks playback as running, shows the popup, allows hand-up and removes the wait
                // view, then notifies the room layout and shows a start toast.
                roomLayout.setVideoPlaying(true);
                popupWindow.showAtLocation(contentView);
                roomLayout.setCanHandUp(true);
                hideWaitView();
                roomLayout.onLiveStart();
                ToastUtils.showToast(CCLiveActivity.this, getString(R.string.live_start));
            }
        });
    }

    void showErrorAndClose(String errorMsg) {
        // Posting through the handler lets this method be called from any thread. The popup is
        // dismissed first so it does not cover the tip, and the tip's close button finishes the
        // activity.
        handler.post(() -> {
            popupWindow.dismiss();
            roomLayout.showTip(errorMsg, getString(R.string.close), view -> {
                finish();
            });
        });

    }

    /**
     * Uses a weak reference so that delayed posts, such as the 2000 ms hand-up connect, do not
     * keep a destroyed activity reachable.
     */
    static class WeakHandler extends Handler {
        private WeakReference<CCLiveActivity> activityRef;

        WeakHandler(CCLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CCLiveActivity liveActivity = activityRef.get();

            if (liveActivity != null && !liveActivity.isFinishing()) {
                return;
            }
        }
    }
}
