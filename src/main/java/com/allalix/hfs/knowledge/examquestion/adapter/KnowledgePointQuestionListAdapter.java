/*
 * Shows a paged list of knowledge-point questions, each with its number, difficulty rating,
 * latex-rendered stem and sorted answer options, plus a footer row with loading text. In normal
 * mode tapping the content opens a detail screen for that question. In select mode each row has a
 * check box, and the adapter keeps a map from row position to question id, capped at 20 entries,
 * passing that map to a listener after each change. setMode switches between the modes and always
 * clears the selection.
 */
package com.allalix.hfs.knowledge.examquestion.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.activity.KnowledgePointQuestionDetailActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.ui.loadmore.LoadMoreRecyclerViewBaseAdapter;
import com.allalix.utils.AttrUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.raise.entity.latex.Block;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.tikuApi.entity.KbQuestionDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KnowledgePointQuestionListAdapter extends LoadMoreRecyclerViewBaseAdapter<KbQuestionDetail,
        RecyclerView.ViewHolder> {

    private static final String TAG = "KnowledgePointQuestionListAdapter";

    /**
     * The two display modes; only MODE_SELECT shows the check box and lets the user pick
     * questions.
     */
    public static final int MODE_SELECT = 10001;
    public static final int MODE_NORMAL = 10002;
    /**
     * Chosen rows keyed by adapter position, with the question id as value; never holds more than
     * 20 entries. Created by the first setMode call, which is also the only way mode leaves
     * MODE_NORMAL, so it exists whenever select mode is active.
     */
    private HashMap<Integer, Long> chosenItems;

    private int mode = MODE_NORMAL;
    private OnItemChosenListener onItemChosenListener;

    public KnowledgePointQuestionListAdapter(Context context) {
        super(context);
    }

    /**
     * Every call, even one with the current mode, empties the selection and rebinds all rows so
     * the check boxes match the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (chosenItems == null) {
            chosenItems = new HashMap<>();
        } else {
            chosenItems.clear();
        }
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Receives the adapter's own selection map, not a copy, after each change that adds or removes
     * an entry.
     */
    public interface OnItemChosenListener {
        void onItemChosen(HashMap<Integer, Long> chosenIds);
    }

    public void setOnItemChosenListener(OnItemChosenListener onItemChosenListener) {
        this.onItemChosenListener = onItemChosenListener;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.layout_loading_more, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_exam_question_list_item, parent, false));
    }

    /**
     * The footer always shows the same loading text and is rebound whenever the footer row comes
     * into view.
     */
    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder headViewHolder) {
        TextView loadingText = ((FooterHolder) headViewHolder).loadingText;
        loadingText.setText("加载中...");
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, KbQuestionDetail bean, int position) {
        QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
        // Options are cleared and hidden first because bind only rebuilds them when the question
        // has options; without this a recycled row would keep the previous question's options.
        questionHolder.optionsLayout.removeAllViews();
        questionHolder.optionsLayout.setVisibility(View.GONE);
        questionHolder.bind(bean);
        // Numbering is one-based from the adapter position: position 0 shows question 1.
        questionHolder.numView.setText("第" + (position + 1) + "题");
        if (mode == MODE_NORMAL) {
            questionHolder.checkBox.setVisibility(View.GONE);
        } else {
            questionHolder.checkBox.setVisibility(View.VISIBLE);
            // The check box image shows whether this position is in the selection map.
            if (!chosenItems.containsKey(position)) {
                questionHolder.checkBox.setImageResource(R.drawable.popup_choose_available);
            } else {
                questionHolder.checkBox.setImageResource(AttrUtils.getResourceId(context, com.allalix.hfs.R.attr.popup_choose_checked));
            }
            // The click reads getAdapterPosition when tapped, not the bound position, so it acts
            // on the row's current place. At the cap an already chosen row can still be unchosen,
            // but an unchosen one only gets a toast. Example: with 19 chosen, tapping an unchosen
            // row adds it to make 20; tapping another unchosen row then shows the toast and the
            // map stays at 20.
            questionHolder.checkBox.setOnClickListener(view -> {
                if (chosenItems.size() >= 20) {
                    if (chosenItems.containsKey(questionHolder.getAdapterPosition())) {
                        questionHolder.checkBox.setImageResource(R.drawable.popup_choose_available);
                        chosenItems.remove(questionHolder.getAdapterPosition());
                        if (onItemChosenListener != null) {
                            onItemChosenListener.onItemChosen(chosenItems);
                        }
                    } else {
                        ToastUtils.show(context, "最多选择20道题");
                    }
                } else {
                    if (chosenItems.containsKey(questionHolder.getAdapterPosition())) {
                        questionHolder.checkBox.setImageResource(R.drawable.popup_choose_available);
                        chosenItems.remove(questionHolder.getAdapterPosition());
                    } else {
                        chosenItems.put(questionHolder.getAdapterPosition(), bean.getId());
                        questionHolder.checkBox.setImageResource(AttrUtils.getResourceId(context, com.allalix.hfs.R.attr.popup_choose_checked));
                    }
                    if (onItemChosenListener != null) {
                        onItemChosenListener.onItemChosen(chosenItems);
                    }
                }
            });
        }
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        private TextView numView;
        private ImageView checkBox;
        private RatingBar difficultyBar;
        private RelativeLayout contentLayout;
        private LatexTextView contentView;
        private LinearLayout optionsLayout;
        private View dividerView;
        /**
         * The question last bound; openDetail reads it when the content area is tapped.
         */
        private KbQuestionDetail question;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_mhrl);
            checkBox = itemView.findViewById(R.id.checkbox);
            difficultyBar = itemView.findViewById(R.id.difficulty_rating_bar);
            contentView = itemView.findViewById(R.id.content_tv);
            optionsLayout = itemView.findViewById(R.id.options_ll);
            numView = itemView.findViewById(R.id.num_tv);
            dividerView = itemView.findViewById(R.id.divider_view);

            contentLayout.setOnClickListener(v -> openDetail());
        }

        /**
         * A null question leaves the row's previous content in place. The content is built from
         * the description if there is one, then a newline text entry, then the first stem's latex
         * items; only the first stem's options are shown.
         */
        public void bind(KbQuestionDetail question) {
            if (question == null) {
                return;
            }
            this.question = question;
            difficultyBar.setRating(question.getDifficulty());
            question.getType();
            Block block = question.getBlocks();
            // Without blocks the content is cleared and no options are added, so the row shows
            // only its difficulty rating and number.
            if (block == null) {
                contentView.setLatexs(new ArrayList<>());
                return;
            }
            List<KbLatex> latexList = new ArrayList<>();
            List<KbLatex> description = this.question.getDescription();
            if (description != null) {
                latexList.addAll(description);
                KbLatex ll = new KbLatex("text", "\n");
                latexList.add(ll);
            }
            latexList.addAll(block.getStems().get(0).getStem());
            contentView.setLatexs(LatexUtil.INSTANCE.toLatexList(latexList));
            // Each option becomes one inflated row holding its key with a trailing dot, then its
            // latex content, in sorted key order.
            HashMap<String, List<KbLatex>> options = block.getStems().get(0).getOptions();
            if (options != null && options.size() > 0) {
                optionsLayout.setVisibility(View.VISIBLE);
                optionsLayout.removeAllViews();
                List<String> keys = getSortedOptionKeys(options);
                for (int i = 0; i < keys.size(); i++) {
                    String key = keys.get(i);
                    View view =
                            LayoutInflater.from(context).inflate(R.layout.item_knowledge_exercise_option, optionsLayout, false);
                    TextView keyText = view.findViewById(R.id.tv_option);
                    LatexTextView value = view.findViewById(R.id.tv_option_content);
                    keyText.setText(key + ".");
                    value.setText("");
                    value.setLatexs(LatexUtil.INSTANCE.toLatexList(options.get(key)));
                    optionsLayout.addView(view);
                }
            }
        }

        /**
         * Collects the option keys and sorts them in natural String order, since HashMap iteration
         * order is undefined; e.g. keys C, A, B give A, B, C.
         */
        private List<String> getSortedOptionKeys(HashMap<String, List<KbLatex>> options) {
            Iterator<Map.Entry<String, List<KbLatex>>> entryIterator = options.entrySet().iterator();
            List<String> keys = new ArrayList<>();
            while (entryIterator.hasNext()) {
                Map.Entry<String, List<KbLatex>> entry = entryIterator.next();
                keys.add(entry.getKey());
            }
            Collections.sort(keys);
            return keys;
        }

        private void openDetail() {
            // Guards a tap that comes before any question has been bound.
            if (question == null) {
                return;
            }
            // Logs an analytics event, then passes the whole question object to the detail screen
            // under the "key_question" extra.
            UmengEvent.onEvent(context, "kb_stk_Btmxq");
            Intent intent = new Intent(context, KnowledgePointQuestionDetailActivity.class);
            intent.putExtra("key_question", question);
            context.startActivity(intent);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        private TextView loadingText;

        public FooterHolder(View itemView) {
            super(itemView);
            // Bound by bindFooterViewHolder, which sets the loading text.
            loadingText = itemView.findViewById(R.id.loading_more_tv);
        }
    }
}
