/*
 * Introduction screen whose three indicator dots light up in turn, one every two seconds. A
 * background thread started in onStart posts position messages to a Handler on the main thread,
 * and the Handler recolours the dots. The thread stops when onStop sets paused, or when a later
 * onStart raises animGeneration. Both fields are volatile because the main thread writes them and
 * the worker reads them. The start button, and the back button unless the screen was opened from
 * the subject list, go to the subject list and finish this screen.
 */
package com.allalix.hfs.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.log.LogUtils;
import com.allalix.ui.titlebarfactory.ATitleBarFactory;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.TitleBarType;
import com.allalix.ui.titlebarfactory.YxTitleContainer;

/**
 * des:作业大师介绍页
 */
@Route(path = "/knowledge/HomeworkIntroductionActivity")
public class HomeworkIntroductionActivity extends BaseActivity {
    private static final int MSG_SWITCH_POINT = 1001;
    public static final String KEY_FROM_SUBJECT = "key_from_subject";
    private ImageView firstIv;
    private ImageView secondIv;
    private ImageView thirdIv;
    private ImageView startIv;
    /**
     * Set in onStop and cleared in onStart; the worker thread checks it before each message.
     */
    private volatile boolean paused;
    /**
     * Incremented on each startAnimation. A worker whose captured value no longer matches exits at
     * its next check.
     */
    private volatile int animGeneration;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates it. Here that is the
     * main thread, so the image views are only touched there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_SWITCH_POINT) {
                int point = msg.arg1;
                // Each position greys the dot that was red before it, then marks its own dot red.
                // Position 0 greys dot 2 to handle the wrap-around from 2 back to 0.
                if(point == 0) {
                    pointViews[2].setImageResource(R.drawable.operation_icon_point_gray);
                }
                if (point == 1) {
                    pointViews[0].setImageResource(R.drawable.operation_icon_point_gray);
                }
                if (point == 2) {
                    pointViews[1].setImageResource(R.drawable.operation_icon_point_gray);
                }
                pointViews[point].setImageResource(R.drawable.operation_icon_point_red);
            }
        }
    };

    /**
     * 是否从科目页进入
     */
    private boolean fromSubject;
    private ImageView[] pointViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_introduction);
        initViews();
        // With the flag set, the start button is hidden and back only finishes, returning to the
        // screen underneath.
        fromSubject = getIntent().getBooleanExtra(KEY_FROM_SUBJECT, false);
        if (fromSubject) {
            startIv.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        initTitleBar();
        firstIv = findViewById(R.id.first_iv);
        secondIv = findViewById(R.id.second_iv);
        thirdIv = findViewById(R.id.third_iv);
        pointViews = new ImageView[]{firstIv, secondIv, thirdIv};
        startIv = findViewById(R.id.start_iv);
        startIv.setOnClickListener(view -> goToSubjectList());
    }

    private void initTitleBar() {
        YxTitleContainer titleContainer = (YxTitleContainer) findViewById(R.id.title);
        titleContainer.createTitleBar(ATitleBarFactory.class, TitleBarType.A_1)
                .setLeftIcon(R.drawable.nav_button_add_close)
                .setLeftIconVisible(true)
                .setClickListener(new TitleBarClickListener() {
                    @Override
                    public void onBack() {
                        super.onBack();
                        if (fromSubject) {
                            finish();
                        } else {
                            goToSubjectList();
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        paused = false;
        // Every onStart starts a new worker thread; the old one ends at its next check, since
        // it is no longer the current one.
        startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The worker sees this after its current two-second sleep and then exits without sending
        // another message.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages so none reach the image views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    private void goToSubjectList() {
        startActivity(new Intent(HomeworkIntroductionActivity.this, HomeworkSubjectActivity.class));
        // Finishing here keeps the introduction from staying under the subject list in the back
        // stack.
        finish();
    }

    private void startAnimation() {
        // The value captured here is compared with the field on each pass. The first call yields
        // 1, and each onStart bumps it again.
        final int generation = ++animGeneration;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The index moves through positions 0, 1, 2 over and over and stops when
                // paused is set or a newer worker thread has started.
                for (int i = 0; i < Integer.MAX_VALUE; i++) {
                    if (paused || generation != animGeneration) {
                        break;
                    }
                    // For example, i = 4 gives position 1, so the second dot turns red.
                    int position = i % 3;
                    Message message = Message.obtain();
                    message.what = MSG_SWITCH_POINT;
                    message.arg1 = position;
                    // The message is delivered on the Handler's thread, not on this worker.
                    handler.sendMessage(message);
                    try {
                        sleep(2000);
                    } catch (InterruptedException e) {
                        LogUtils.logError("anim", e.getMessage());
                        // The interrupt flag is restored before the loop continues.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }.start();
    }
}
