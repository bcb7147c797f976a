/*
 * Draws each day cell of a Caldroid month grid with a custom layout and adds a course count per
 * day. getView reuses cells through a ViewHolder, hides days outside the shown month, greys
 * disabled or out-of-range days, and highlights selected days and today. It then writes the day
 * number, or "今" for today, and the count. The count is read from a map stored under the key
 * "extraData" inside extraData. That map is keyed by the date formatted YYYYMMDD and holds
 * EverydaySession values. The base class hook setCustomResources is applied last.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;
import com.allalix.live.gensee.R;
import com.allalix.yxrequest.lives.entity.EverydaySession;

import hirondelle.date4j.DateTime;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CaldroidCustomAdapter extends CaldroidGridAdapter{
    /**
     * Caches a cell's three child views so that recycled cells skip findViewById.
     */
    static class ViewHolder {
        TextView dateView, countView;
        LinearLayout cellLayout;
    }

    public CaldroidCustomAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData) {
        super(context, month, year, caldroidData, extraData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // For reuse
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the inflater does not apply the root layout
            // parameters from the XML.
            convertView = inflater.inflate(R.layout.calendar_custom_cell, null);
            holder = new ViewHolder();
            holder.cellLayout = (LinearLayout) convertView
                    .findViewById(R.id.custom_cell);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.tv_date);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.tv_course_count);
            // The holder travels with the view as its tag, which the else branch reads back on
            // reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get item at specific position
        DateTime dateTime = datetimeList.get(position);

        // Set color of the dates in previous / next month

        Resources resources = context.getResources();

        // Days from the previous or next month fill the grid but are hidden, and INVISIBLE keeps
        // their slots so the weekday columns stay aligned. Both branches set visibility because a
        // recycled cell may carry the other state.
        if (dateTime.getMonth().intValue() != month) {
            holder.dateView.setTextColor(resources
                    .getColor(R.color.caldroid_darker_gray));
            convertView.setVisibility(View.INVISIBLE);
            holder.dateView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
        }

        // The plain background is restored when a date is neither disabled nor selected;
        // either flag alone keeps the background chosen above.
        boolean shouldResetDiabledView = false;
        boolean shouldResetSelectedView = false;

        // Customize for disabled dates and date outside min/max dates
        if ((minDateTime != null && dateTime.lt(minDateTime))
                || (maxDateTime != null && dateTime.gt(maxDateTime))
                || (disableDates != null && disableDates
                .indexOf(dateTime) != -1)) {

            // A day counts as disabled when it is before minDateTime, after maxDateTime, or listed
            // in disableDates. If that day is today, it gets a red-bordered grey background
            // instead of the plain one.
            holder.dateView.setTextColor(Color.GRAY);
            if (dateTime.equals(getToday())) {
                holder.cellLayout
                        .setBackgroundResource(R.drawable.red_border_gray_bg);
            } else {
                holder.cellLayout.setBackgroundResource(R.drawable.cell_bg);
            }
        } else {
            shouldResetDiabledView = true;
        }

        // Customize for selected dates
        if (selectedDates != null
                && selectedDates.indexOf(dateTime) != -1) {
            // Runs after the disabled branch and overwrites its background, so a selected day
            // looks selected even when it is disabled.
            holder.cellLayout
            .setBackgroundResource(R.drawable.bg_calendar_selector);
            holder.dateView.setTextAppearance(this.context,
                    R.style.SelectCurrentDate);
            holder.countView.setTextColor(context.getResources().getColor(R.color.c01));
        } else {
            shouldResetSelectedView = true;
            // An unselected today gets the selected-date text style with red text. Other
            // unselected days get the plain style.
            if (dateTime.equals(CalendarHelper.convertDateToDateTime(new Date()))) {
                holder.dateView.setTextAppearance(this.context,
                        R.style.SelectCurrentDate);
                holder.dateView.setTextColor(context.getResources().getColor(R.color.r01));
            } else {
                holder.dateView.setTextAppearance(this.context,
                        R.style.NoSelectCurrentDate);
            }
            holder.countView.setTextColor(context.getResources().getColor(R.color.r01));
        }

        if (shouldResetDiabledView && shouldResetSelectedView) {
            holder.cellLayout.setBackgroundResource(R.drawable.cell_bg);

        }

        // Today is recomputed from a fresh Date, so the label follows the device clock at bind
        // time.
        if (dateTime.equals(CalendarHelper.convertDateToDateTime(new Date()))){
            holder.dateView.setText("今");
        } else {
            holder.dateView.setText(dateTime.getDay() + "");
        }

        // The count text is cleared first and set only when an entry exists, so a recycled cell
        // does not keep a count from an earlier date.
        holder.countView.setText("");
        if (extraData != null) {
            // The date4j pattern gives four year digits, then two month digits, then two day
            // digits. The keys of the inner map must use the same form.
            String dateKey = dateTime.format("YYYYMMDD");
            // The cast expects a HashMap under "extraData". Any other map type throws
            // ClassCastException.
            HashMap<String, Object> extraData_ = (HashMap<String, Object>) extraData.get("extraData");
            if (extraData_  != null){
                // A session count of 3 shows "3节". A count of 0 or less leaves the text empty.
                if( extraData_.get(dateKey) != null)
                    holder.countView.setText(((EverydaySession)extraData_.get(dateKey)).getCount() > 0 ? (((EverydaySession)extraData_.get(dateKey)).getCount()) + "节" : "");
            }
        }

        // Base class hook applied after all the defaults above.
        setCustomResources(dateTime, holder.cellLayout, holder.dateView);

        return convertView;
    }
}
