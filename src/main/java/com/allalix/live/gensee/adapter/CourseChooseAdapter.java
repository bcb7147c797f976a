/*
 * Lists string choices in a RecyclerView, styles one selected row differently, and forwards taps
 * to a listener. onBindViewHolder casts the holder and hands it to bindItem, which sets the text,
 * click handling, style and divider. The caller supplies the selected position and the listener,
 * and must refresh the list after changing the selection.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.live.gensee.R;

public class CourseChooseAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * -2 matches no adapter position, not even NO_POSITION (-1), so no row is styled as selected
     * until setSelectedPosition is called.
     */
    private int selectedPosition = -2;
    private ChoiceOnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CourseChooseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old style until they are
     * rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItemClickListener(ChoiceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.live_choice_list_item,
                parent, false));
    }

    /**
     * getItemAt must return a String for every position, or the cast fails.
     */
    public void bindItem(final ViewHolder holder, int position) {
        // Runs the base class binding before the row-specific setup below.
        super.onBindViewHolder(holder, position);
        String item = (String) getItemAt(position);
        holder.gradeView.setText(item);
        holder.gradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than at binding, so a row moved since
                // binding reports its current index. The listener must be set before any tap.
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.gradeView.setTextAppearance(context, selectedPosition == holder.getAdapterPosition() ?
                R.style.SingleTextStyle_65 : R.style.SingleTextStyle_62);
        // The last row hides its divider. For example, with 4 items only position 3 has none.
        holder.bottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View bottomLine;
        private TextView gradeView;

        public ViewHolder(View viewItem) {
            super(viewItem);
            bottomLine = viewItem.findViewById(R.id.view_bottom_line);
            gradeView = (TextView) viewItem.findViewById(R.id.tv_choice_grade);
        }
    }

    public interface ChoiceOnItemClickListener {
        void onItemClick(View view, int position);
    }
}
