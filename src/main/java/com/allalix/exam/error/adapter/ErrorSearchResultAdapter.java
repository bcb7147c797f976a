/*
 * Lists search results with a single check mark and reports taps to a listener. The adapter keeps
 * its own entities list, which getItemCount and binding read instead of the base class items. The
 * replace and set methods swap that list and refresh the view. The checked flag lives on each
 * entity, and the list is kept by reference, so the caller's objects carry the same flags.
 */
package com.allalix.exam.error.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.yxrequest.wrongItems.entity.ErrorSearchResultEntity;

import java.util.List;

/**
 * Desc: 错完搜索结果适配器
 */

public class ErrorSearchResultAdapter extends BaseRecyclerAdapter<ErrorSearchResultEntity,RecyclerView.ViewHolder>{

    /**
     * Held by reference, so the setChecked calls below change the caller's objects.
     */
    private List<ErrorSearchResultEntity> entities;
    private OnItemClickListener resultClickListener;

    public ErrorSearchResultAdapter(Context context) {
        super(context);
    }

    public void replaceEntities(List<ErrorSearchResultEntity> data){
        entities = data;
        notifyDataSetChanged();
    }

    /**
     * Marks only the given index and clears no other flag; -1 or an index past the end marks
     * nothing.
     */
    public void setEntitiesWithChecked(List<ErrorSearchResultEntity> data,int checkedPosition){
        entities = data;
        if (entities != null && entities.size() > 0){
            if (checkedPosition != -1 && entities.size() > checkedPosition){
                entities.get(checkedPosition).setChecked(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Makes the given index the only checked entity. An out-of-range position leaves every flag as
     * it was, yet the list is still refreshed.
     */
    public void setCheckedPosition(int position){
        if (entities != null && entities.size() > 0){
            if (position > -1 && entities.size() > position){
                for (int i = 0; i < entities.size(); i++) {
                    ErrorSearchResultEntity entity = entities.get(i);
                    if (i == position){
                        entity.setChecked(true);
                    }else {
                        entity.setChecked(false);
                    }
                }
            }
        }
       notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never asked for a position.
        if (entities == null || entities.size() == 0){
            return 0;
        }
        return entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ErrorSearchResultViewHolder viewHolder = new ErrorSearchResultViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_search_result_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ErrorSearchResultViewHolder viewHolder = (ErrorSearchResultViewHolder) holder;
        final ErrorSearchResultEntity entity = entities.get(position);
        if (entity != null){
            viewHolder.nameView.setText(entity.getName());
            // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or
            // not a row is checked.
            if (entity.isChecked()){
                viewHolder.checkedIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.checkedIcon.setVisibility(View.INVISIBLE);
            }
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (resultClickListener != null){
                        // The position is read at click time, so it follows moves made after
                        // binding; it can be RecyclerView.NO_POSITION if the row is being removed.
                        resultClickListener.onItemClick(v,viewHolder.getAdapterPosition());
                    }

                }
            });
        }
    }


    public class ErrorSearchResultViewHolder extends RecyclerView.ViewHolder{
        private TextView nameView;
        private ImageView checkedIcon;
        private RelativeLayout contentLayout;
        public ErrorSearchResultViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            checkedIcon = (ImageView) itemView.findViewById(R.id.selected_iv);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_rl);
        }
    }



    public void setOnItemClickListener(OnItemClickListener listener){
        resultClickListener = listener;

    }

    /**
     * Receives the tapped content view and its current adapter position.
     */
    public interface OnItemClickListener{
        public void onItemClick(View view,int position);
    }
}
