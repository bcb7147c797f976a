/*
 * Shows a full-screen PopupWindow with two horizontal rows of grade chips, one for middle-school
 * grades and one for high-school grades, each backed by its own CourseChoiceAdapter tagged
 * GRADE_MIDDLE or GRADE_HIGH. A single listener given to setOnItemClickListener reaches both
 * adapters, each passing its own tag. onGradeChosen stores the chosen index in the matching
 * adapter, clears the other adapter, and dismisses the window. show() refreshes both adapters so
 * stored selections are repainted, then sizes and places the window below the anchor view.
 */
package com.allalix.live.gensee.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.live.gensee.R;
import com.allalix.utils.CommonUtils;

import java.util.Arrays;
import java.util.List;

public class CourseChoiceListPopMenu {
    public final static int GRADE_MIDDLE = 1;
    public final static int GRADE_HIGH = 2;

    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private LinearLayout containerLayout;
    private RecyclerView middleList;
    private RecyclerView highList;
    /**
     * Each list has three entries, so valid selections are positions 0 to 2.
     */
    private List<String> middleGrades = Arrays.asList("初一", "初二", "初三");
    private final List<String> highGrades = Arrays.asList("高一", "高二", "高三");
    private CourseChoiceAdapter middleAdapter;
    private CourseChoiceAdapter highAdapter;

    public CourseChoiceListPopMenu(Context context) {
        this.context = context;

        contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.layout_grade_choice_list_pop, null);
        containerLayout = (LinearLayout) contentView.findViewById(R.id.ll_pp_container);
        middleList = (RecyclerView) contentView.findViewById(R.id.rv_grade_choice_middle_list);
        highList = (RecyclerView) contentView.findViewById(R.id.rv_grade_choice_high_list);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background lets the PopupWindow close on an outside touch or the back key on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Tapping the dimmed area around the lists dismisses the popup.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        middleAdapter = new CourseChoiceAdapter(context, GRADE_MIDDLE);
        highAdapter = new CourseChoiceAdapter(context, GRADE_HIGH);
        middleAdapter.setItems(middleGrades);
        highAdapter.setItems(highGrades);

        LinearLayoutManager middleLayoutManager = new LinearLayoutManager(context);
        LinearLayoutManager highLayoutManager = new LinearLayoutManager(context);
        middleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        highLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        middleList.setLayoutManager(middleLayoutManager);
        highList.setLayoutManager(highLayoutManager);

        middleList.setAdapter(middleAdapter);
        highList.setAdapter(highAdapter);
    }

    public List<String> getMiddleGrades() {
        return middleGrades;
    }

    public List<String> getHighGrades() {
        return highGrades;
    }

    public void setOnItemClickListener(CourseChoiceAdapter.ChoiceOnItemClickListener listener) {
        middleAdapter.setOnItemClickListener(listener, GRADE_MIDDLE);
        highAdapter.setOnItemClickListener(listener, GRADE_HIGH);
    }

    /**
     * Any gradeType other than GRADE_MIDDLE takes the high branch. For example, GRADE_HIGH with
     * index 1 highlights the second high grade, and the middle adapter gets 9, which is beyond its
     * three rows, so none of them is highlighted. No refresh happens here; show() repaints the
     * next time the popup opens.
     */
    public void onGradeChosen(View v, int index, int gradeType) {
        if (gradeType == GRADE_MIDDLE) {
            middleAdapter.setSelectedPosition(index);
            highAdapter.setSelectedPosition(9);
        } else {
            highAdapter.setSelectedPosition(index);
            middleAdapter.setSelectedPosition(9);
        }
        dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(View parent) {
        if (middleAdapter != null) {
            middleAdapter.notifyDataSetChanged();
        }
        if (highAdapter != null) {
            highAdapter.notifyDataSetChanged();
        }
        // On API 24 and above, the height is set to the screen height minus the bottom of the
        // anchor's visible rectangle. For example, a 1920 px screen with the anchor's bottom at
        // 300 gives a 1620 px popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int popHeight = parent.getResources().getDisplayMetrics().heightPixels
                    - visibleFrame.bottom;
            popupWindow.setHeight(popHeight);
        }
        // In eye-protect mode the container gets an empty drawable; otherwise it gets the c13_a30
        // colour.
        containerLayout.setBackground(HfsCommonPref.isEyeProtectMode()
                ? new BitmapDrawable()
                : ContextCompat.getDrawable(context, R.color.c13_a30));
        // The x offset is the screen width minus the content width minus 1. The cast requires the
        // context to be an Activity, and getWidth() is 0 before the first layout.
        popupWindow.showAsDropDown(parent, CommonUtils.getScreenWidth((Activity) context) -
                contentView.getWidth() - 1, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // update() applies the focus and outside-touch settings to the window that is already
        // showing.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
