/*
 * Wraps a RecyclerView of subject names in a focusable drop-down PopupWindow that closes on
 * outside touches. Row clicks go to the listener set on CourseChooseAdapter. onItemClick moves the
 * selected position and redraws every row. This class never calls onItemClick itself, so the
 * caller relays clicks to it.
 */
package com.allalix.live.gensee.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.allalix.live.gensee.adapter.CourseChooseAdapter;

import java.util.List;

/**
 * The subject drop-down of the recorded courses; the chosen row stays marked.
 */
public class CourseChoiceSubjectMenu {

    private final PopupWindow popupWindow;
    private final CourseChooseAdapter adapter;

    public CourseChoiceSubjectMenu(Context context, List<String> subjects) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseChooseAdapter(context);
        adapter.setItems(subjects);
        list.setAdapter(adapter);
        // The popup spans the full width, and its height wraps the rows.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnItemClickListener(CourseChooseAdapter.ChoiceOnItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    public void onItemClick(View view, int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's list as a raw List, so callers cast the elements themselves.
     */
    public List getItems() {
        return adapter.getItems();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
