/*
 * Static helpers for the practice screens. They flatten nested KbLatex answer lists into text or
 * into one display list, and fill an answer panel from a Practice. They also lay out a two-grid
 * question navigator from AnalysisEntity items. getAnalysisExerciseType and getExerciseTypeByName
 * decide which grid an item goes in by comparing type names with two string-array resources, and
 * getNavigationIcon picks each item's icon from its score. Image and table taps in the answer
 * sections all go through openImagePreview.
 */
package com.allalix.hfs.raise.common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.R;
import com.allalix.hfs.photo.imageSacnner.ImageInfo;
import com.allalix.hfs.photo.imageSacnner.ImagePagerScannerActivity;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.latex.LatexType;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;
import com.allalix.yxrequest.raise.entity.latex.Block;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.latex.Practice;
import com.allalix.yxrequest.raise.entity.latex.ReferExampaper;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RaiseCommon {
    /**
     * Used both as each grid's column count and as the divisor that turns a cell index into a row
     * and column, so the two always agree.
     */
    public static final int COLUMN_COUNT = 5;

    /**
     * Joins the groups in order, with a newline text item between consecutive non-empty groups.
     * For [[a], [], [b, c]] the result is [a, newline, b, c]. The one separator instance is reused
     * for every gap.
     */
    public static List<KbLatex> mergeAnswerLists(List<List<KbLatex>> list) {
        List<KbLatex> merged = new ArrayList<>();
        KbLatex separator = new KbLatex("text", "\n");
        separator.setT("text");
        separator.setV("\n");
        for (int i = 0; i < list.size(); i++) {
            // Only non-empty groups are merged.
            if (!CommonUtils.isEmpty(list.get(i))) {
                // The size check keeps a separator from leading the result when every earlier
                // group was empty: [[], [a]] gives just [a].
                if (i != 0 && merged.size() > 0) {
                    merged.add(separator);
                }
                merged.addAll(list.get(i));
            }
        }
        return merged;
    }

    /**
     * No new-task flag is added to the intent, so the context should be an Activity for
     * startActivity to succeed.
     */
    public static void openImagePreview(Context context, String[] images) {
        Intent intent = new Intent(context, ImagePagerScannerActivity.class);
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.getYueJuanAnswer().setImages(images);
        intent.putExtra("imageInfo", imageInfo);
        context.startActivity(intent);
    }

    /**
     * Concatenates the v value of every non-null KbLatex across all nested answer lists. A null
     * block or empty lists yield an empty string.
     */
    public static String getSortedAnswerText(Block block) {
        String answer = "";
        if (block != null) {
            List<List<List<KbLatex>>> answers = block.getAnswers();
            if (!CommonUtils.isEmpty(answers)) {
                for (List<List<KbLatex>> list : answers) {
                    if (!CommonUtils.isEmpty(list)) {
                        for (List<KbLatex> latexes : list) {
                            if (!CommonUtils.isEmpty(latexes)) {
                                for (KbLatex kbLatex : latexes) {
                                    if (kbLatex != null) {
                                        answer += kbLatex.getV();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sorting is by char code, so "DBA" becomes "ABD" and answers "CA" and "AC" both become
        // "AC". Strings of length 0 or 1 are returned as built.
        if (answer.length() > 1) {
            char[] chars = answer.toCharArray();
            Arrays.sort(chars);
            answer = String.valueOf(chars);
        }
        return answer;
    }

    /**
     * Fills five sections found by id under view: knowledge, explanation, solution, comment and
     * source. Every section reuses the child ids tv_answer_type and tv_answer_content, so each
     * lookup must go through its section view and not the root. practice and practice.getBlocks()
     * must be non-null.
     */
    public static void fillAnswerViews(View view, Practice practice) {
        View knowledgeSection = view.findViewById(R.id.ly_answer_knowledge);
        ((TextView) knowledgeSection.findViewById(R.id.tv_answer_type)).setText("【考点】");
        LatexTextView knowledgeTextView = (LatexTextView) knowledgeSection.findViewById(R.id.tv_answer_content);
        String knowledgeNames = "";
        List knowledges = practice.getKnowledges();
        // i is not used by the knowledge loop. It is the index of the source loop further down and
        // must still be 0 when that loop starts.
        int i = 0;
        if (knowledges != null) {
            for (int k = 0; k < knowledges.size(); k++) {
                // Names are joined with commas and no trailing comma: points A, B and C give
                // "A,B,C". Each element is cast to WeakKnowledgePointInfo.KnowledgePoint, so any
                // other element type throws ClassCastException.
                knowledgeNames =
                        new StringBuilder().append(knowledgeNames).append(((WeakKnowledgePointInfo.KnowledgePoint)
                                knowledges.get(k)).getName()).toString();
                if (k != knowledges.size() - 1) {
                    knowledgeNames = new StringBuilder().append(knowledgeNames).append(",").toString();
                }
            }
        }
        knowledgeTextView.setText(knowledgeNames);
        View explanationSection = view.findViewById(R.id.ly_answer_explanation);
        ((TextView) explanationSection.findViewById(R.id.tv_answer_type)).setText("【解析】");
        LatexTextView explanationTextView = (LatexTextView) explanationSection.findViewById(R.id.tv_answer_content);
        // images and tables open in the full-screen viewer
        explanationTextView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                openImagePreview(explanationTextView.getContext(), new String[]{latex.getContent()});
            }
            return null;
        });
        // Explanations and solutions arrive as several answer groups and are merged with newline
        // separators before conversion. The comment section below is converted without merging.
        explanationTextView.setLatexs(LatexUtil.INSTANCE.toLatexList(mergeAnswerLists(practice.getBlocks().getExplanations())));
        View solutionSection = view.findViewById(R.id.ly_answer_solution);
        ((TextView) solutionSection.findViewById(R.id.tv_answer_type)).setText("【解答】");
        LatexTextView solutionTextView = (LatexTextView) solutionSection.findViewById(R.id.tv_answer_content);
        solutionTextView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                openImagePreview(solutionTextView.getContext(), new String[]{latex.getContent()});
            }
            return null;
        });
        solutionTextView.setLatexs(LatexUtil.INSTANCE.toLatexList(mergeAnswerLists(practice.getBlocks().getSolutions())));
        View commentSection = view.findViewById(R.id.ly_answer_comment);
        ((TextView) commentSection.findViewById(R.id.tv_answer_type)).setText("【点评】");
        LatexTextView commentTextView = (LatexTextView) commentSection.findViewById(R.id.tv_answer_content);
        commentTextView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                openImagePreview(commentTextView.getContext(), new String[]{latex.getContent()});
            }
            return null;
        });
        commentTextView.setLatexs(LatexUtil.INSTANCE.toLatexList(practice.getComment()));
        View sourceSection = view.findViewById(R.id.ly_answer_source);
        ((TextView) sourceSection.findViewById(R.id.tv_answer_type)).setText("【试题来源】");
        LatexTextView sourceTextView = (LatexTextView) sourceSection.findViewById(R.id.tv_answer_content);
        List referExampapers = practice.getReferExampapers();
        String sourceNames = "";
        if (referExampapers != null) {
            // Source names go one per line: papers P and Q give "P\nQ". A null list leaves the
            // section text empty.
            while (i < referExampapers.size()) {
                sourceNames = new StringBuilder()
                        .append(sourceNames)
                        .append(((ReferExampaper) referExampapers.get(i)).getName())
                        .toString();
                if (i != referExampapers.size() - 1) {
                    sourceNames = new StringBuilder().append(sourceNames).append("\n").toString();
                }
                i++;
            }
        }
        sourceTextView.setText(sourceNames);
    }

    /**
     * Does nothing for a null or empty list. Items whose type is not TYPE_SUBJECTIVE go to
     * keGuanGrid and TYPE_SUBJECTIVE items go to zhuGuanGrid. Each grid has its own cell counter
     * starting at 0.
     */
    public static void fillNavigationGrid(View view, ArrayList<AnalysisEntity> analysis,
            OnNavigationClickListener onNavigationClickListener) {
        if (analysis != null && analysis.size() != 0) {
            GridLayout keGuanGrid = (GridLayout) view.findViewById(R.id.gl_keguan_container);
            GridLayout zhuGuanGrid = (GridLayout) view.findViewById(R.id.gl_zhuguan_container);
            // COLUMN_COUNT is also what addNavigationItem uses to work out the rows.
            keGuanGrid.setColumnCount(COLUMN_COUNT);
            zhuGuanGrid.setColumnCount(COLUMN_COUNT);
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            int keGuanIndex = 0;
            int zhuGuanIndex = 0;
            // The overall position i, not the grid cell index, is used for the label and the click
            // position. For types [single, subjective, multiple], keGuanGrid gets cells 0 and 1
            // labelled 1 and 3, and zhuGuanGrid gets cell 0 labelled 2.
            for (int i = 0; i < analysis.size(); i++) {
                AnalysisEntity analysisEntity = analysis.get(i);
                if (getAnalysisExerciseType(analysisEntity) != ExerciseType.TYPE_SUBJECTIVE) {
                    addNavigationItem(inflater, analysisEntity, i, onNavigationClickListener, keGuanGrid, keGuanIndex);
                    keGuanIndex++;
                } else {
                    addNavigationItem(inflater, analysisEntity, i, onNavigationClickListener, zhuGuanGrid, zhuGuanIndex);
                    zhuGuanIndex++;
                }
            }
        }
    }

    /**
     * cellIndex is the index inside the target grid. For example, with 5 columns, cell 7 goes to row
     * 1, column 2.
     */
    private static void addNavigationItem(LayoutInflater layoutInflater, AnalysisEntity analysisEntity, final int index, final RaiseCommon.OnNavigationClickListener listener, GridLayout gridLayout, int cellIndex) {
        // Inflating with the grid as parent but not attached gives the view
        // GridLayout.LayoutParams, which the cast further down relies on. addView then attaches it
        // exactly once.
        View itemView = layoutInflater.inflate(R.layout.item_exercise_navigation, gridLayout, false);
        TextView textView = itemView.findViewById(R.id.tv_question_title);
        textView.setEnabled(false);
        textView.setText(String.valueOf(index + 1));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // index is the item's position in the full analysis list, captured separately
                    // for each item.
                    listener.onItemClick(index);
                }
            }
        });
        ImageView imageView = itemView.findViewById(R.id.iv_question_state);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(getNavigationIcon(analysisEntity.getScore()));
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) itemView.getLayoutParams();
        // Zero width plus a weight of 1.0 on both specs lets the grid split its width evenly
        // across the COLUMN_COUNT columns.
        layoutParams.width = 0;
        layoutParams.rowSpec = GridLayout.spec(cellIndex / RaiseCommon.COLUMN_COUNT, 1.0f);
        layoutParams.columnSpec = GridLayout.spec(cellIndex % RaiseCommon.COLUMN_COUNT, 1.0f);
        itemView.setLayoutParams(layoutParams);
        gridLayout.addView(itemView);
    }

    public interface OnNavigationClickListener {
        /**
         * position is the 0-based index into the list that was passed to fillNavigationGrid.
         */
        void onItemClick(int position);
    }

    /**
     * The first entry of the question object's block types wins. The entity's own type is the
     * fallback when the question object, its blocks or the types list is null or empty.
     * questionEntity itself must be non-null.
     */
    public static ExerciseType getQuestionExerciseType(QuestionEntity questionEntity) {
        if (questionEntity.getQuestionObj() != null) {
            Block block = questionEntity.getQuestionObj().getBlocks();
            if (block != null) {
                List<String> types = block.getTypes();
                if (types != null && types.size() > 0) {
                    return getExerciseTypeByName(types.get(0));
                }
            }
        }
        return getExerciseTypeByName(questionEntity.getType());
    }

    /**
     * Same rule as getQuestionExerciseType, but read from the answer object's blocks.
     */
    public static ExerciseType getAnalysisExerciseType(AnalysisEntity analysisEntity) {
        if (analysisEntity.getQuestionAnswerObj() != null) {
            Block block = analysisEntity.getQuestionAnswerObj().getBlocks();
            if (block != null) {
                List<String> types = block.getTypes();
                if (types != null && types.size() > 0) {
                    return getExerciseTypeByName(types.get(0));
                }
            }
        }
        return getExerciseTypeByName(analysisEntity.getType());
    }

    /**
     * Reads both string arrays from the application resources on every call. A name in both arrays
     * counts as single choice because that list is checked first. A null or unmatched name falls
     * through to TYPE_SUBJECTIVE.
     */
    public static ExerciseType getExerciseTypeByName(String name) {
        List<String> singleTypes =
                Arrays.asList(HfsApp.getInstance().getResources().getStringArray(R.array.question_choice_single));
        List<String> multiTypes =
                Arrays.asList(HfsApp.getInstance().getResources().getStringArray(R.array.question_choice_multiple));
        if (singleTypes.contains(name)) {
            return ExerciseType.TYPE_CHOICE_SINGLE;
        }
        if (multiTypes.contains(name)) {
            return ExerciseType.TYPE_CHOICE_MULTIPLE;
        }
        return ExerciseType.TYPE_SUBJECTIVE;
    }

    /**
     * 题目得分，0分，半对半错，全对
     */
    public static int getNavigationIcon(float score) {
        // Comparisons are exact float equality, so only 1.0 and 0.5 select the correct and maybe
        // icons. Any other score, such as 0.75 or 0, gets nav_icon_worry.
        if (score == 1.0f) {
            return R.drawable.nav_icon_correct;
        }
        if (score == 0.5f) {
            return R.drawable.nav_icon_maybe;
        }
        return R.drawable.nav_icon_worry;
    }
}
