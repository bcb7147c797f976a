/*
 * Shows an exam paper's questions in a RecyclerView, with rows grouped under sticky headers by
 * question title. setQuestions swaps in the list and redraws. Each row holder renders the question
 * number, difficulty, LaTeX stem and sorted options. getHeaderId hashes the title so that
 * consecutive rows with equal titles share one header, and the header holder shows that title. The
 * list field is shared by the row binder, the header binder and the click handler, which hands the
 * whole list and the tapped position to the detail screen; a null or empty list gives zero rows
 * and header id 0.
 */
package com.allalix.hfs.knowledge.exampaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperQuestionDetailActivity;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.allalix.yxrequest.raise.entity.latex.Block;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperQuestionList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 历年真题题目列表
 */
public class ExamPaperQuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

    /**
     * Used to inflate rows, headers and option views and to start the detail activity.
     */
    private Context context;

    /**
     * Null until setQuestions runs; the binding, header and counting methods check for null or
     * empty before reading it.
     */
    private List<ExamPaperQuestionList.ExamPaperQuestion> questions;

    public ExamPaperQuestionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and notifyDataSetChanged makes every
     * row and header rebind.
     */
    public void setQuestions(List<ExamPaperQuestionList.ExamPaperQuestion> questions) {
        this.questions = questions;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamPaperQuestionListHolder(LayoutInflater.from(context).inflate(R.layout.layout_exam_paper_question_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guard for when no list is set; since getItemCount returns 0 in that case, the
        // RecyclerView does not normally ask for a bind here.
        if (questions == null || questions.size() == 0) {
            return;
        }
        ExamPaperQuestionList.ExamPaperQuestion question = questions.get(position);
        ((ExamPaperQuestionListHolder) holder).bind(question, position);
    }

    @Override
    public long getHeaderId(int position) {
        if (questions == null || questions.size() == 0) {
            return 0;
        }
        // Questions that share a title get the same header id, so the sticky header groups them.
        return hashTitle(questions.get(position).getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeadViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Same as the list size, with 0 for a null list.
        return (questions == null || questions.size() == 0) ? 0 : questions.size();
    }


    /**
     * Binds one question row and keeps the bound question and position, so that a tap on the
     * container opens the detail screen at that index.
     */
    public class ExamPaperQuestionListHolder extends RecyclerView.ViewHolder {

        private ExamPaperQuestionList.ExamPaperQuestion question;
        private int position;
        private TextView numView;
        private RatingBar ratingBar;
        private LatexTextView contentView;
        private LinearLayout optionsLayout;
        private LinearLayout containerLayout;

        public ExamPaperQuestionListHolder(View itemView) {
            super(itemView);

            numView = (TextView) itemView.findViewById(R.id.num_tv);
            ratingBar = (RatingBar) itemView.findViewById(R.id.difficulty_rating_bar);
            contentView = (LatexTextView) itemView.findViewById(R.id.content_tv);
            optionsLayout = (LinearLayout) itemView.findViewById(R.id.options_ll);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.container_ll);
            // The listener is set once per holder but reads the position stored by bind, so after
            // recycling it follows whatever item the holder shows now.
            containerLayout.setOnClickListener(v -> openDetail());
        }

        public void bind(ExamPaperQuestionList.ExamPaperQuestion question, int position) {
            if (question == null) {
                return;
            }
            this.position = position;
            this.question = question;
            // Numbers are 1-based: position 0 shows 第1题, position 4 shows 第5题.
            numView.setText("第" + (this.position + 1) + "题");
            ratingBar.setRating(this.question.getDifficulty());
            Block blocks = this.question.getBlocks();
            // Without blocks the content and options are cleared, so a recycled holder does not
            // keep those of the item it showed before.
            if (blocks == null) {
                contentView.setLatexs(new ArrayList<>());
                optionsLayout.removeAllViews();
                optionsLayout.setVisibility(View.GONE);
                return;
            }
            String types = blocks.getTypes().get(0);
            // The stem shown is the question's description, if any, plus a newline text item,
            // followed by the items of the first stem block only.
            List<KbLatex> stemList = new ArrayList<>();
            if (this.question.getDescription() != null) {
                stemList.addAll(this.question.getDescription());
                stemList.add(new KbLatex("text", "\n"));
            }
            stemList.addAll(blocks.getStems().get(0).getStem());

            // LatexUtil converts the KbLatex items into the list form that setLatexs takes.
            contentView.setLatexs(LatexUtil.INSTANCE.toLatexList(stemList));
            HashMap<String, List<KbLatex>> options = blocks.getStems().get(0).getOptions();
            // When there are no options the option views are cleared and hidden, so a recycled
            // holder does not keep the options of the item it showed before.
            if (options == null || options.size() <= 0) {
                optionsLayout.removeAllViews();
                optionsLayout.setVisibility(View.GONE);
                return;
            }
            // Cleared before refilling, because a recycled holder still holds the option views of
            // its previous item.
            optionsLayout.setVisibility(View.VISIBLE);
            optionsLayout.removeAllViews();
            // HashMap iteration order is unspecified, so the keys are sorted to show options in
            // order, e.g. C, A, B become A, B, C.
            List<String> keys = sortOptionKeys(options);
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                View optionView = LayoutInflater.from(context).inflate(R.layout.item_knowledge_exercise_option, optionsLayout, false);
                TextView keyView = optionView.findViewById(R.id.tv_option);
                LatexTextView optionContentView = optionView.findViewById(R.id.tv_option_content);
                keyView.setText(key + ".");
                // Any text is cleared before the LaTeX content is set, so only the option's LaTeX
                // content is shown.
                optionContentView.setText("");
                optionContentView.setLatexs(LatexUtil.INSTANCE.toLatexList(options.get(key)));
                optionsLayout.addView(optionView);
            }

        }

        /**
         * Collects the option map's keys and sorts them in natural String order, which is
         * character by character, so "A" comes before "B".
         */
        private List<String> sortOptionKeys(HashMap<String, List<KbLatex>> options) {
            Iterator i = options.entrySet().iterator();
            List<String> result = new ArrayList<>();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                String key = (String) entry.getKey();
                result.add(key);
            }
            Collections.sort(result);
            return result;
        }

        /**
         * Passes the full list and the tapped index under these extra keys, so the detail screen
         * can start on the tapped question.
         */
        private void openDetail() {
            Intent intent = new Intent(context, ExamPaperQuestionDetailActivity.class);
            intent.putExtra("key_current_position", position);
            intent.putExtra("key_question_list", (Serializable) questions);
            context.startActivity(intent);
        }
    }

    /**
     * Combines the UTF-16 char values of the title weighted by position, so titles with the same
     * characters in another order, e.g. "ab" and "ba", get different ids. The id is kept
     * non-negative. An empty or null title gives 0, the same id the empty-list case returns.
     */
    private long hashTitle(String title) {
        long sum = 0;
        if (TextUtils.isEmpty(title)) {
            return sum;
        }
        char[] chars = title.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Example: "ab" gives 97*31+98 = 3105 and "ba" gives 98*31+97 = 3135. On long titles
            // the long arithmetic wraps, and the mask at the end clears the sign bit.
            sum = sum * 31 + chars[i];
        }
        return sum & Long.MAX_VALUE;
    }

    public HeadViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_exam_paper_question_list_header, parent, false));
    }

    /**
     * A group's header shows the title of the question at the given position, which carries the
     * same title as the rest of its group.
     */
    public void bindHeaderViewHolder(HeadViewHolder holder, int position) {
        if (questions == null || questions.size() == 0) {
            return;
        }

        holder.bind(questions.get(position));
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public HeadViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title_tv);
        }

        public void bind(ExamPaperQuestionList.ExamPaperQuestion question) {
            titleView.setText(question.getTitle());
        }
    }
}
