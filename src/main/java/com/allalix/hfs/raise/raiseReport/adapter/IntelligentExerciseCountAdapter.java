/*
 * Draws one pair of bars per list entry, for the right and wrong practice counts, scaled against
 * the largest count of either kind in the list, and shows the numbers only for the selected entry.
 * setItems replaces the data, selects the last entry and recomputes maxCount before redrawing, so
 * binding uses a maximum that matches the current list. Taps on an entry's banner go to
 * OnIntelligentExerciseItemClickListener with the entry's current adapter position and item.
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
import com.allalix.hfs.raise.raiseReport.listener.OnIntelligentExerciseItemClickListener;
import com.allalix.yxrequest.raise.entity.IntelligentExerciseCountItem;

import java.util.List;

public class IntelligentExerciseCountAdapter extends BaseRecyclerAdapter<IntelligentExerciseCountItem, RecyclerView.ViewHolder> {

    private List<IntelligentExerciseCountItem> items;
    /**
     * Index whose labels are shown. It is 0 until set and is left unchanged by setItems when the
     * list is null or empty.
     */
    private int selectedPosition;
    /**
     * Largest right or wrong count across all entries, used as the denominator for both bar
     * heights.
     */
    private int maxCount = 0;

    private View headerView;

    private Context context;
    private OnIntelligentExerciseItemClickListener itemClickListener;

    public IntelligentExerciseCountAdapter(Context context){
       super(context);
        this.context = context;
    }

    @Override
    public void setItems(List<IntelligentExerciseCountItem> items) {
        this.items = items;
        // Selection moves to the last entry of each new list, e.g. 5 entries select index 4.
        if(this.items != null && this.items.size() > 0){
            selectedPosition = this.items.size()-1;
        }
        // Cleared first so a new list with smaller counts does not inherit the previous list's
        // maximum.
        maxCount = 0;
        computeMaxCount();
        notifyDataSetChanged();
    }

    @Override
    public void setEmptyView(View emptyView) {
        this.headerView = emptyView;
    }

    /**
     * Keeps the larger of the right and wrong counts over all entries: entries right 6 / wrong 9
     * and right 3 / wrong 2 give maxCount 9.
     */
    private void computeMaxCount(){
        if(items == null || items.size() <= 0){
            return;
        }
        for(int i=0; i<items.size(); i++){
            IntelligentExerciseCountItem item = items.get(i);
            if(item.getPracticeRightCount() > maxCount){
                maxCount = item.getPracticeRightCount();
            }
            if(item.getPracticeWrongCount() > maxCount){
                maxCount = item.getPracticeWrongCount();
            }
        }
    }

    public void setSelectedPosition(int selectedPosition){
        // Full refresh so the old selection loses its labels and the new one gains them.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnIntelligentExerciseItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExerciseViewHolder holder = new ExerciseViewHolder(LayoutInflater.from(context).inflate(R.layout.intelligent_exercise_count_item_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ExerciseViewHolder exerciseHolder = (ExerciseViewHolder)holder;
        final IntelligentExerciseCountItem item = items.get(position);
        // A null entry returns before touching the holder, so its views keep whatever their
        // previous bind set.
        if (item == null) {
            return;
        }
        // bars use at most 4/5 of the banner height
        final float maxBarHeight = ((float)exerciseHolder.bannerHeight)*4/5;

        int rightCount = item.getPracticeRightCount();
        int wrongCount = item.getPracticeWrongCount();
        String time = item.getTime();

        // Labels of unselected entries are INVISIBLE, so they keep their space in the layout.
        if(selectedPosition == position){
            exerciseHolder.rightCountTv.setText(String.valueOf(rightCount));
            exerciseHolder.rightCountTv.setVisibility(View.VISIBLE);
            exerciseHolder.wrongCountTv.setText(String.valueOf(wrongCount));
            exerciseHolder.wrongCountTv.setVisibility(View.VISIBLE);
        }else {
            exerciseHolder.rightCountTv.setVisibility(View.INVISIBLE);
            exerciseHolder.wrongCountTv.setVisibility(View.INVISIBLE);
        }
        exerciseHolder.dateTv.setText(time);

        ViewGroup.LayoutParams rightCountIvLayoutParams = exerciseHolder.rightCountIv.getLayoutParams();
        // Bar height is count / maxCount of maxBarHeight, truncated: with a bannerHeight of 150,
        // maxBarHeight is 120, and a right count of 3 with a maxCount of 9 gives 40. If all counts
        // are 0, 0f/0 is NaN and the int cast yields a height of 0.
        float rightItemCount = ((float) rightCount) / maxCount;
        rightCountIvLayoutParams.height = (int) (maxBarHeight * rightItemCount);
        exerciseHolder.rightCountIv.setLayoutParams(rightCountIvLayoutParams);


        ViewGroup.LayoutParams wrongCountIvLayoutParams = exerciseHolder.wrongCountIv.getLayoutParams();
        float wrongItemCount = ((float) wrongCount) / maxCount;
        wrongCountIvLayoutParams.height = (int) (maxBarHeight * wrongItemCount);
        exerciseHolder.wrongCountIv.setLayoutParams(wrongCountIvLayoutParams);

        // Set on every bind to capture this item, with the position read at click time through
        // getAdapterPosition.
        exerciseHolder.bannerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onIntelligentExerciseItemClick(exerciseHolder.getAdapterPosition(), item);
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

    public static class ExerciseViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout bannerLl;
        private int bannerHeight;
        private TextView dateTv;
        private ImageView rightCountIv, wrongCountIv;
        private TextView rightCountTv, wrongCountTv;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.data_tv);
            rightCountTv = itemView.findViewById(R.id.right_count_tv);
            rightCountIv = itemView.findViewById(R.id.right_count_iv);
            wrongCountTv = itemView.findViewById(R.id.wrong_count_tv);
            wrongCountIv = itemView.findViewById(R.id.wrong_count_iv);
            bannerLl = itemView.findViewById(R.id.banner_ll);
            // Raw layout height of banner_ll, taken before measurement, serves as the full-scale
            // reference for both bars.
            bannerHeight = bannerLl.getLayoutParams().height;
        }
    }
}
