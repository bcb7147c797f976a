/*
 * Draws one group of three bars per list entry, for getCuotiUsageCount, getMasterCuotiCount and
 * getAddNoteCount, all sized against the largest single count in the whole list, and highlights
 * one entry. setCountItems replaces the data, moves the selection to the last entry and recomputes
 * maxCount before redrawing. onBindViewHolder then scales each bar from that shared maximum and
 * the banner height captured by MyViewHolder. setSelectedPosition moves the highlight, and a tap
 * on an entry's banner goes to OnErrorExerciseItemClickListener with the entry's current adapter
 * position and item.
 */
package com.allalix.hfs.raise.raiseReport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.raiseReport.listener.OnErrorExerciseItemClickListener;
import com.allalix.yxrequest.raise.entity.ErrorExerciseCountItem;

import java.util.List;

public class ErrorExerciseCountAdapter extends BaseRecyclerAdapter {
    private static final String TAG = "ErrorCountAdapter";

    /**
     * Held by reference; null and empty both give zero rows in getItemCount.
     */
    private List<ErrorExerciseCountItem> items;
    /**
     * Index drawn in y01 with visible number labels. It stays 0 until set and keeps its old value
     * when setCountItems receives a null or empty list.
     */
    private int selectedPosition;
    /**
     * Largest of all three counts over every non-null entry, used as the shared denominator for
     * every bar height; it is 0 when no entry has a positive count.
     */
    private int maxCount = 0;


    private Context context;
    private OnErrorExerciseItemClickListener itemClickListener;

    private View headerView;

    public ErrorExerciseCountAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setEmptyView(View emptyView) {
        this.headerView = emptyView;
    }

    public void setCountItems(List<ErrorExerciseCountItem> items) {
        this.items = items;
        // Selects the last entry of each new list, e.g. 7 entries select index 6.
        if(this.items != null && this.items.size() > 0){
            selectedPosition = this.items.size()-1;
        }
        // Reset before recomputing, otherwise computeMaxCount could only raise the maximum left by
        // an earlier list.
        maxCount = 0;
        computeMaxCount();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition){
        // A full refresh is needed so the previously highlighted row is redrawn in y04 as well as
        // the new one in y01.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnErrorExerciseItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Skips null entries and keeps the single largest of the three counts, so all bar kinds share
     * one scale: entries with counts 3/5/2 and 8/1/4 give maxCount 8.
     */
    private void computeMaxCount(){
        if(items == null || items.size() <= 0){
            return;
        }
        for(int i=0; i<items.size(); i++){
            ErrorExerciseCountItem item = items.get(i);
            if(item == null){
                continue;
            }
            if(item.getCuotiUsageCount() > maxCount){
                maxCount = item.getCuotiUsageCount();
            }
            if(item.getAddNoteCount() > maxCount){
                maxCount = item.getAddNoteCount();
            }
            if(item.getMasterCuotiCount() > maxCount){
                maxCount = item.getMasterCuotiCount();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.error_exercise_count_item_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myHolder = (MyViewHolder)holder;
        final ErrorExerciseCountItem item = items.get(position);
        // A null entry returns early. Its recycled holder is cleared of whatever the previous bind set.
        if (item == null) {
            myHolder.dateTv.setText("");
            myHolder.errorUsageCountTv.setVisibility(View.INVISIBLE);
            myHolder.markOkCountTv.setVisibility(View.INVISIBLE);
            myHolder.addNoteCountTv.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams emptyErrorUsageParams = myHolder.errorUsageIv.getLayoutParams();
            emptyErrorUsageParams.height = 0;
            myHolder.errorUsageIv.setLayoutParams(emptyErrorUsageParams);
            ViewGroup.LayoutParams emptyMarkOkParams = myHolder.markOkIv.getLayoutParams();
            emptyMarkOkParams.height = 0;
            myHolder.markOkIv.setLayoutParams(emptyMarkOkParams);
            ViewGroup.LayoutParams emptyAddNoteParams = myHolder.addNoteIv.getLayoutParams();
            emptyAddNoteParams.height = 0;
            myHolder.addNoteIv.setLayoutParams(emptyAddNoteParams);
            myHolder.bannerLl.setOnClickListener(null);
            return;
        }
        // bars use at most 4/5 of the banner height
        final float maxBarHeight = ((float)myHolder.bannerHeight)*4/5;
        // With a bannerHeight of 200 the tallest possible bar is 160 px, and the three counts read
        // here are scaled against maxCount below.
        int errorUsageCount = item.getCuotiUsageCount();
        int markOkCount = item.getMasterCuotiCount();
        int addExamNoteCount = item.getAddNoteCount();
        String time = item.getTime();
        // Only the selected entry shows its numbers. Every other entry hides the labels as
        // INVISIBLE, so they still take their layout space.
        if(position == selectedPosition){
            myHolder.errorUsageIv.setBackgroundColor(context.getResources().getColor(R.color.y01));
            myHolder.markOkIv.setBackgroundColor(context.getResources().getColor(R.color.y01));
            myHolder.addNoteIv.setBackgroundColor(context.getResources().getColor(R.color.y01));
            myHolder.errorUsageCountTv.setText(String.valueOf(errorUsageCount));
            myHolder.errorUsageCountTv.setVisibility(View.VISIBLE);
            myHolder.markOkCountTv.setText(String.valueOf(markOkCount));
            myHolder.markOkCountTv.setVisibility(View.VISIBLE);
            myHolder.addNoteCountTv.setText(String.valueOf(addExamNoteCount));
            myHolder.addNoteCountTv.setVisibility(View.VISIBLE);
        }else {
            myHolder.errorUsageIv.setBackgroundColor(context.getResources().getColor(R.color.y04));
            myHolder.markOkIv.setBackgroundColor(context.getResources().getColor(R.color.y04));
            myHolder.addNoteIv.setBackgroundColor(context.getResources().getColor(R.color.y04));
            myHolder.errorUsageCountTv.setVisibility(View.INVISIBLE);
            myHolder.markOkCountTv.setVisibility(View.INVISIBLE);
            myHolder.addNoteCountTv.setVisibility(View.INVISIBLE);
        }


        myHolder.dateTv.setText(time);

        ViewGroup.LayoutParams errorUsageIvLayoutParams = myHolder.errorUsageIv.getLayoutParams();
        // Height is count / maxCount of maxBarHeight, truncated to int: a count of 4 with a
        // maxCount of 8 and a maxBarHeight of 160 gives 80. When every count is 0, maxCount is 0
        // and 0f/0 is NaN, which the int cast turns into a height of 0.
        float errorUsageItemCount = ((float) errorUsageCount) / maxCount;
        errorUsageIvLayoutParams.height = (int) (maxBarHeight * errorUsageItemCount);
        myHolder.errorUsageIv.setLayoutParams(errorUsageIvLayoutParams);

        ViewGroup.LayoutParams markOkIvLayoutParams = myHolder.markOkIv.getLayoutParams();
        float markOkItemCount = ((float) markOkCount) / maxCount;
        markOkIvLayoutParams.height = (int) (maxBarHeight * markOkItemCount);
        myHolder.markOkIv.setLayoutParams(markOkIvLayoutParams);

        ViewGroup.LayoutParams addNoteIvLayoutParams = myHolder.addNoteIv.getLayoutParams();
        float addNoteItemCount = ((float) addExamNoteCount) / maxCount;
        addNoteIvLayoutParams.height = (int) (maxBarHeight * addNoteItemCount);
        myHolder.addNoteIv.setLayoutParams(addNoteIvLayoutParams);

        // A new listener is set on every bind so it captures this entry's item. getAdapterPosition
        // is read at click time, so the reported index is the holder's current position rather
        // than the bind-time one.
        myHolder.bannerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onErrorExerciseItemClick(myHolder.getAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(items == null || items.size() <= 0 ){
            return 0;
        }
        return items.size();
    }

    /**
     * Caches one entry's child views and the banner height used as the full-scale reference for
     * its bars.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout bannerLl;
        private int bannerHeight;
        private TextView dateTv;
        private ImageView errorUsageIv, markOkIv, addNoteIv;
        private TextView errorUsageCountTv, markOkCountTv, addNoteCountTv;
        public MyViewHolder(View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.date_tv);
            errorUsageIv = itemView.findViewById(R.id.error_usage_iv);
            markOkIv = itemView.findViewById(R.id.mark_ok_iv);
            addNoteIv = itemView.findViewById(R.id.add_note_iv);
            errorUsageCountTv = itemView.findViewById(R.id.error_usage_count_tv);
            markOkCountTv = itemView.findViewById(R.id.mark_ok_count_tv);
            addNoteCountTv = itemView.findViewById(R.id.add_note_count_tv);
            bannerLl = itemView.findViewById(R.id.banner_ll);
            // Raw layout height of banner_ll, read before any measurement, so bar scaling relies
            // on the layout giving it a fixed size.
            bannerHeight = bannerLl.getLayoutParams().height;
        }
    }
}
