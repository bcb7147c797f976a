/*
 * A Button subclass that maps a set of numbered style codes to a text appearance and a background
 * selector, and can run a one-second countdown shown in its text. The constructor reads the code
 * from XML attributes and applies it through setStyle(TypedArray), which also handles STYLE_B_12
 * with a background taken from an attribute; setStyle(int) applies the same mapping from code. The
 * countdown goes from startCountdown to a Timer that posts a message each second to
 * countdownHandler, which updates the text on the handler's thread and calls stopCountdown once
 * the remaining time drops below zero. onDraw shifts the canvas so a left icon and the text are
 * centred together.
 */
package com.allalix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 样式编号全部参照产品设计中使用的命名。
 */
public class YxButton2 extends Button {

    /**
     * 亮色，大按钮，常用操作
     */
    public static final int STYLE_A_01 = 0x0b;
    /**
     * 灰色，大按钮，常用操作
     */
    public static final int STYLE_A_02 = 0x0c;
    /**
     * 亮色，蓝色，大按钮，文字加号",Page
     */
    public static final int STYLE_A_03 = 0x0d;
    /**
     * 亮色，灰色，大按钮，文字加号
     */
    public static final int STYLE_A_04 = 0x0e;
    //--------------------------------------------------------
    //亮色蓝色背景大按钮
    //pay
    public static final int STYLE_A_05 = 0x0f;
    //灰色背景大按钮
    //pay
    public static final int STYLE_A_06 = 0x10;
    /**
     * 见於Page8的
     */
    public static final int STYLE_A_07 = 0x11;
    //--------------------------------------------------------
    /**
     * 亮色，蓝色，中按钮，文字加号",Page
     */
    public static final int STYLE_B_01 = 0x15;
    /**
     * 亮色，灰色，中按钮，Page8Top
     */
    public static final int STYLE_B_02 = 0x16;
    /**
     * 亮色，蓝色，中按钮，文字加号
     */
    public static final int STYLE_B_03 = 0x17;
    /**
     * 亮色，灰色，中按钮，文字加号
     */
    public static final int STYLE_B_04 = 0x18;
    /**
     * 亮色，蓝色，中按钮，无quote（文字加号
     */
    public static final int STYLE_B_05 = 0x19;
    /**
     * 亮色，灰色，中按钮，无quote（文字加号
     */
    public static final int STYLE_B_06 = 0x1a;
    /**
     * 亮色，蓝色，中按钮，Page8，Top
     */
    public static final int STYLE_B_07 = 0x1b;
    /**
     * 亮色，灰色，中按钮，见page8 （文字加号
     */
    public static final int STYLE_B_08 = 0x1c;
    //-------------------------------------------------------
    /**
     * 亮色，蓝色，带Icon图标的按钮Page33
     */
    public static final int STYLE_C_01 = 0x1f;
    /**
     * 亮色，灰色，带Icon图标的按钮
     * Page35
     */
    public static final int STYLE_C_02 = 0x20;
    /**
     * 亮色，分享微信的效果Page41
     */
    public static final int STYLE_C_03 = 0x21;

    //-------------------------------------------------------
    /**
     * 暗色，蓝色，大按钮，文字加号",Page 41的
     */
    public static final int STYLE_B_12 = 0x29;
    /**
     * The IntDef lets lint limit parameters annotated with BUTTON_STYLE to these constants; with
     * source retention nothing is checked at runtime, so any int can still reach setStyle and
     * simply match no case.
     */
    @IntDef({STYLE_A_01, STYLE_A_02, STYLE_A_03, STYLE_A_04, STYLE_A_05, STYLE_A_06,
            STYLE_A_07, STYLE_B_01, STYLE_B_02, STYLE_B_03, STYLE_B_04, STYLE_B_05, STYLE_B_06, STYLE_B_07,
            STYLE_B_08, STYLE_C_01, STYLE_C_02, STYLE_C_03, STYLE_B_12})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BUTTON_STYLE{}

    private View.OnClickListener clickListener;

    /**
     * Countdown length in milliseconds, copied into remainingMillis at each start.
     */
    private long totalMillis = 60 * 1000;  //60秒倒计时

    /**
     * 倒计时开始前的文字
     */
    private String idleText = "";

    private String hintText = "";
    /**
     * 倒计时的显示文字尾缀
     */
    private String countdownSuffix = "";


    /**
     * 计时器
     */
    private Timer timer;

    /**
     * 定时器任务
     */
    private TimerTask timerTask;

    /**
     * 剩余毫秒
     */
    private long remainingMillis;

    /**
     * Receives the start and end callbacks; it may be null, and both countdown methods check for
     * that before calling it.
     */
    private OnTimerBtnClickListenter listener;

    /**
     * 用来显示Button的状态
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler()
    {
        // Runs on the thread whose Looper the Handler was bound to when the view was built,
        // normally the UI thread, so setText is not called from the Timer thread. Each message
        // shows the current whole seconds and then subtracts one second: with totalMillis 60000
        // the texts go 60, 59, down to 0, and after 0 is shown remainingMillis becomes -1000 and
        // the countdown ends, 61 ticks in all.
        public void handleMessage(Message msg)
        {
            setText(remainingMillis / 1000 + countdownSuffix);
            remainingMillis -= 1000;
            // The check follows the decrement, so 0 is still displayed for one tick before
            // idleText replaces it.
            if (remainingMillis < 0)
            {
                YxButton2.this.setEnabled(true);
                YxButton2.this.setText(idleText);
                stopCountdown();
            }
        };
    };

    public YxButton2(Context context)
    {
        // With null attrs obtainStyledAttributes yields no values, so btnStyle2 falls back to 0.
        this(context, null);
    }

    public YxButton2(Context context, AttributeSet attrs)
    {
        // borderlessButtonStyle is passed as the default style attribute, so the theme's
        // borderless button look is the base before any style code is applied.
        super(context, attrs, android.R.attr.borderlessButtonStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YxButton2);
        // A code of 0, the default when btnStyle2 is absent, matches no case and keeps the theme
        // look. setStyle runs before the padding reset because setting a background can apply the
        // selector's own padding, which the zero padding below then overrides.
        setStyle(a);
        //去掉默认内边距
        setPadding(0,0,0,0);
        // The TypedArray goes back to the framework pool here, so this must come after setStyle
        // has read btnStyle2 and any background attribute.
        a.recycle();
    }


    /**
     * 设置按钮样式
     */
    public final void setStyle(@BUTTON_STYLE int style)
    {
        // Each case pairs a text appearance with a background selector; several codes share a
        // selector and differ only in text, e.g. A_01, A_03 and A_05 all use yx_btn_a_01_selector.
        // A value with no case here, STYLE_B_12 included, leaves the button unchanged.
        switch (style)
        {
            case STYLE_A_01:
                setTextAppearance(getContext(), R.style.A_01);
                setBackgroundResource(R.drawable.yx_btn_a_01_selector);
                break;
            case STYLE_A_02:
                setTextAppearance(getContext(), R.style.A_02);
                setBackgroundResource(R.drawable.yx_btn_a_02_selector);
                break;
            case STYLE_A_03:
                setTextAppearance(getContext(), R.style.A_03);
                setBackgroundResource(R.drawable.yx_btn_a_01_selector);
                break;
            case STYLE_A_04:
                setTextAppearance(getContext(), R.style.A_04);
                setBackgroundResource(R.drawable.yx_btn_a_02_selector);
                break;
            //------------------------------------------------------
            case STYLE_A_05:
                setTextAppearance(getContext(), R.style.A_05);
                setBackgroundResource(R.drawable.yx_btn_a_01_selector);
                break;
            case STYLE_A_06:
                setTextAppearance(getContext(), R.style.A_06);
                setBackgroundResource(R.drawable.yx_btn_a_02_selector);
                break;
            //------------------------------------------------------
            case STYLE_A_07:
                setTextAppearance(getContext(), R.style.A_07);
                setBackgroundResource(R.drawable.yx_btn_a_03_selector);
                break;
            //------------------------------------------------------
            // B (CA)
            case STYLE_B_01:
                setTextAppearance(getContext(), R.style.B_01);
                setBackgroundResource(R.drawable.yx_btn_a_04_selector);
                break;
            case STYLE_B_02:
                setTextAppearance(getContext(), R.style.B_02);
                setBackgroundResource(R.drawable.yx_btn_a_05_selector);
                break;
            case STYLE_B_03:
                setTextAppearance(getContext(), R.style.B_03);
                setBackgroundResource(R.drawable.yx_btn_a_04_selector);
                break;
            case STYLE_B_04:
                setTextAppearance(getContext(), R.style.B_04);
                setBackgroundResource(R.drawable.yx_btn_a_05_selector);
                break;
            //------------------------------------------------------
            case STYLE_B_05:
                setTextAppearance(getContext(), R.style.B_05);
                setBackgroundResource(R.drawable.yx_btn_a_09_selector);
                break;
            case STYLE_B_06:
                setTextAppearance(getContext(), R.style.B_06);
                setBackgroundResource(R.drawable.yx_btn_a_10_selector);
                break;
            //------------------------------------------------------
            case STYLE_B_07:
                setTextAppearance(getContext(), R.style.B_07);
                setBackgroundResource(R.drawable.yx_btn_a_09_selector);
                break;
            case STYLE_B_08:
                setTextAppearance(getContext(), R.style.B_08);
                setBackgroundResource(R.drawable.yx_btn_a_10_selector);
                break;
            //------------------------------------------------------
            case STYLE_C_01:
                // The three C styles have an icon: vertical-only gravity leaves the text starting
                // at the left, and onDraw then moves icon and text together into the horizontal
                // middle.
                setTextAppearance(getContext(), R.style.C_01);
                setBackgroundResource(R.drawable.yx_btn_a_06_selector);
                //设置Icon与文字的间距
                setCompoundDrawablePadding(YxDisplayUtil.dp2px(getContext(), 7));
                setGravity(Gravity.CENTER_VERTICAL);//调整到居中,与文字单独居中保存一致
                break;
            case STYLE_C_02:
                setTextAppearance(getContext(), R.style.C_02);
                setBackgroundResource(R.drawable.yx_btn_a_07_selector);
                //设置Icon与文字的间距
                setCompoundDrawablePadding(YxDisplayUtil.dp2px(getContext(), 7));
                setGravity(Gravity.CENTER_VERTICAL);//调整到居中,与文字单独居中保存一致
                break;
            case STYLE_C_03:
                setTextAppearance(getContext(), R.style.C_03);
                setBackgroundResource(R.drawable.yx_btn_a_08_selector);
                //设置Icon与文字的间距
                setCompoundDrawablePadding(YxDisplayUtil.dp2px(getContext(), 7));
                setGravity(Gravity.CENTER_VERTICAL);//调整到居中,与文字单独居中保存一致
                break;
        }
    }

    /**
     * 设置按钮样式
     */
    public final void setStyle(TypedArray a)
    {
        // Reads the code from btnStyle2; a missing attribute gives 0, which matches no case below.
        @BUTTON_STYLE int style = a.getInteger(R.styleable.YxButton2_btnStyle2, 0);
        switch (style)
        {
            case STYLE_A_01:
                setTextAppearance(getContext(), R.style.A_01);
                setBackgroundResource(R.drawable.yx_btn_a_01_selector);
                break;
            case STYLE_A_02:
                setTextAppearance(getContext(), R.style.A_02);
                setBackgroundResource(R.drawable.yx_btn_a_02_selector);
                break;
            case STYLE_A_03:
                setTextAppearance(getContext(), R.style.A_03);
                setBackgroundResource(R.drawable.yx_btn_a_01_selector);
                break;
            case STYLE_A_04:
                setTextAppearance(getContext(), R.style.A_04);
                setBackgroundResource(R.drawable.yx_btn_a_02_selector);
                break;
            //------------------------------------------------------
            case STYLE_A_05:
                setTextAppearance(getContext(), R.style.A_05);
                setBackgroundResource(R.drawable.yx_btn_a_01_selector);
                break;
            case STYLE_A_06:
                setTextAppearance(getContext(), R.style.A_06);
                setBackgroundResource(R.drawable.yx_btn_a_02_selector);
                break;
            //------------------------------------------------------
            case STYLE_A_07:
                setTextAppearance(getContext(), R.style.A_07);
                setBackgroundResource(R.drawable.yx_btn_a_03_selector);
                break;
            //------------------------------------------------------
            // B (CA)
            case STYLE_B_01:
                setTextAppearance(getContext(), R.style.B_01);
                setBackgroundResource(R.drawable.yx_btn_a_04_selector);
                break;
            case STYLE_B_02:
                setTextAppearance(getContext(), R.style.B_02);
                setBackgroundResource(R.drawable.yx_btn_a_05_selector);
                break;
            case STYLE_B_03:
                setTextAppearance(getContext(), R.style.B_03);
                setBackgroundResource(R.drawable.yx_btn_a_04_selector);
                break;
            case STYLE_B_04:
                setTextAppearance(getContext(), R.style.B_04);
                setBackgroundResource(R.drawable.yx_btn_a_05_selector);
                break;
            //------------------------------------------------------
            case STYLE_B_05:
                setTextAppearance(getContext(), R.style.B_05);
                setBackgroundResource(R.drawable.yx_btn_a_09_selector);
                break;
            case STYLE_B_06:
                setTextAppearance(getContext(), R.style.B_06);
                setBackgroundResource(R.drawable.yx_btn_a_10_selector);
                break;
            //------------------------------------------------------
            case STYLE_B_07:
                setTextAppearance(getContext(), R.style.B_07);
                setBackgroundResource(R.drawable.yx_btn_a_09_selector);
                break;
            case STYLE_B_08:
                setTextAppearance(getContext(), R.style.B_08);
                setBackgroundResource(R.drawable.yx_btn_a_10_selector);
                break;
            //------------------------------------------------------
            case STYLE_C_01:
                setTextAppearance(getContext(), R.style.C_01);
                setBackgroundResource(R.drawable.yx_btn_a_06_selector);
                //设置Icon与文字的间距
                setCompoundDrawablePadding(YxDisplayUtil.dp2px(getContext(), 7));
                setGravity(Gravity.CENTER_VERTICAL);//调整到居中,与文字单独居中保存一致
                break;
            case STYLE_C_02:
                setTextAppearance(getContext(), R.style.C_02);
                setBackgroundResource(R.drawable.yx_btn_a_07_selector);
                //设置Icon与文字的间距
                setCompoundDrawablePadding(YxDisplayUtil.dp2px(getContext(), 7));
                setGravity(Gravity.CENTER_VERTICAL);//调整到居中,与文字单独居中保存一致
                break;
            case STYLE_C_03:
                setTextAppearance(getContext(), R.style.C_03);
                setBackgroundResource(R.drawable.yx_btn_a_08_selector);
                //设置Icon与文字的间距
                setCompoundDrawablePadding(YxDisplayUtil.dp2px(getContext(), 7));
                setGravity(Gravity.CENTER_VERTICAL);//调整到居中,与文字单独居中保存一致
                break;
            // STYLE_B_12 is handled only in this overload, since its background is read from
            // btnBg2_13 in the same TypedArray; if that attribute is absent the current background
            // stays.
            case STYLE_B_12:
                setTextAppearance(getContext(), R.style.B12);
                applyBackgroundDrawable(a,R.styleable.YxButton2_btnBg2_13);
                break;
        }
    }

    /**
     * Sets the drawable only when the attribute has a value, so an unset attribute never clears an
     * existing background.
     */
    private void applyBackgroundDrawable(TypedArray a, @StyleableRes int attr) {
        if(a.hasValue(attr)) {
            setBackgroundDrawable(a.getDrawable(attr));
        }
    }

    /**
     * Notifies the listener first, switches to the disabled-look background, resets
     * remainingMillis and then schedules the task with zero delay and a one-second period, so the
     * first tick shows the full count at once.
     */
    private void startCountdown()
    {
        if (null != listener) {
            listener.onCountdownStart();
        }
        setBackgroundResource(R.drawable.yx_b41_disable_selector);
        remainingMillis = totalMillis;
        timer = new Timer();
        timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs on the Timer's background thread; it only logs and posts message 1, leaving
                // all view changes to countdownHandler.
                Log.e("dev_tag", remainingMillis / 1000 + countdownSuffix);
                countdownHandler.sendEmptyMessage(1);
            }
        };
        // Timer.schedule with a period is fixed-delay, so each tick follows the end of the
        // previous one by a second and a late tick pushes later ones back.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Calls onCountdownEnd before cancelling, restores the normal background, then cancels the
     * task and the timer and drops both references so the next start builds new ones. The null
     * checks let it run even when no countdown has started.
     */
    private void stopCountdown()
    {
        if (null != listener) {
            listener.onCountdownEnd();
        }
        setBackgroundResource(R.drawable.yx_b41_selector);
        if(null!= timerTask){
            timerTask.cancel();
            timerTask = null;
        }
        if (null != timer) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * 包含开始与结束回调
     */
    public interface  OnTimerBtnClickListenter {
       /**
        * Called from startCountdown before the timer is scheduled.
        */
       void onCountdownStart();
       /**
        * Called from stopCountdown, which handleMessage runs on the handler's thread when time
        * runs out.
        */
       void onCountdownEnd();
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setTimerBtnClickLisenter(OnTimerBtnClickListenter listener) {
         this.listener = listener;
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable; without one, drawing is left to the
     * superclass unchanged. The text is measured as one line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
            // Icon width, padding and text width are summed and the canvas moved right by half the
            // leftover width: width 300, text 100, icon 24, padding 7 gives 131 and a shift of
            // 84.5.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
