/*
 * Holds the loaded message detail, score evaluation and weak knowledge points for the
 * score-evaluation screen, and turns them into display text, mostly coloured CharSequences.
 * Setters store data and then fire the matching view notify callbacks, so the view can re-read the
 * builders after each change. The builders return empty text or null while the evaluation or the
 * weak-subject list is absent. Sentences pick a parent or student pronoun from isParent, and
 * numbers are coloured by a shared regex helper. Two flags record a deleted message or a missing
 * exam and select the empty-state message.
 */
package com.allalix.exam.schoolNotice.scoreEvaluation;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.allalix.exam.R;
import com.allalix.hfs.HfsApp;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.StringUtils;
import com.allalix.yxrequest.messages.entity.SchoolMessageDetail;
import com.allalix.yxrequest.messages.entity.ScoreEvaluationDetail;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvaluationViewModel {

    private ScoreEvaluationDetail evaluation;
    private List<WeakKnowledgePointInfo> weakKnowledges;
    private SchoolMessageDetail messageDetail;
    private EvaluationContract.View view;
    private boolean messageDeleted;
    private boolean examNotFound;
    /**
     * Read once from the app instance in the constructor; a later change to the client type does
     * not reach an existing view model.
     */
    private boolean isParent;

    EvaluationViewModel(EvaluationContract.View view) {
        this.view = view;
        messageDeleted = false;
        examNotFound = false;
        isParent = HfsApp.getInstance().isParentClient();
    }

    /**
     * Builds up to two sentences. The first is a class-rank sentence chosen by getClassRankType,
     * with its digits coloured. The second names the strongest subjects from the second entry of
     * getWeakAdvantage. Type 5 gives no rank sentence, and types outside 1 to 5 are worded like
     * type 1.
     */
    public CharSequence buildRankSummary(){
        if (evaluation == null){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (evaluation.getClassRankType()!=5){
            int classRank = evaluation.getPrevClassRank();
            float classRankRatio = evaluation.getPrevClassDefeatRatio();
            switch (evaluation.getClassRankType()) {
                case 1:
                    sb.append("在班级处于")
                            .append(String.valueOf(evaluation.getCurrentClassRank()))
                            .append("位置");
                    // A previous rank of -1 skips the comparison, and only the closing
                    // encouragement is added. Types 3 and 4 test for a negative previous defeat
                    // ratio instead.
                    if (classRank == -1){
                        sb.append(",继续努力吧!");
                    }else {
                        sb = appendRankComparison(sb);
                    }
                    break;
                case 2:
                    sb.append("在班级第")
                            .append(String.valueOf(evaluation.getCurrentClassRank()))
                            .append("名");
                    if (classRank == -1){
                        sb.append(",继续努力吧!");
                    }else {
                        sb = appendRankComparison(sb);
                    }
                    break;
                case 3:
                    sb.append("在班级击败了")
                            .append(CommonUtils.formatPercent(evaluation.getCurrentClassDefeatRatio()))
                            .append("%学生");
                    if (classRankRatio < 0){
                        sb.append(",继续努力吧!");
                    }else {
                        sb = appendRankComparison(sb);
                    }
                    break;
                case 4:
                    sb.append("在班级学历是")
                            .append(StringUtils.ratioToLevel(evaluation.getCurrentClassDefeatRatio()));
                    if (classRankRatio < 0){
                        sb.append(",继续努力吧!");
                    }else {
                        sb = appendRankComparison(sb);
                    }
                    break;
                case 5:
                    break;
                default:
                    sb.append("在班级处于")
                            .append(String.valueOf(evaluation.getCurrentClassRank()))
                            .append("位置");
                    if (classRank == -1){
                        sb.append(",继续努力吧!");
                    }else {
                        sb = appendRankComparison(sb);
                    }
                    break;
            }
        }
        // Digits are coloured only when a rank sentence exists. Otherwise an empty builder is
        // used, so the strengths sentence can still be appended.
        SpannableStringBuilder spannableStringBuilder;
        if (sb.length() == 0){
            spannableStringBuilder = new SpannableStringBuilder();
        }else {
            spannableStringBuilder = highlightNumbers(sb.toString());
        }

        List<List<String>> subjectList = evaluation.getWeakAdvantage();
        // Strengths are read from index 1 of getWeakAdvantage, so a list holding only the weak
        // entry at index 0 adds nothing here.
        if (!CommonUtils.isEmpty(subjectList) && subjectList.size() > 1){
            List<String> bests = subjectList.get(1);
            if (!CommonUtils.isEmpty(bests)){
                if (isParent){
                    // A line break separates the strengths sentence from the rank sentence. It is
                    // left out for type 5, where no rank sentence comes before it.
                    if (evaluation.getClassRankType()!=5){
                        spannableStringBuilder.append("\n他的");
                    }else {
                        spannableStringBuilder.append("他的");
                    }
                }else {
                    if (evaluation.getClassRankType()!=5){
                        spannableStringBuilder.append("\n你的");
                    }else {
                        spannableStringBuilder.append("你的");
                    }
                }
                int start = spannableStringBuilder.length();
                for (int i = 0; i < bests.size(); i++){
                    if (i > 0){
                        spannableStringBuilder.append("、");
                    }
                    spannableStringBuilder.append(bests.get(i));
                }
                int end = spannableStringBuilder.length();
                // The closing text is appended before the span is set, so the
                // SPAN_EXCLUSIVE_INCLUSIVE span covers only the subject names. Setting the span
                // earlier would let this appended text take the colour as well.
                spannableStringBuilder.append("考得还不错，建议继续保持日常的知识积累与练习。");
                if (end > start){
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(view.context().getResources().getColor(R.color.r01)),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Adds a comparison with the previous exam. rankDiff is the previous rank minus the current
     * rank, so a smaller rank number counts as progress. A previous rank of 10 and a current rank
     * of 7 give 3, reported as a gain of 3. A previous rank of 7 and a current rank of 10 give -3,
     * reported through Math.abs as a loss of 3. Types 3 and 4 compare defeat ratios instead and
     * print no number.
     */
    private StringBuilder appendRankComparison(StringBuilder sb){
        if (evaluation == null){
            return sb;
        }
        sb.append("，");
        int rankDiff = evaluation.getPrevClassRank() - evaluation.getCurrentClassRank();
        float rankRatioDiff = evaluation.getCurrentClassDefeatRatio() - evaluation.getPrevClassDefeatRatio();
        switch (evaluation.getClassRankType()){
            case 1:
                if (rankDiff == 0){
                    sb.append("与上次持平，继续努力吧！");
                }else if(rankDiff > 0){
                    sb.append("比上次进步"+String.valueOf(rankDiff)+"位");
                    sb.append("，表现不错，继续努力吧！");
                }else {
                    sb.append("比上次退步"+String.valueOf(Math.abs(rankDiff))+"位");
                    sb.append("，要引起注意了！");
                }
                break;
            case 2:
                if (rankDiff == 0){
                    sb.append("与上次持平，继续努力吧！");
                }else if(rankDiff > 0){
                    sb.append("比上次进步"+String.valueOf(rankDiff)+"名");
                    sb.append("，表现不错，继续努力吧！");
                }else {
                    sb.append("比上次退步"+String.valueOf(Math.abs(rankDiff))+"名");
                    sb.append("，要引起注意了！");
                }
                break;
            case 3:
            case 4:
                // The float difference is compared exactly with 0, so only identical ratios count
                // as unchanged.
                if (rankRatioDiff == 0){
                    sb.append("与上次持平，继续努力吧！");
                }else if(rankRatioDiff > 0){
                    sb.append("比上次进步了");
                    sb.append("，表现不错，继续努力吧！");
                }else {
                    sb.append("比上次退步了");
                    sb.append("，要引起注意了！");
                }
                break;
            case 5:
                break;
            default:
                if (rankDiff == 0){
                    sb.append("与上次持平，继续努力吧！");
                }else if(rankDiff > 0){
                    sb.append("比上次进步"+String.valueOf(rankDiff)+"位");
                    sb.append("，表现不错，继续努力吧！");
                }else {
                    sb.append("比上次退步"+String.valueOf(Math.abs(rankDiff))+"位");
                    sb.append("，要引起注意了！");
                }
                break;
        }
        return sb;
    }

    /**
     * Colours every match of an optional run of minus signs, then digits, an optional decimal part
     * and an optional percent sign; in text containing 85.5% the whole 85.5% is coloured. Because
     * of the SPAN_EXCLUSIVE_INCLUSIVE flag, text inserted later right at a span's end takes the
     * same colour.
     */
    private SpannableStringBuilder highlightNumbers(String str){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        Pattern patternNumbers = Pattern.compile("(-*\\d+(\\.\\d+)?%?)");
        Matcher matcherNumbers = patternNumbers.matcher(str);
        while (matcherNumbers.find()){
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(
                            view.context().getResources().getColor(R.color.r01)),
                    matcherNumbers.start(),
                    matcherNumbers.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public ScoreEvaluationDetail getEvaluation() {
        return evaluation;
    }

    /**
     * Only a non-null evaluation triggers refreshAll; storing null clears the data without
     * notifying the view.
     */
    public void setEvaluation(
            ScoreEvaluationDetail evaluation) {
        this.evaluation = evaluation;
        if (evaluation != null){
            view.refreshAll();
        }
    }

    /**
     * Fixed accessors for the first five question-stat entries. Each returns 0 when the list is
     * null or too short for its index.
     */
    public float getQuestionStat0(){
        return getQuestionStat(0);
    }

    public float getQuestionStat1(){
        return getQuestionStat(1);
    }

    public float getQuestionStat2(){
        return getQuestionStat(2);
    }

    public float getQuestionStat3(){
        return getQuestionStat(3);
    }

    public float getQuestionStat4(){
        return getQuestionStat(4);
    }

    private float getQuestionStat(int index){
        if (evaluation != null && evaluation.getQuestionStats() != null
                && evaluation.getQuestionStats().size() > index){
            return evaluation.getQuestionStats().get(index);
        }
        return 0;
    }

    public boolean isIncludeAbPaper(){
        if (evaluation == null){
            return false;
        }
        return evaluation.isIncludeAbPaper();
    }

    /**
     * Finds the number of students in the user's score band by using getMyGrade as an index into
     * getGrade. The count stays 0 when that index is 0 or past the end of the list.
     */
    public CharSequence buildGradeSummary(){
        if (evaluation == null){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("年级里有");
        int someOnePeopleCount = 0;
        String scoreRange;
        if (evaluation.getGrade() != null){
            if (evaluation.getGrade().size() > evaluation.getMyGrade()&&evaluation.getMyGrade()>0){
                someOnePeopleCount = evaluation.getGrade().get(evaluation.getMyGrade());
            }
        }
        // Score segments are 20 points wide, starting from 40% of full marks rounded down to a multiple of 20
        int base = (int)Math.floor(evaluation.getManfen()*0.4/20)*20;
        // With 150 full marks the base is floor(60 / 20) * 20 = 60, so myGrade 2 gives the range
        // 80-100 and myGrade 1 gives 60-80. The range is built even when the count lookup was
        // skipped.
        scoreRange = (evaluation.getMyGrade()-1)*20+base+"-"+(evaluation.getMyGrade()*20+base);
        sb.append(someOnePeopleCount);
        if (isParent){
            sb.append("人和他学习水平差不多，都在");
        }else {
            sb.append("人和你学习水平差不多，都在");
        }
        sb.append(scoreRange).append("分数段。");
        return highlightNumbers(sb.toString());
    }

    /**
     * Same shape as the grade summary, but getMyLevel indexes both the count list and the
     * level-name list. An out-of-range or non-positive index leaves the count at 0 and the name
     * empty.
     */
    public CharSequence buildLevelSummary(){
        if (evaluation == null){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("年级里有");
        int someOnePeopleCount = 0;
        String levelName = "";
        if (evaluation.getLevelNum() != null){
            if (evaluation.getLevelNum().size() > evaluation.getMyLevel()&&evaluation.getMyLevel()>0){
                someOnePeopleCount = evaluation.getLevelNum().get(evaluation.getMyLevel());
            }
        }
        if (evaluation.getLevel() != null){
            if (evaluation.getLevel().size() > evaluation.getMyLevel()&&evaluation.getMyLevel()>0){
                levelName = evaluation.getLevel().get(evaluation.getMyLevel());
            }
        }
        sb.append(someOnePeopleCount);
        if (isParent){
            sb.append("人和他学习水平差不多，都在");
        }else {
            sb.append("人和你学习水平差不多，都在");
        }
        sb.append(levelName).append("档位。");
        return highlightNumbers(sb.toString());
    }

    /**
     * Needs at least three stats and picks the index of the largest non-zero value. The test is
     * <=, so a tie goes to the later index: [2, 5, 5] selects index 2. All-zero stats give empty
     * text. Only indices 0 to 2 have a sentence, so a maximum at index 3 or later also gives empty
     * text.
     */
    public CharSequence buildWeakestQuestionTypeText(){
        if (evaluation != null && evaluation.getQuestionStats() != null
                && evaluation.getQuestionStats().size() >= 3){
            List<Float> scores = evaluation.getQuestionStats();
            int subscript = 0;
            float max = 0;
            boolean empty = true;
            for (int i = 0; i < scores.size(); i++){
                float score = scores.get(i);
                if (score != 0){
                    if (max <= score){
                        max = score;
                        subscript = i;
                    }
                    if (empty){
                        empty = false;
                    }
                }
            }
            if (empty){
                return "";
            }
            switch (subscript){
                case 0:
                    return "你的简单题失分最多，很可能是基础知识理解不到位。这部分其实提分最容易，需要你重视起来，上课时认真听讲，多做一些基础练习。";
                case 1:
                    return "你的中等题失分最多，需要你在掌握了基础知识后多做练习，把各项题目融汇贯通。";
                case 2:
                    return "你的难题失分最多，难题的提分比较困难，要让你在掌握好基础知识的情况下多练习，多思考，可以认真整理下错题巩固。";
                default:return "";
            }
        }
        return "";
    }

    /**
     * Returns null, not empty text, when there are no weak subjects. Otherwise it joins them with
     * 、 and colours only the joined names, whose range starts right after the pronoun prefix.
     */
    public CharSequence buildPeerComparisonText(){
        List<String> weakest = getWeakAdvantageList();
        if (CommonUtils.isEmpty(weakest)){
            return null;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if (isParent){
            spannableString.append("跟水平相近的同学比起来，孩子的");
        }else {
            spannableString.append("跟水平相近的同学比起来，你的");
        }
        int weakStart = spannableString.length();
        StringBuilder sb = new StringBuilder();
        if (weakest != null) {
            for (int i = 0; i < weakest.size(); i++){
                if (i > 0){
                    sb.append("、");
                }
                sb.append(weakest.get(i));
            }
        }
        spannableString.append(sb)
                .append("科目就稍微弱一些了。");
        spannableString.setSpan(new ForegroundColorSpan(
                        view.context().getResources().getColor(R.color.r01)),
                weakStart, weakStart+sb.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public boolean hasWeakAdvantage(){
        return !CommonUtils.isEmpty(getWeakAdvantageList());
    }

    /**
     * Index 0 of getWeakAdvantage holds the weak subjects. A null evaluation, an empty outer list
     * or an empty first entry all give null, which hasWeakAdvantage and both weak-subject builders
     * treat as absent.
     */
    private List<String> getWeakAdvantageList() {
        if (evaluation == null) {
            return null;
        }
        List<List<String>> weakAdvantage = evaluation.getWeakAdvantage();
        if (!CommonUtils.isEmpty(weakAdvantage)) {
            List<String> strings = weakAdvantage.get(0);
            if (CommonUtils.isEmpty(strings)) {
                return null;
            } else {
                return strings;
            }
        } else {
            return null;
        }
    }

    /**
     * Uses only the first weak subject and looks up its knowledge points by exact subject match.
     * The loop does not stop at a match, so a later entry with the same subject overrides an
     * earlier one.
     */
    public CharSequence buildWeakKnowledgeText(){
        List<String> weakest = getWeakAdvantageList();
        if (CommonUtils.isEmpty(weakest)){
            return null;
        }
        String subjectName = weakest != null ? weakest.get(0) : "";
        int scoreCount = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(subjectName);
        sb.append("学科有");
        if (!CommonUtils.isEmpty(weakKnowledges)) {
            for (WeakKnowledgePointInfo info : weakKnowledges) {
                if (TextUtils.equals(info.getSubject(),subjectName)) {
                    if (info.getKnowledges() != null) {
                        scoreCount = info.getKnowledges().size();
                    }
                }
            }
        }
        // With no matching points, or with weak knowledge not yet loaded, a plain review
        // suggestion without colour is returned instead of the count sentence.
        if (scoreCount == 0) {
            return "要经常复习" + subjectName + "错题巩固里的错题，" +
                    "不再犯相同的错误，成绩就会慢慢提升！";
        }
        sb.append(String.valueOf(scoreCount));
        sb.append("个薄弱知识点，用智能练习攻破他们！");

        return highlightNumbers(sb.toString());

    }

    /**
     * The view is notified only after the list is stored, so a callback that reads this model sees
     * the new list.
     */
    public void setWeakKnowledges(List<WeakKnowledgePointInfo> weakKnowledges) {
        this.weakKnowledges = weakKnowledges;
        view.notifyWeakKnowledgeText();
    }

    public boolean hasReceipt(){
        return messageDetail != null && messageDetail.isHasReceipt();
    }

    /**
     * The receipt flag is written into the held message detail itself. With no detail loaded, the
     * call does nothing and sends no notification.
     */
    public void setHasReceipt(boolean hasReceipt) {
        if (messageDetail != null){
            messageDetail.setHasReceipt(hasReceipt);
            view.notifyHasReceipt();
        }
    }

    public SchoolMessageDetail getMessageDetail() {
        return messageDetail;
    }

    /**
     * After storing, fires three notifications for the detail, the receipt state and the no-data
     * state, since a new detail can change each of them. A null detail is stored and notified too.
     */
    public void setMessageDetail(
            SchoolMessageDetail messageDetail) {
        this.messageDetail = messageDetail;
        view.notifyMessageDetail();
        view.notifyHasReceipt();
        view.notifyNoData();
    }

    /**
     * Data counts as loaded only when both the message detail and the evaluation are present.
     */
    public boolean isDataMissing(){
        return messageDetail == null || evaluation == null;
    }

    /**
     * A deleted message takes priority over a missing exam when both flags are set; with neither
     * flag set the text is empty.
     */
    public String getEmptyMessage(){
        if (messageDeleted){
            return "老师已删除本条通知";
        }else if (examNotFound){
            return "找不到这场考试的数据";
        }else {
            return "";
        }
    }

    /**
     * Neither flag is ever reset, so once set, the empty message stays for the lifetime of this
     * model.
     */
    void markMessageDeleted(){
        this.messageDeleted = true;
        view.notifyNoData();
        view.notifyEmpty();
    }

    void markExamNotFound(){
        this.examNotFound = true;
        view.notifyNoData();
        view.notifyEmpty();
    }
}
