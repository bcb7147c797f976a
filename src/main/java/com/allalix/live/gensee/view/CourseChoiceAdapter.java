/*
 * Shows a list of strings as tappable chips in a RecyclerView and highlights the one row whose
 * adapter position equals selectedPosition. Binding reads the string with getItemAt, sends taps to
 * the listener together with this adapter's gradeType, and recolours the row's shape background
 * and text to match its selection state. setSelectedPosition only stores the value, so the caller
 * has to refresh the adapter before the highlight changes on screen.
 */
package com.allalix.live.gensee.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.live.gensee.R;

public class CourseChoiceAdapter extends BaseRecyclerAdapter {
    /**
     * No adapter position can equal -2, not even RecyclerView.NO_POSITION (-1), so no row is
     * highlighted until a position is set.
     */
    private int selectedPosition = -2;
    private ChoiceOnItemClickListener listener;
    private Context context;
    private int gradeType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is created by createItemViewHolder.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CourseChoiceAdapter(Context context, int gradeType) {
        super(context);
        this.context = context;
        this.gradeType = gradeType;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(ChoiceOnItemClickListener listener, int gradeType) {
        this.listener = listener;
        this.gradeType = gradeType;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.view_grade_choice_list_item, parent, false));
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String text = (String) getItemAt(position);
        holder.textView.setText(text);
        // The position is read when the tap happens, not when the row is bound, so it stays
        // correct after rows shift.
        holder.textView.setOnClickListener(v ->
                listener.onItemClick(v, holder.getAdapterPosition(), this.gradeType));
        // mutate() gives this row its own drawable state, so recolouring one chip does not
        // recolour others that share the layout's background. The cast requires the layout
        // background to be a GradientDrawable.
        GradientDrawable background = (GradientDrawable) holder.textView.getBackground().mutate();
        // A selected row gets fill r25 and an unselected row gets fill c01. The text colour below
        // is set the other way round, so selected text in c01 sits on r25.
        background.setColor(ContextCompat.getColor(context, selectedPosition
                == holder.getAdapterPosition() ? R.color.r25 : R.color.c01));
        // Unselected views get a grey outline; the selected view has its outline cleared.
        if (selectedPosition != holder.getAdapterPosition()) {
            background.setStroke(1, ContextCompat.getColor(context, R.color.c04));
        } else {
            background.setStroke(0, ContextCompat.getColor(context, R.color.c04));
        }
        holder.textView.setTextColor(ContextCompat.getColor(context, selectedPosition
                == holder.getAdapterPosition() ? R.color.c01 : R.color.c23));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.textView = (TextView) rootView.findViewById(R.id.tv_choice_grade);
        }
    }

    public interface ChoiceOnItemClickListener {
        void onItemClick(View v, int index, int gradeType);
    }
}
