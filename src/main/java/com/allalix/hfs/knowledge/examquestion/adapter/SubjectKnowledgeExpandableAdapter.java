/*
 * Feeds a RecyclerView a single flat list in which parent rows (type 1001) and child rows (type
 * 1002) sit side by side, with sticky chapter headers grouped by a hash of each row's chapter
 * name. Tapping a parent row inserts its children directly below it in that same list, or removes
 * them, and reports the exact changed range. Tapping a child row opens
 * KnowledgePointQuestionListActivity with that entry's id, name and subject, plus the user config
 * if one was set. setItems replaces the list and shows or hides the empty view, so setEmptyView
 * must be called before setItems for that toggle to take effect. The list given to setItems is
 * then changed in place by expanding and collapsing.
 */
package com.allalix.hfs.knowledge.examquestion.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.activity.KnowledgePointQuestionListActivity;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeChildren;

import java.util.List;

public class SubjectKnowledgeExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter {

    /**
     * The same list object the caller passed to setItems. expandChildren and collapseChildren add
     * and remove rows in it, so the positions of later rows shift after each tap.
     */
    private List<KnowledgeChildren> items;
    private Context context;
    /**
     * Made visible when setItems receives null or an empty list, and hidden otherwise. It is only
     * updated in setItems, not when rows are expanded or collapsed.
     */
    private View emptyView;
    /**
     * Sent as the "key_config" extra when a question list is opened. When it is null, that extra
     * is left out.
     */
    private ExamQuestionUserConfig userConfig;


    public SubjectKnowledgeExpandableAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<KnowledgeChildren> items) {
        this.items = items;
        if (this.items == null || this.items.size() == 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setUserConfig(ExamQuestionUserConfig userConfig) {
        this.userConfig = userConfig;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1001 gets the parent layout. Type 1002 and every other type, including the default
        // from super on an empty list and type 1003, get the child layout; onBindViewHolder does
        // not bind types other than 1001 and 1002.
        switch (viewType) {
            case 1001:
                return new ParentViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_expandable_parent_item, parent, false));
            case 1002:
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_expandable_item, parent, false));
            default:
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_expandable_item, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return super.getItemViewType(position);
        } else {
            // Each row's type comes from its own entry. expandChildren stamps 1002 on children
            // before inserting them.
            return items.get(position).getType();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items == null || items.size() == 0) {
            return;
        }
        KnowledgeChildren knowledge = items.get(position);
        if (knowledge == null) {
            return;
        }

        // The type is read again from the holder's current adapter position. Any type that is not
        // 1001 or 1002 matches no case, so such a row is left unbound.
        switch (getItemViewType(holder.getAdapterPosition())) {
            case 1001:
                ParentViewHolder parentHolder = (ParentViewHolder) holder;
                // The header divider shows only when the row above has type 1003. At position 0 it
                // is hidden.
                if (position > 0) {
                    if (items.get(position - 1).getType() == 1003) {
                        parentHolder.headerDivider.setVisibility(View.VISIBLE);
                    } else {
                        parentHolder.headerDivider.setVisibility(View.GONE);
                    }
                } else {
                    parentHolder.headerDivider.setVisibility(View.GONE);
                }
                // The footer divider shows only when a next row exists and that row has type 1003.
                // The last row in the list always hides it.
                if (items.size() > position + 1) {
                    if (items.get(position + 1).getType() == 1003) {
                        parentHolder.footerDivider.setVisibility(View.VISIBLE);
                    } else {
                        parentHolder.footerDivider.setVisibility(View.GONE);
                    }
                } else {
                    parentHolder.footerDivider.setVisibility(View.GONE);
                }
                parentHolder.bind(knowledge);
                break;
            case 1002:
                ItemViewHolder childViewHolder = (ItemViewHolder) holder;
                childViewHolder.bind(knowledge);
                break;
        }
    }

    @Override
    public long getHeaderId(int position) {
        if (items == null || items.size() == 0) {
            return 0;
        }
        // Rows with the same chapter name get the same id, so they share one sticky header.
        // Children copy their parent's chapter name when expanded, so they stay under the parent's
        // header.
        return computeCharSum(items.get(position).getChapterName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createChapterViewHolder(parent);
    }

    public ChapterViewHolder createChapterViewHolder(ViewGroup parent) {
        return new ChapterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_expandable_chapter, parent, false));
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChapterViewHolder((ChapterViewHolder) holder, position);
    }


    public void bindChapterViewHolder(ChapterViewHolder holder, int position) {
        if (items == null || items.size() == 0) {
            return;
        }
        // The header text is the chapter name of the row at the given position.
        holder.bind(items.get(position));
    }


    //生成一个键值
    private long computeCharSum(String s) {
        // Builds a 64-bit polynomial hash with multiplier 31; overflow wraps around, and the final
        // mask clears the sign bit so the result is never negative. For example, "AB" gives 65
        // then 65*31+66 = 2081. A null or empty name gives 0, which is also the id used for an
        // empty list.
        if (!TextUtils.isEmpty(s)) {
            char[] cs = s.toCharArray();
            long count = 0;
            for (int i = 0; i < cs.length; i++) {
                count = count * 31 + cs[i];
            }
            return count & Long.MAX_VALUE;
        }
        return 0;
    }


    @Override
    public int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    /**
     * 一级菜单item
     */
    public class ParentViewHolder extends RecyclerView.ViewHolder {
        private ImageView arrowIcon;
        private TextView nameText;
        private LinearLayout contentLayout;
        private View footerDivider;
        private View headerDivider;

        public ParentViewHolder(View itemView) {
            super(itemView);
            arrowIcon = itemView.findViewById(R.id.expandable_iv);
            nameText = itemView.findViewById(R.id.expandable_name_tv);
            contentLayout = itemView.findViewById(R.id.content_ll);
            footerDivider = itemView.findViewById(R.id.footer_divider);
            headerDivider = itemView.findViewById(R.id.header_divider);
        }

        /**
         * The arrow shows down when the row is expanded. The listener set here flips isExpand and
         * then inserts or removes the children. notifyItemChanged on the parent makes this method
         * run again, which installs the opposite arrow and listener.
         */
        public void bind(KnowledgeChildren knowledge) {
            if (knowledge == null) {
                return;
            }
            nameText.setText(knowledge.getName());
            if (knowledge.isExpand()) {
                arrowIcon.setImageResource(R.drawable.arrow_down);
                contentLayout.setOnClickListener(v -> {
                    knowledge.setExpand(false);
                    // getAdapterPosition is read at click time, so the row's current index is used
                    // even after earlier inserts above it.
                    collapseChildren(getAdapterPosition(), knowledge);
                });
            } else {
                arrowIcon.setImageResource(R.drawable.arrow_up);
                contentLayout.setOnClickListener(v -> {
                    knowledge.setExpand(true);
                    expandChildren(getAdapterPosition(), knowledge);
                });
            }
        }

    }

    /**
     * 二级菜单item
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView questionNumText;
        private RatingBar difficultyRatingBar;
        private View upLineView;
        private View downLineView;
        private View dividerView;
        private RelativeLayout contentLayout;

        /**
         * The most recently bound entry. The click listener is set once in the constructor, so
         * openQuestionList reads whatever entry this field holds at click time.
         */
        private KnowledgeChildren knowledge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            upLineView = itemView.findViewById(R.id.up_line_view);
            downLineView = itemView.findViewById(R.id.down_line_view);
            titleText = itemView.findViewById(R.id.title_tv);
            dividerView = itemView.findViewById(R.id.divider_view);
            difficultyRatingBar = itemView.findViewById(R.id.difficulty_rating_bar);
            questionNumText = itemView.findViewById(R.id.question_num_tv);
            contentLayout = itemView.findViewById(R.id.content_detail_rl);

            contentLayout.setOnClickListener(v -> {
                openQuestionList();
            });
        }

        public void bind(KnowledgeChildren knowledge) {
            this.knowledge = knowledge;
            titleText.setText(knowledge.getName());
            questionNumText.setText(knowledge.getQuesNum() + "题");
            // expandChildren sets isFirst and isLast. The last child hides its down line and
            // divider, and the first child hides its up line, so the lines of a parent's children
            // join into one column.
            if (knowledge.isLast()) {
                downLineView.setVisibility(View.GONE);
                dividerView.setVisibility(View.INVISIBLE);
            } else {
                downLineView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }
            if (knowledge.isFirst()) {
                upLineView.setVisibility(View.INVISIBLE);
            } else {
                upLineView.setVisibility(View.VISIBLE);
            }
            difficultyRatingBar.setRating(knowledge.getImportance());
        }

        /**
         * The activity reads the knowledge id, name and subject from these extras. The config
         * extra is added only when userConfig is set.
         */
        private void openQuestionList() {
            Intent intent = new Intent(context, KnowledgePointQuestionListActivity.class);
            intent.putExtra("key_knowledge_id", knowledge.getId());
            intent.putExtra("key_knowledge_name", knowledge.getName());
            intent.putExtra("key_subject", knowledge.getSubject());
            if (userConfig != null) {
                intent.putExtra("key_config", userConfig);
            }
            context.startActivity(intent);
        }
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
        }

        public void bind(KnowledgeChildren knowledge) {
            titleText.setText(knowledge.getChapterName());

        }


    }

    /**
     * Inserts the children at positions position+1 through position+n, giving each one type 1002,
     * the parent's subject, chapter name and positionId, and first and last flags. For example, a
     * parent at 4 with 3 children fills rows 5, 6 and 7, with first set on row 5 and last on row
     * 7, and then reports notifyItemChanged(4) and notifyItemRangeInserted(5, 3). With no
     * children, only a toast is shown.
     */
    private void expandChildren(int position, KnowledgeChildren parent) {
        if (parent == null) {
            return;
        }
        List<KnowledgeChildren> childList = parent.getChildren();
        if (childList != null && childList.size() > 0) {
            int addIndex = position;
            for (int i = 0; i < childList.size(); i++) {
                addIndex++;
                KnowledgeChildren child = childList.get(i);
                child.setType(1002);
                child.setSubject(parent.getSubject());
                child.setChapterName(parent.getChapterName());
                child.setExpand(false);
                child.setPositionId(parent.getPositionId());
                if (i == childList.size() - 1) {
                    child.setLast(true);
                } else {
                    child.setLast(false);
                }
                if (i == 0) {
                    child.setFirst(true);
                } else {
                    child.setFirst(false);
                }
                items.add(addIndex, child);
            }
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, childList.size());
        } else {
            ToastUtils.show(context, "该章节下没有知识点");
        }
    }

    /**
     * Removes each child by object equality with List.remove(Object), which drops the first match.
     * It then reports position+1 for childList.size() rows, so the children must still sit
     * directly below the parent, where expandChildren put them.
     */
    private void collapseChildren(int position, KnowledgeChildren parent) {
        if (parent == null) {
            return;
        }
        if (items == null || items.size() == 0) {
            return;
        }
        List<KnowledgeChildren> childList = parent.getChildren();
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                KnowledgeChildren knowledge = childList.get(i);
                items.remove(knowledge);
            }
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, childList.size());
        }
    }

}
