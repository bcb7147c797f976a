/*
 * Shows a month calendar as a ViewPager of 73 pages, each a MonthView for one month, opening on
 * the middle page, 36, which is the current month. baseMonth is the current month shifted back by
 * the start page, and monthAt shifts it forward by a page index, so any page maps to a month and
 * back. Day grids are built per month and kept in an LRU cache. One shared DefaultDayTileDrawer
 * paints every page and holds the selected day, today and per-day info strings. The arrow buttons
 * and swipes move currentPage and update the title and callbacks, while day taps from MonthView
 * come back through onDayClicked.
 */
package com.allalix.live.gensee.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.live.gensee.R;
import com.allalix.live.gensee.base.OnClickDayListener;
import com.allalix.live.gensee.entity.DayTileSize;
import com.allalix.hfs.fudao.widget.calendar.YearMonth;
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay;
import com.allalix.live.gensee.utils.CurriculumTimeUtil;
import com.allalix.utils.CommonUtils;

import java.util.HashMap;

public class CurriculumView extends ConstraintLayout implements OnClickDayListener {

    private Context context;
    private View rootView;
    private ViewPager monthPager;
    private YearMonth baseMonth;
    /**
     * Each new page overwrites this field, so it holds the most recently created MonthView, not
     * necessarily the one on screen.
     */
    MonthView monthView;
    /**
     * Holds up to 20 month grids. Lookups depend on YearMonth equality.
     */
    private LruCache dayCache;
    private DayTileSize tileSize;
    private DefaultDayTileDrawer tileDrawer;
    private TextView titleView;
    private ImageView previousButton;
    private ImageView nextButton;
    private YearMonthDay selectedDay;
    private OnSelectedDayChangedListener selectedDayListener;
    private OnMonthChangedListenter monthChangedListener;
    private OnClickPreMonthListener preMonthListener;
    private OnClickNextMonthListener nextMonthListener;
    private OnClickDayListener dayClickListener;
    /**
     * 12 * 6 + 1 = 73 pages, so currentPage starts at 36 and maxPage is 72, which leaves 36 months
     * on each side of the current month.
     */
    private int pageCount = 12 * 6 + 1;
    private int currentPage = pageCount / 2;
    private final int maxPage = pageCount - 1;
    private int pendingPage = 0;

    public OnSelectedDayChangedListener getmOnSelectedDayChanged() {
        return selectedDayListener;
    }

    public void setmOnSelectedDayChanged(OnSelectedDayChangedListener mOnSelectedDayChanged) {
        this.selectedDayListener = mOnSelectedDayChanged;
    }

    public OnMonthChangedListenter getOnMonthChangedListenter() {
        return monthChangedListener;
    }

    public void setOnMonthChangedListenter(OnMonthChangedListenter onMonthChangedListenter) {
        this.monthChangedListener = onMonthChangedListenter;
    }

    public OnClickPreMonthListener getOnClickPreMonthListener() {
        return preMonthListener;
    }

    public void setOnClickPreMonthListener(OnClickPreMonthListener onClickMonthListener) {
        this.preMonthListener = onClickMonthListener;
    }

    public OnClickNextMonthListener getOnClickNextMonthListener() {
        return nextMonthListener;
    }

    public void setOnClickNextMonthListener(OnClickNextMonthListener onClickNextMonthListener) {
        this.nextMonthListener = onClickNextMonthListener;
    }

    public CurriculumView(Context context) {
        this(context, null);
    }

    public CurriculumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurriculumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dayCache = new LruCache<YearMonth, YearMonthDay[][]>(20);
        // Each of the seven columns is one seventh of the display width; for example, 1080 px
        // gives about 154.3 px per column. The 50 dp and 22 dp values are converted to pixels for
        // the other two tile sizes.
        tileSize = new DayTileSize(CommonUtils.getDisplayWidth(this.context) / 7f,
                CommonUtils.dpToPx(this.context, 50f),
                CommonUtils.dpToPx(this.context, 22f));
        tileDrawer = new DefaultDayTileDrawer(this.context);

        YearMonth current = CurriculumTimeUtil.getCurrentYearMonth();
        // Page 0 is the start page's worth of steps before the current month, so
        // monthAt(currentPage) gives back the current month.
        baseMonth = CurriculumTimeUtil.subtractMonths(current, CurriculumTimeUtil.ofDays(currentPage));

        rootView = LayoutInflater.from(context).inflate(R.layout.view_curriculum, this);
        monthPager = (ViewPager) rootView.findViewById(R.id.monthViewPager);
        titleView = (TextView) rootView.findViewById(R.id.yearMonthTv);
        previousButton = (ImageView) rootView.findViewById(R.id.previousMonthIv);
        // The page index is clamped at 0. Moving the pager also fires onPageSelected, which
        // updates the title; the callback here then receives the new month.
        previousButton.setOnClickListener(view -> {
            if (currentPage > 0) {
                currentPage--;
                monthPager.setCurrentItem(currentPage);
                if (preMonthListener != null) {
                    preMonthListener.onClickPreMonth(monthAt(currentPage));
                }
            }
        });
        nextButton = (ImageView) rootView.findViewById(R.id.nextMonthIv);
        nextButton.setOnClickListener(view -> {
            if (currentPage < maxPage) {
                currentPage++;
                monthPager.setCurrentItem(currentPage);
                if (nextMonthListener != null) {
                    nextMonthListener.onClickNextMonth(monthAt(currentPage));
                }
            }
        });

        monthPager.setAdapter(new MonthPagerAdapter());
        monthPager.setCurrentItem(currentPage);
        // The page listener is added only after the first setCurrentItem, so the first title and
        // month callback are produced by hand here.
        updateTitle(current, getDayGrid(current));
        // This marks today as selected in the drawer and the listener, but the selectedDay field
        // stays null until a day is tapped or goToToday runs.
        notifyDaySelected(CurriculumTimeUtil.getCurrentDate());

        monthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The page may not be attached yet; in that case the title is left unchanged.
                MonthView monthView = findMonthView(position);
                if (monthView != null) {
                    updateTitle(monthView.getYearMonth(), monthView.getDayArrays());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle scroll state. Every attached page is redrawn shortly
                // afterwards so it picks up changes to the shared drawer, such as a selection made
                // on another page.
                if (state == 0) {
                    ViewGroup viewPager = monthPager;
                    int last = viewPager.getChildCount() - 1;
                    if (last < 0) return;
                    for (int i = 0; i <= last; i++) {
                        View child = viewPager.getChildAt(i);
                        child.postInvalidateDelayed(60);
                    }
                }
            }
        });
    }

    /**
     * 标题显示指定的月
     */
    private void updateTitle(YearMonth month, YearMonthDay[][] dayArrays) {
        if (titleView != null) {
            titleView.setText(month.getMonth() + "月   " + month.getYear() + "年");
        }

        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(month);
        }
    }

    public interface OnSelectedDayChangedListener {
        void onSelectedDayChanged(YearMonthDay yearMonthDay);
    }

    public interface OnMonthChangedListenter {
        void onMonthChanged(YearMonth yearMonth);
    }

    public interface OnClickPreMonthListener {
        void onClickPreMonth(YearMonth lastMonth);
    }

    public interface OnClickNextMonthListener {
        void onClickNextMonth(YearMonth nextMonth);

    }

    /**
     * 若原始默认选中的日期比本月的最后一天还大，则选中本月最后一天
     */
    private YearMonthDay clampSelectedDay(YearMonth month) {
        // An earlier selection keeps its day number in the new month but is capped at the month's
        // last day; for example, day 31 becomes day 30 in a 30-day month. With no selection, the
        // first day is used.
        if (selectedDay != null) {
            YearMonthDay lastDay = CurriculumTimeUtil.getLastDayOfMonth(month);
            return selectedDay.getDate() > lastDay.getDate() ? lastDay : CurriculumTimeUtil.withDay(month, selectedDay.getDate());
        }
        return CurriculumTimeUtil.getFirstDayOfMonth(month);
    }

    /**
     * api暴露, 由外部来刷新指定月的日历数据.
     */
    public void updateMonthData(YearMonth monthDay, HashMap<String, String> dayInfo) {
        // The map belongs to the drawer, so the new entry, keyed by the compact month string, is
        // seen by every page that later draws that month.
        HashMap<String, HashMap<String, String>> dayInfoMap = tileDrawer.getDayInfo();

        dayInfoMap.put(CurriculumTimeUtil.formatYearMonthCompact(monthDay), dayInfo);
        // The month's page index comes from its distance to baseMonth. Only a page that is
        // currently attached is repainted now; other pages show the data when they are next
        // created.
        MonthView monthView = findMonthView(CurriculumTimeUtil.monthsBetween(monthDay, baseMonth).getInterval());
        if (monthView != null) {
            monthView.postInvalidate();
        }
    }

    /**
     * 查询指定位置的MonthView
     */
    private MonthView findMonthView(int position) {
        // findViewWithTag searches only pages the ViewPager has attached, so pages outside its
        // kept range return null.
        ViewPager monthPager = (ViewPager) rootView.findViewById(R.id.monthViewPager);
        return (monthPager != null)
                ? (MonthView) monthPager.findViewWithTag(monthTag(position))
                : null;
    }

    private String monthTag(int position) {
        return "MonthViewTag_" + position;
    }

    @Override
    public void onDayClicked(YearMonthDay yearMonthDay, YearMonth yearMonth) {
        // Only the month number is compared, so taps on filler cells from neighbouring months are
        // ignored.
        if (yearMonthDay.getMonth() == yearMonth.getMonth()) {
            this.selectedDay = yearMonthDay;
            notifyDaySelected(yearMonthDay);
        }
    }

    private void notifyDaySelected(YearMonthDay selectedDay) {
        if (selectedDayListener != null) {
            selectedDayListener.onSelectedDayChanged(selectedDay);
        }
        tileDrawer.setSelectedDay(selectedDay);
    }

    /**
     * Resets today and the selection, jumps to today's page, and then redraws all attached pages,
     * because the page may already be showing and the highlight still has to move.
     */
    public void goToToday() {

        YearMonthDay today = CurriculumTimeUtil.getCurrentDate();
        this.tileDrawer.setToday(today);
        selectedDay = today;
        notifyDaySelected(today);

        int position = CurriculumTimeUtil.monthsBetween(CurriculumTimeUtil.toYearMonth(today),
                this.baseMonth).getInterval();
        this.monthPager.setCurrentItem(position);
        ViewGroup viewPager = this.monthPager;
        final int last = viewPager.getChildCount() - 1;
        if (last < 0) return;
        for (int i = 0; i <= last; i++) {
            View child = viewPager.getChildAt(i);
            child.postInvalidateDelayed(60);
        }
    }

    /**
     * Every page gets a new MonthView tagged with its position, which lets findMonthView find it
     * again. Pages are removed from the container when the ViewPager drops them.
     */
    public class MonthPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            YearMonth month = monthAt(position);
            YearMonthDay[][] dayGrid = getDayGrid(month);

            monthView = new MonthView(context);
            monthView.setParams(month,
                    dayGrid,
                    tileSize, tileDrawer, dayClickListener);
            monthView.setTag(monthTag(position));
            // Day taps on the page are routed back to onDayClicked on this view.
            monthView.setmOnClickDayListener(CurriculumView.this);

            container.addView(monthView);
            return monthView;
        }
    }

    /**
     * 获取对应的年月份
     */
    private YearMonth monthAt(int position) {
        return CurriculumTimeUtil.addMonths(baseMonth,
                CurriculumTimeUtil.ofDays(position));
    }

    /**
     * 使用缓存获取某月的日历填充数据
     */
    private YearMonthDay[][] getDayGrid(YearMonth month) {
        YearMonthDay[][] dayGrid = (YearMonthDay[][]) this.dayCache.get(month);
        if (dayGrid == null) {
            dayGrid = buildDayGrid(month);
            this.dayCache.put(month, dayGrid);
        }
        return dayGrid;
    }

    /**
     * 重新构建某月的日历填充数据
     */
    private YearMonthDay[][] buildDayGrid(YearMonth month) {
        // Every week row gets seven placeholder cells, which are then replaced with days from
        // CurriculumTimeUtil. The offset starts at minus the month's first weekday and rises by
        // one per cell; for example, a first weekday of 3 gives offsets -3, -2, -1, 0, 1 and so
        // on, so three cells come before offset 0.
        int weeks = CurriculumTimeUtil.getWeeksInMonth(month);
        YearMonthDay[][] grid = new YearMonthDay[weeks][];
        for (int week = 0; week < grid.length; week++) {
            YearMonthDay[] row = new YearMonthDay[7];
            for (int dow = 0; dow < row.length; dow++) {
                row[dow] = new YearMonthDay(0, 0, 0);
            }
            grid[week] = row;
        }
        int beginDayOfWeek = -CurriculumTimeUtil.getFirstWeekday(month);
        for (int week = 0; week < weeks; week++) {
            for (int dow = 0; dow < 7; dow++) {
                grid[week][dow] = CurriculumTimeUtil.getDayInMonth(month, beginDayOfWeek++);
            }
        }

        return grid;

    }
}
