/*
 * Shows one list row per MentionFenSubjects: subject name, participant count, icon and a state
 * view whose text, width, colours and enabled flag depend on join state 0, 1, 3 or 4.
 * onCreateViewHolder and onBindViewHolder only delegate to createItemViewHolder and bindItemView,
 * which do the inflating and filling. A tap on the state view reports the row's adapter position
 * through IJoin.toJoin. Rows depend on adapterContext and joinListener, which only the
 * three-argument constructor sets.
 */
package com.allalix.hfs.raise.mentionfen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.mentionfen.MentionFenSubjects;
import com.allalix.ui.YxDisplayUtil;

import java.util.List;

public class MentionFenAdapter extends BaseRecyclerAdapter {

    /**
     * Used to inflate rows, read colours and styles and convert dp widths.
     */
    private Context adapterContext;

    /**
     * Holds each row's child views, looked up once when the row is inflated and reused on every
     * rebind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView joinCount;
        private TextView joinState;
        private ImageView icon;
        private View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.subjectTitle);
            joinCount = (TextView) itemView.findViewById(R.id.subjectJoinCount);
            icon = (ImageView) itemView.findViewById(R.id.subjectIcon);
            joinState = (TextView) itemView.findViewById(R.id.subjectJoinState);
            divider = itemView.findViewById(R.id.mention_line2);
        }

    }

    private IJoin joinListener;

    /**
     * This constructor leaves adapterContext and joinListener null, so binding a row would fail
     * when it reads them.
     */
    public MentionFenAdapter(Context context) {
        super(context);
    }

    public MentionFenAdapter(Context context, List<MentionFenSubjects> data, IJoin joinListener) {
        super(context, data);
        this.adapterContext = context;
        this.joinListener = joinListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(adapterContext).inflate(R.layout.list_item_mentionfen_subjects_student, parent, false));
    }

    /**
     * Calls the base class bind first, then reads the row's data through getItemAt.
     */
    public void bindItemView(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MentionFenSubjects subjects = (MentionFenSubjects) getItemAt(position);
        holder.title.setText(subjects.getSubjectName());
        // A count of "12" is shown as "12人参加". The count is made visible here so a recycled row
        // hidden by state 3 or 4 shows it again.
        holder.joinCount.setText(subjects.getSubjectJoinCount() + "人参加");
        holder.joinCount.setVisibility(View.VISIBLE);

        // A state with no case leaves the state view's text and style as the reused holder last
        // had them.
        switch (subjects.getJoinState()) {
            case 0:
                // States 0 and 1 use a 40 dp state view; states 3 and 4 use 60 dp for their longer
                // labels.
                setViewWidth(40, holder.joinState);
                holder.joinState.setText("参加");
                holder.joinState.setEnabled(true);
                holder.joinState.setTextColor(adapterContext.getResources().getColor(R.color.c03));
                holder.joinState.setBackgroundResource(R.drawable.bg_mention_item_click_selector);
                break;

            case 1:
                setViewWidth(40, holder.joinState);
                holder.joinState.setBackgroundColor(adapterContext.getResources().getColor(R.color.c03));
                // The text colour is set after setTextAppearance because the style can apply its
                // own colour.
                holder.joinState.setTextAppearance(adapterContext, R.style.SingleTextStyle_72);
                holder.joinState.setText("已参加");
                // Disabled states 1 and 4 ignore clicks, so their rows never reach toJoin.
                holder.joinState.setEnabled(false);
                holder.joinState.setBackgroundColor(adapterContext.getResources().getColor(R.color.c01));
                holder.joinState.setTextColor(adapterContext.getResources().getColor(R.color.r09));
                break;

            case 3:
                setViewWidth(60, holder.joinState);
                // States 3 and 4 hide the count; it is set visible before the switch for every
                // other state.
                holder.joinCount.setVisibility(View.GONE);
                holder.joinState.setText("放弃计划");
                holder.joinState.setTextColor(adapterContext.getResources().getColor(R.color.r01));
                holder.joinState.setBackgroundColor(adapterContext.getResources().getColor(R.color.c01));
                holder.joinState.setEnabled(true);
                holder.joinState.setBackgroundResource(R.drawable.bg_mention_znlxtv_set_selector);
                break;

            case 4:
                setViewWidth(60, holder.joinState);
                holder.joinCount.setVisibility(View.GONE);
                holder.joinState.setText("未参加");
                holder.joinState.setEnabled(false);
                holder.joinState.setBackgroundColor(adapterContext.getResources().getColor(R.color.c01));
                holder.joinState.setTextAppearance(adapterContext, R.style.SingleTextStyle_72);
                holder.joinState.setTextColor(adapterContext.getResources().getColor(R.color.r09));
                break;
        }

        // The divider is hidden only under the last row; all others show it again, which undoes a
        // hide left on a recycled holder.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The position is read at click time rather than the bound position, so it follows rows
        // that have moved since binding.
        holder.joinState.setOnClickListener(view -> joinListener.toJoin(holder.getAdapterPosition()));
        holder.icon.setImageResource(subjects.getSubjectIcon());
    }

    /**
     * Callback for a tap on a row's state view, with the row's adapter position as argument.
     */
    public interface IJoin {
        public void toJoin(int position);
    }

    // width is given in dp
    private void setViewWidth(int width, TextView textView) {
        // Changes only the width of the view's existing layout params, converting the dp value to
        // pixels for this context's screen density.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = YxDisplayUtil.dip2px(adapterContext, width);
        textView.setLayoutParams(layoutParams);
    }
}
