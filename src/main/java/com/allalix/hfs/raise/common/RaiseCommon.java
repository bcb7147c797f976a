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

/**
 * Static helpers that build the answer, explanation and navigation views for practice and report
 * screens from the latex and analysis entities.
 */
public class RaiseCommon {
    public static final int COLUMN_COUNT = 5;

    /**
     * Flattens groups into one list, with a shared newline node between non-empty groups. Example:
     * groups [a], [], [b, c] give a, newline, b, c. Empty groups never add a separator, and no
     * newline leads the list.
     */
    public static List<KbLatex> mergeAnswerLists(List<List<KbLatex>> list) {
        List<KbLatex> arrayList = new ArrayList<>();
        // The same separator instance is added at every join, so changing it later would change
        // every joined position.
        KbLatex kbLatex = new KbLatex("text", "\n");
        kbLatex.setT("text");
        kbLatex.setV("\n");
        for (int i = 0; i < list.size(); i++) {
            // Only non-empty groups are merged.
            if (!CommonUtils.isEmpty(list.get(i))) {
                if (i != 0 && arrayList.size() > 0) {
                    arrayList.add(kbLatex);
                }
                arrayList.addAll(list.get(i));
            }
        }
        return arrayList;
    }

    public static void openImagePreview(Context context, String[] images) {
        Intent intent = new Intent(context, ImagePagerScannerActivity.class);
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.getYueJuanAnswer().setImages(images);
        intent.putExtra("imageInfo", imageInfo);
        context.startActivity(intent);
    }

    /**
     * Joins every non-null node value across the three nesting levels, then sorts the characters.
     * For example, "CA" becomes "AC", so multiple-choice answers compare the same whatever order
     * they were given in.
     */
    public static String getSortedAnswerText(Block block) {
        String answer = "";
        if (block != null) {
            List<List<List<KbLatex>>> answers = block.getAnswers();
            if (!CommonUtils.isEmpty(answers)) {
                for (List<List<KbLatex>> list : answers) {
                    if (!CommonUtils.isEmpty(list)) {
                        for (List<KbLatex> list2 : list) {
                            if (!CommonUtils.isEmpty(list2)) {
                                for (KbLatex kbLatex : list2) {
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
        // A string of zero or one characters is already in order, so it is returned as is.
        if (answer.length() > 1) {
            char[] toCharArray = answer.toCharArray();
            Arrays.sort(toCharArray);
            answer = String.valueOf(toCharArray);
        }
        return answer;
    }

    /**
     * Fills the five answer sections (knowledge points, explanation, solution, comment, source)
     * inside view. Each section has its own include with the same tv_answer_type and
     * tv_answer_content ids, so every lookup has to start from that section's container.
     */
    public static void fillAnswerViews(View view, Practice practice) {
        View findViewById = view.findViewById(R.id.ly_answer_knowledge);
        ((TextView) findViewById.findViewById(R.id.tv_answer_type)).setText("【考点】");
        LatexTextView latexTextView = (LatexTextView) findViewById.findViewById(R.id.tv_answer_content);
        String content = "";
        // Knowledge point names are joined with ","; for example, A, B and C give "A,B,C". A null
        // list leaves the text empty.
        List knowledges = practice.getKnowledges();
        // The counter i is declared here but first used in the source loop below.
        int i = 0;
        if (knowledges != null) {
            for (int i2 = 0; i2 < knowledges.size(); i2++) {
                content =
                        new StringBuilder().append(content).append(((WeakKnowledgePointInfo.KnowledgePoint)
                                knowledges.get(i2)).getName()).toString();
                if (i2 != knowledges.size() - 1) {
                    content = new StringBuilder().append(content).append(",").toString();
                }
            }
        }
        latexTextView.setText(content);
        View findViewById2 = view.findViewById(R.id.ly_answer_explanation);
        ((TextView) findViewById2.findViewById(R.id.tv_answer_type)).setText("【解析】");
        LatexTextView latexTextView2 = (LatexTextView) findViewById2.findViewById(R.id.tv_answer_content);
        // images and tables open in the full-screen viewer
        latexTextView2.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                openImagePreview(latexTextView2.getContext(), new String[]{latex.getContent()});
            }
            return null;
        });
        // practice.getBlocks() is dereferenced without a null check, so the blocks must be
        // present.
        latexTextView2.setLatexs(LatexUtil.INSTANCE.toLatexList(mergeAnswerLists(practice.getBlocks().getExplanations())));
        View findViewById3 = view.findViewById(R.id.ly_answer_solution);
        ((TextView) findViewById3.findViewById(R.id.tv_answer_type)).setText("【解答】");
        LatexTextView latexTextView3 = (LatexTextView) findViewById3.findViewById(R.id.tv_answer_content);
        latexTextView3.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                openImagePreview(latexTextView3.getContext(), new String[]{latex.getContent()});
            }
            return null;
        });
        latexTextView3.setLatexs(LatexUtil.INSTANCE.toLatexList(mergeAnswerLists(practice.getBlocks().getSolutions())));
        View findViewById4 = view.findViewById(R.id.ly_answer_comment);
        ((TextView) findViewById4.findViewById(R.id.tv_answer_type)).setText("【点评】");
        LatexTextView latexTextView4 = (LatexTextView) findViewById4.findViewById(R.id.tv_answer_content);
        latexTextView4.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                openImagePreview(latexTextView4.getContext(), new String[]{latex.getContent()});
            }
            return null;
        });
        latexTextView4.setLatexs(LatexUtil.INSTANCE.toLatexList(practice.getComment()));
        View findViewById5 = view.findViewById(R.id.ly_answer_source);
        ((TextView) findViewById5.findViewById(R.id.tv_answer_type)).setText("【试题来源】");
        LatexTextView latexTextView5 = (LatexTextView) findViewById5.findViewById(R.id.tv_answer_content);
        // Source paper names are joined with one line break between them and none after the last.
        List referExampapers = practice.getReferExampapers();
        String content2 = "";
        if (referExampapers != null) {
            while (i < referExampapers.size()) {
                content2 = new StringBuilder()
                        .append(content2)
                        .append(((ReferExampaper) referExampapers.get(i)).getName())
                        .toString();
                if (i != referExampapers.size() - 1) {
                    content2 = new StringBuilder().append(content2).append("\n").toString();
                }
                i++;
            }
        }
        latexTextView5.setText(content2);
    }

    /**
     * Splits the analyses into an objective grid and a subjective grid. Each grid numbers its own
     * cells from zero, but the label and the click position use the index in the full list, so
     * numbering keeps running across both grids.
     */
    public static void fillNavigationGrid(View view, ArrayList<AnalysisEntity> analysis,
            OnNavigationClickListener onNavigationClickListener) {
        if (analysis != null && analysis.size() != 0) {
            GridLayout gridLayout = (GridLayout) view.findViewById(R.id.gl_keguan_container);
            GridLayout gridLayout2 = (GridLayout) view.findViewById(R.id.gl_zhuguan_container);
            // The column count is 5 here, matching COLUMN_COUNT, which addNavigationItem uses to
            // work out the rows.
            gridLayout.setColumnCount(5);
            gridLayout2.setColumnCount(5);
            LayoutInflater from = LayoutInflater.from(view.getContext());
            int keGuanIndex = 0;
            int zhuGuanIndex = 0;
            for (int i = 0; i < analysis.size(); i++) {
                AnalysisEntity analysisEntity = analysis.get(i);
                if (getAnalysisExerciseType(analysisEntity) != ExerciseType.TYPE_SUBJECTIVE) {
                    addNavigationItem(from, analysisEntity, i, onNavigationClickListener, gridLayout, keGuanIndex);
                    keGuanIndex++;
                } else {
                    addNavigationItem(from, analysisEntity, i, onNavigationClickListener, gridLayout2, zhuGuanIndex);
                    zhuGuanIndex++;
                }
            }
        }
    }

    /**
     * i2 is the cell index inside the target grid. For example, with 5 columns, cell 7 goes to row
     * 1, column 2.
     */
    private static void addNavigationItem(LayoutInflater layoutInflater, AnalysisEntity analysisEntity, final int index, final RaiseCommon.OnNavigationClickListener listener, GridLayout gridLayout, int i2) {
        View inflate = layoutInflater.inflate(R.layout.item_exercise_navigation, gridLayout, false);
        TextView textView = inflate.findViewById(R.id.tv_question_title);
        // Disabled here, so the label shows in its disabled state while taps are handled by the
        // item view.
        textView.setEnabled(false);
        textView.setText(String.valueOf(index + 1));
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(index);
                }
            }
        });
        ImageView imageView = inflate.findViewById(R.id.iv_question_state);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(getNavigationIcon(analysisEntity.getScore()));
        // The cast holds because the view was inflated with the grid as parent without being
        // attached, so its layout params are GridLayout.LayoutParams.
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) inflate.getLayoutParams();
        // A width of 0 with column weight 1.0 makes every column share the grid width equally.
        layoutParams.width = 0;
        layoutParams.rowSpec = GridLayout.spec(i2 / RaiseCommon.COLUMN_COUNT, 1.0f);
        layoutParams.columnSpec = GridLayout.spec(i2 % RaiseCommon.COLUMN_COUNT, 1.0f);
        inflate.setLayoutParams(layoutParams);
        gridLayout.addView(inflate);
    }

    public interface OnNavigationClickListener {
        void onItemClick(int position);
    }

    /**
     * The type comes from the first entry of the block types when there is one, otherwise from the
     * entity's type field.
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
     * Matches the name against the single-choice and multiple-choice resource arrays; any
     * unmatched name, including null, is treated as subjective.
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
    public static int getNavigationIcon(float f) {
        // Uses exact float comparisons: only 1.0 and 0.5 get their own icons, and every other
        // score gets the wrong icon.
        if (f == 1.0f) {
            return R.drawable.nav_icon_correct;
        }
        if (f == 0.5f) {
            return R.drawable.nav_icon_maybe;
        }
        return R.drawable.nav_icon_worry;
    }
}
