/*
 * RecyclerView adapter for the ranking choice popup, where each row binds one string item to a
 * TextView. A row is styled by comparing its position with the stored selected position, and the
 * divider is hidden on the last row. Taps on a row's text go to the registered
 * ChoiceOnItemClickListener with the row's current adapter position. The adapter never changes the
 * selection itself; its owner sets it through setSelectedPosition.
 */
package com.allalix.hfs.credit.rangkings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.R;

public class RankingsChoiceAdapter extends BaseRecyclerAdapter {


    private Context context;
    /**
     * Adapter positions are never -2, so no row is styled as selected until a position is set.
     */
    private int selectedPosition = -2;
    private ChoiceOnItemClickListener itemClickListener;

    public RankingsChoiceAdapter(Context context){

        super(context);
        this.context = context;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
    }


    public void setOnItemClickListener(ChoiceOnItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return  new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rangkings_choice,parent,false));
    }

    public void bindItem(final ViewHolder holder, final int position) {

        // The base adapter binds first. Items are fetched through getItemAt and cast to String, so
        // every item must be a String.
        super.onBindViewHolder(holder,position);
        String info = (String)getItemAt(position);
        holder.textView.setText(info);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct if rows move. A listener must be set before any row is tapped.
                itemClickListener.onItemClick(v,holder.getAdapterPosition());
            }
        });
        // The selected row gets SingleTextStyle_65 and every other row SingleTextStyle_62. With
        // two items and selection 0, row 0 uses _65 and row 1 uses _62.
        holder.textView.setTextAppearance(context,selectedPosition==holder.getAdapterPosition()?R.style.SingleTextStyle_65:R.style.SingleTextStyle_62);
        // Only the last row hides its divider: with two items, position 1 is GONE and position 0
        // stays VISIBLE.
        holder.bottomLine.setVisibility(position==getItemCount()-1?View.GONE:View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView textView;
        private View bottomLine;

        public ViewHolder(View itemView) {

            super(itemView);
            textView = itemView.findViewById(R.id.tv_choice);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);

        }
    }

    public interface ChoiceOnItemClickListener {

        public void onItemClick(View view, int position);

    }
}
