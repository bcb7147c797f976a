/*
 * Lists the answer options of one question as checkboxes and keeps a single one selected. A click
 * on a row stores its position and rebinds every row so only that row stays checked. It then
 * reports the position to the OnItemClick listener set through setOnItemClick.
 */
package com.allalix.haofenshu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.allalix.haofenshu.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;

import java.util.List;

public class PsychoOptionAdapter extends BaseRecyclerAdapter {

    private Context context;
    private OnItemClick listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PsychoOptionAdapter(Context context) {
        super(context);
    }

    public PsychoOptionAdapter(Context context, List items) {
        super(context, items);
        // inflateViewHolder uses this context to inflate rows.
        this.context = context;
    }

    public void setOnItemClick(OnItemClick listener) {
        this.listener = listener;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_psycho_option, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Position of the checked option; the starting value matches no row in a list of up to 101
     * options, so nothing is checked before the first click.
     */
    private int selectedPosition = 101;

    public void bindItem(final ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // Items are expected to be plain option strings.
        String option = (String) getItemAt(position);
        viewHolder.checkBox.setText(option);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind call, because
                // a rebound holder may now show a different row.
                selectedPosition = viewHolder.getAdapterPosition();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(selectedPosition);
                }
            }
        });
        // Set on every bind so a recycled holder drops a check left over from the row it showed
        // before.
        viewHolder.checkBox.setChecked(selectedPosition == position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.tv_psycho_option);
            container = (LinearLayout) itemView.findViewById(R.id.ll_psycho_option);
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
