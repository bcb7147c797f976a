/*
 * Feeds a RecyclerView with one header row followed by one row per weak knowledge point. Position
 * 0 always gets the head type and every later position maps to item position - 1, so getItemCount
 * adds one for the header when the list is non-empty. The header shows the row total minus itself.
 * Each point row shows its name, a rounded-up percentage and a derived score. Tapping a row routes
 * to a knowledge detail screen with the subject code given at construction.
 */
package com.allalix.hfs.knowledge.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.knowledge.R;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

public class KnowledgeListAdapter extends BaseRecyclerAdapter<WeakKnowledgePointInfo
        .KnowledgePoint, RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    private LayoutInflater inflater;

    private int subjectCode;


    public KnowledgeListAdapter(Context context, int subjectCode) {
        super(context);
        this.subjectCode = subjectCode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.item_knowledge_list_head, parent, false));
        } else {
            return new KnowledgeHolder(inflater.inflate(R.layout.item_knowledge_list, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // With no items the header is not counted, and the count comes from the base adapter
        // alone.
        int realCount = items == null ? 0 : items.size();
        if (realCount == 0) {
            return super.getItemCount();
        } else {
            return super.getItemCount() + 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_HEAD) {
            HeadHolder headHolder = (HeadHolder) holder;
            // The header's number is the total row count minus the header row; with 9 rows the
            // header shows 8.
            headHolder.bind(getItemCount() - 1);
        } else {
            // Point rows are shifted by one because the header holds position 0, so position 1
            // reads the first point.
            WeakKnowledgePointInfo.KnowledgePoint point = getItemAt(position - 1);
            KnowledgeHolder pointHolder = (KnowledgeHolder) holder;
            pointHolder.bind(point);

            // The click opens the detail route with the adapter's subject code and this point's id
            // and name. Each rebind sets a fresh listener on the holder.
            pointHolder.itemView.setOnClickListener(v -> {
                ARouter.getInstance().build("/raise/knowledgeDetailActivity")
                        .withInt("subject", subjectCode)
                        .withLong("knowledge_id", point.getId())
                        .withString("knowledge_name", point.getName())
                        .navigation();
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    /**
     * 表头
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        private TextView countView;
        private Context context;

        public HeadHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.tv_knowledge_count);
            context = itemView.getContext();
        }

        public void bind(int count) {
            countView.setText(context.getResources().getString(R.string.weak_knowledge_format,
                    count));
        }
    }

    /**
     * 数据项容器
     */
    public class KnowledgeHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView percentView;
        private TextView scoreView;

        public KnowledgeHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.weak_knowledge_name_tv);
            percentView = itemView.findViewById(R.id.weak_knowledge_percent_tv);
            scoreView = itemView.findViewById(R.id.weak_knowledge_score_tv);
        }

        public void bind(WeakKnowledgePointInfo.KnowledgePoint point) {
            nameView.setText(point.getName());
            // Chance is a fraction: 0.123 becomes 12.3, which is rounded up to 13 and shown as
            // 13%.
            float percent = (float) Math.ceil(point.getChance() * 100);
            percentView.setText(CommonUtils.formatFloat(percent) + "%");
            // Score is divided by chance only when chance is non-zero. A score of 2 with chance
            // 0.5 gives 4, shown as 4分, while chance 0 shows 0分 without dividing.
            if (point.getChance() != 0) {
                float score = point.getScore() / point.getChance();
                scoreView.setText(Math.round(score) + "分");
            } else {
                scoreView.setText("0分");
            }

        }
    }
}
