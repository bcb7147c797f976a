/*
 * Models a test paper as two lists of answer-sheet rows that share the base type Ti: KeguantiBean
 * groups, which hold QuestionsBean items, and ZhuguantiBean entries, which hold AnswerImage
 * photos. Each row's no-argument constructor fixes its questionType, so a mixed list of Ti can be
 * sorted out by getQuestionType without instanceof checks. QuestionsBean and ZhuguantiBean each
 * point at a QuestionIdentify. ZhuguantiBean also keeps transient state, indexes and operate, that
 * serialization skips.
 */
package com.allalix.yxrequest.online.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An online test paper: the original paper pictures and the answer sheet (objective groups and subjective questions). */
public class QuestionsAndOriginal implements Serializable {
    /**
     * Has no initializer and no setter, so it stays null unless filled from outside this class.
     */
    private List<String> originPaper;
    private String paperId;
    /**
     * Both lists start empty, so getters return a list before any setter runs; a setter replaces
     * the list reference, so a list obtained from an earlier get is no longer the one stored.
     */
    private List<KeguantiBean> keguanti = new ArrayList<>();
    private List<ZhuguantiBean> zhuguanti = new ArrayList<>();

    public List<String> getOriginPaper() { return originPaper; }
    public String getPaperId() { return paperId; }
    public void setPaperId(String paperId) { this.paperId = paperId; }
    public List<KeguantiBean> getKeguanti() { return keguanti; }
    public void setKeguanti(List<KeguantiBean> keguanti) { this.keguanti = keguanti; }
    public List<ZhuguantiBean> getZhuguanti() { return zhuguanti; }
    public void setZhuguanti(List<ZhuguantiBean> zhuguanti) { this.zhuguanti = zhuguanti; }

    /** A photo of a subjective answer: its local file until uploaded under key, then its url. */
    public static class AnswerImage implements Serializable {
        private String url;
        private String filePath;
        private String key;
        /**
         * An int defaults to 0, so a new AnswerImage reads as uploaded until setUploadStatus(1) is
         * called.
         */
        private int uploadStatus; // 0 uploaded, 1 upload failed

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getFilePath() { return filePath; }
        public void setFilePath(String filePath) { this.filePath = filePath; }
        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public int getUploadStatus() { return uploadStatus; }
        public void setUploadStatus(int uploadStatus) { this.uploadStatus = uploadStatus; }
    }

    /** A row of the answer sheet; questionType 1 objective group, 2 subjective question, 3 objective question. */
    public static class Ti implements Serializable {
        /**
         * Protected so each subclass constructor can assign it; a bare Ti keeps the default 0,
         * which is none of the three listed types.
         */
        protected int questionType;

        public int getQuestionType() { return questionType; }
    }

    public static class KeguantiBean extends Ti {
        private String questionName;
        private List<QuestionsBean> questions = new ArrayList<>();

        /**
         * Set in the constructor rather than taken from data, so every KeguantiBean reports 1.
         */
        public KeguantiBean() { questionType = 1; }

        public String getQuestionName() { return questionName; }
        public void setQuestionName(String questionName) { this.questionName = questionName; }
        public List<QuestionsBean> getQuestions() { return questions; }

        /**
         * Also extends Ti, so a group row and its questions share getQuestionType.
         */
        public static class QuestionsBean extends Ti {
            private QuestionIdentify identify;
            private String name;
            private int policy; // 0 one option, 1 several
            private List<String> options = new ArrayList<>();
            /**
             * Nothing in this class checks selectOptions against policy, so any limit that policy
             * implies must be applied by the code that fills this list.
             */
            private List<String> selectOptions = new ArrayList<>();

            /**
             * Type 3 marks a single objective question, distinct from its group's type 1.
             */
            public QuestionsBean() { questionType = 3; }

            public QuestionIdentify getIdentify() { return identify; }
            public String getName() { return name; }
            public int getPolicy() { return policy; }
            public List<String> getOptions() { return options; }
            public void setOptions(List<String> options) { this.options = options; }
            public List<String> getSelectOptions() { return selectOptions; }
            public void setSelectOptions(List<String> selectOptions) { this.selectOptions = selectOptions; }
        }
    }

    /** Which question a row answers, and how the sheet shows its group name. */
    public static class QuestionIdentify implements Serializable {
        /**
         * Carries the same int and String pair that AnswerEntity.Answer's constructor takes.
         */
        private int blockid;
        private String questionId;
        private String keguanName;
        private boolean showName;

        public int getBlockid() { return blockid; }
        public String getQuestionId() { return questionId; }
        public String getKeguanName() { return keguanName; }
        public boolean isShowName() { return showName; }
    }

    public static class ZhuguantiBean extends Ti {
        /**
         * A separate field from the blockid inside identif, with its own setter; nothing here
         * keeps the two equal.
         */
        private int blockid;
        private String name;
        private String questionName;
        private String answerKey;
        /**
         * Spelled identif, not identify as in QuestionsBean, so each kind must be read through its
         * own getter.
         */
        private QuestionIdentify identif;
        /**
         * Starts empty and has no setter, so photos are added and removed on the returned list
         * itself.
         */
        private List<AnswerImage> answerImageList = new ArrayList<>();
        /**
         * Public so callers edit it directly; as transient fields of a Serializable class, indexes
         * and operate come back null after Java deserialization, not as their initial values.
         */
        public transient List<String> indexes = new ArrayList<>(); // photos picked for deletion
        /**
         * Initialised to the label "编辑" (edit) and changed directly by callers.
         */
        public transient String operate = "编辑";

        /**
         * Type 2 marks a subjective question.
         */
        public ZhuguantiBean() { questionType = 2; }

        public int getBlockid() { return blockid; }
        public void setBlockid(int blockid) { this.blockid = blockid; }
        public String getName() { return name; }
        public String getQuestionName() { return questionName; }
        public void setQuestionName(String questionName) { this.questionName = questionName; }
        public String getAnswerKey() { return answerKey; }
        public QuestionIdentify getIdentif() { return identif; }
        public List<AnswerImage> getAnswerImageList() { return answerImageList; }
    }
}
