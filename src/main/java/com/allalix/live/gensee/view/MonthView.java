/*
 * Draws one month as a grid of day tiles and reports a tapped day to a listener. setParams must be
 * called first: it supplies the grid, tile size, drawer and listener and sets initialized, and
 * until then onDraw draws nothing and taps are ignored. onTouchEvent records the touch point and
 * whether it stayed a tap, and the click listener set in init uses that state to find the day with
 * findDayAt.
 */
package com.allalix.live.gensee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.allalix.live.gensee.base.DayTileDrawer;
import com.allalix.live.gensee.base.OnClickDayListener;
import com.allalix.live.gensee.entity.DayTileSize;
import com.allalix.hfs.fudao.widget.calendar.YearMonth;
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay;
import com.allalix.log.LogUtils;

public class MonthView extends View {

    //Y轴上的标签个数
    private int rowCount = 0;
    //X轴上的标签个数
    private int columnCount = 7;

    private DayTileSize tileSize;
    private DayTileDrawer tileDrawer;
    private OnClickDayListener clickDayListener;
    private YearMonth yearMonth;
    /**
     * Indexed as [row][column]; its dimensions set rowCount and columnCount in setParams.
     */
    private YearMonthDay[][] dayArrays;

    //手指按下时X坐标
    private float touchX;
    //手指按下时Y坐标
    private float touchY;
    //是否是触摸事件
    private boolean tapPending;
    //标志参数是否设置完成
    private boolean initialized = false;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * init()方法是在构造方法中调用的，即View被调用加载的时候执行，此时打印的第一个被执行
     */
    private void init() {
        LogUtils.e("执行顺序", "---构造方法中的init()方法");
        // The platform calls this listener from super.onTouchEvent when the finger lifts, after
        // touchX and touchY have been set to the release point, so the lookup uses where the
        // finger came up.
        setOnClickListener(v -> {
            if (clickDayListener != null && initialized) {
                if (tapPending) {
                    YearMonthDay day = findDayAt(touchX, touchY);
                    if (day != null) {
                        clickDayListener.onDayClicked(day, yearMonth);
                        // Redraws after the listener runs, so any change it made is shown.
                        invalidate();
                    }
                }
            }
        });
    }

    /**
     * Replaces only the listener; clicks are still ignored until setParams sets initialized.
     */
    public void setmOnClickDayListener(OnClickDayListener mOnClickDayListener) {
        this.clickDayListener = mOnClickDayListener;
    }

    /**
     * 设置绘制所需要的基本参数
     */
    public void setParams(YearMonth yearMonth, YearMonthDay[][] yearMonthDays, DayTileSize dayTileSize,
                          DayTileDrawer dayTileDrawer, OnClickDayListener clickDayListener) {
        LogUtils.e("执行顺序", "---setInitParams()方法");
        this.yearMonth = yearMonth;
        this.dayArrays = yearMonthDays;
        this.tileSize = dayTileSize;
        this.tileDrawer = dayTileDrawer;
        this.clickDayListener = clickDayListener;
        // The grid needs at least one row, because the first row's length is read for the column
        // count, and onDraw indexes every row up to that count.
        rowCount = yearMonthDays.length;
        columnCount = yearMonthDays[0].length;
        initialized = true;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public final YearMonthDay[][] getDayArrays() {
        return dayArrays;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LogUtils.e("执行顺序", "---onDraw()方法");
        if (initialized && tileSize != null) {
            // Drawing starts at the centre of the first tile. x steps one tile width per column
            // and resets for each row, while y steps one tile height; for example, width 100 gives
            // centres 50, 150 and 250.
            float x = tileSize.getHalfWidth();
            float y = tileSize.getHalfHeight();
            //遍历所有的Tile然后进行绘制
            for (int rowId = 0; rowId < rowCount; rowId++) {
                for (int columnId = 0; columnId < columnCount; columnId++) {
                    YearMonthDay day = dayArrays[rowId][columnId];
                    tileDrawer.drawDayTile(canvas, day, yearMonth, x, y, columnId, rowId, tileSize);
                    x = x + tileSize.getWidth();
                }
                x = tileSize.getHalfWidth();
                y = y + tileSize.getHeight();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int numberOfPointers = event.getPointerCount();
        // Multi-touch not supported
        if (numberOfPointers > 1) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();//获取手指点击的X坐标
                touchY = event.getY();//获取手指点击的Y坐标
                tapPending = true;//触摸事件设置为true
                break;
            case MotionEvent.ACTION_MOVE:
                if (tapPending) {
                    // Vertical movement of 50 pixels or more from the down point cancels the tap
                    // for the rest of the gesture; horizontal movement is not checked.
                    tapPending = Math.abs(event.getY() - touchY) < 50f;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchX = event.getX();
                touchY = event.getY();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 在指定的位置查找当前按下处具体是哪一天
     */
    private YearMonthDay findDayAt(Float x, Float y) {
        if (tileSize == null) {
            return null;
        }
        //算出当前点击处是当前X轴上的第几格
        int columnId = (int) (x / tileSize.getWidth());
        //算出当前点击处是当前Y轴上的第几格
        int rowId = (int) (y / tileSize.getHeight());
        if (columnId < 0 || columnCount <= columnId || rowId < 0 || rowCount <= rowId) {
            return null;
        }
        //当前点击处X坐标
        float pointX = (columnId * tileSize.getWidth()) + tileSize.getHalfWidth();
        //当前点击处Y坐标
        float pointY = (rowId * tileSize.getHeight()) + tileSize.getHalfHeight();
        //判断点击处的触摸事件是否有效（有效半径小于某一值）
        float distanceX = x - pointX;
        float distanceY = y - pointY;
        // Only touches within the touch radius of the tile centre on both axes count. In the
        // example the centre is (250, 120) and the offsets are 0 and 10, so the day is returned
        // when the radius exceeds 10.
        if (Math.abs(distanceX) < tileSize.getTouchRadius() && Math.abs(distanceY) < tileSize.getTouchRadius()) {
            return dayArrays[rowId][columnId];
        } else {
            return null;
        }
    }

}
