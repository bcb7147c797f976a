/*
 * Models a marked answer paper for one exam: overall, objective and subjective scores, image URLs,
 * a tag, two flags, a list of questions and two lists of answer blocks. PaperAnswerQuestion and
 * BlockInfo share id, name, type, manfen, score and two remark lists. BlockInfo adds width,
 * height, page, position, a tag, one url and its own drawScore flag. Every class here only stores
 * values, so nothing sums question or block scores into score, derives filterBlockInfoList from
 * blockInfoList, or keeps the drawScore flags in step.
 */
package com.allalix.yxrequest.exam.entity;

import com.allalix.yxrequest.wrongItems.entity.MarkInfo;
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew;

import java.io.Serializable;
import java.util.List;

public class PaperAnswer implements Serializable {

    private String examId;
    /**
     * Both block lists hold BlockInfo and are set separately, so one can be null while the other
     * is filled; their getters return the stored lists, not copies.
     */
    private List<BlockInfo> filterBlockInfoList;
    private List<BlockInfo> blockInfoList;
    /**
     * score, objectScore and subjectScore are independent floats. Setting objectScore 40 and
     * subjectScore 50 leaves score at 0 until the caller sets it.
     */
    private float score;
    private float objectScore;
    private float subjectScore;
    /**
     * The paper-level url is a list of strings, while BlockInfo.url is a single string.
     */
    private List<String> url;
    private String tag;
    private boolean isExam2;
    private List<PaperAnswerQuestion> questions;
    /**
     * Separate from each BlockInfo's drawScore; setting one leaves the others unchanged.
     */
    private boolean drawScore;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public List<BlockInfo> getFilterBlockInfoList() {
        return filterBlockInfoList;
    }

    public void setFilterBlockInfoList(List<BlockInfo> filterBlockInfoList) {
        this.filterBlockInfoList = filterBlockInfoList;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBlockInfoList(List<BlockInfo> blockInfoList) {
        this.blockInfoList = blockInfoList;
    }

    public String getTag() {
        return tag;
    }

    public List<BlockInfo> getBlockInfoList() {
        return blockInfoList;
    }

    public float getSubjectScore() {
        return subjectScore;
    }

    public void setSubjectScore(float subjectScore) {
        this.subjectScore = subjectScore;
    }

    public float getObjectScore() {
        return objectScore;
    }

    public void setObjectScore(float objectScore) {
        this.objectScore = objectScore;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getScore() {
        return score;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public void setExam2(boolean exam2) {
        isExam2 = exam2;
    }

    public void setQuestions(List<PaperAnswerQuestion> questions) {
        this.questions = questions;
    }

    public List<String> getUrl() {
        return url;
    }

    public boolean isExam2() {
        return isExam2;
    }

    public List<PaperAnswerQuestion> getQuestions() {
        return questions;
    }

    public boolean isDrawScore() {
        return drawScore;
    }

    public void setDrawScore(boolean drawScore) {
        this.drawScore = drawScore;
    }


    /**
     * Static nested class, so questions can be built without a PaperAnswer instance.
     */
    public static class PaperAnswerQuestion implements Serializable {

        private String id;
        private String name;
        private List<String> url;
        private int type;
        /**
         * Both are floats, and nothing checks that score stays within manfen; score 12 with manfen
         * 10 is stored as given.
         */
        private float manfen;
        private float score;
        /**
         * remark holds MarkInfo and remark2 holds MarkInfoNew. The two lists are kept side by side
         * and nothing converts one into the other, so a reader has to check each list on its own.
         */
        private List<MarkInfo> remark;
        private List<MarkInfoNew> remark2;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setRemark(List<MarkInfo> remark) {
            this.remark = remark;
        }

        public void setRemark2(List<MarkInfoNew> remark2) {
            this.remark2 = remark2;
        }

        public void setManfen(float manfen) {
            this.manfen = manfen;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<String> getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public List<MarkInfo> getRemark() {
            return remark;
        }

        public List<MarkInfoNew> getRemark2() {
            return remark2;
        }

        public float getManfen() {
            return manfen;
        }

        public float getScore() {
            return score;
        }
    }

    /**
     * Repeats PaperAnswerQuestion's core fields instead of extending it, so a field added to one
     * class does not reach the other.
     */
    public static class BlockInfo implements Serializable {

        private String id;
        private float manfen;
        private String name;
        private float score;
        /**
         * Width, height, page and position are plain ints with no unit stated or checked; each
         * reads 0 until set.
         */
        private int height;
        private int width;
        private boolean drawScore;
        private int type;
        /**
         * As in PaperAnswerQuestion, remark and remark2 are independent lists that may each be
         * null.
         */
        private List<MarkInfo> remark;
        private List<MarkInfoNew> remark2;
        private int currentPage;
        private int positionX;
        private int positionY;
        /**
         * Kept apart from PaperAnswer.tag; nothing copies one into the other.
         */
        private String tag;
        private String url;

        public void setScore(float score) {
            this.score = score;
        }

        public void setManfen(float manfen) {
            this.manfen = manfen;
        }

        public float getScore() {
            return score;
        }

        public float getManfen() {
            return manfen;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setDrawScore(boolean drawScore) {
            this.drawScore = drawScore;
        }

        public boolean isDrawScore() {
            return drawScore;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<MarkInfo> getRemark() {
            return remark;
        }

        public void setRemark(List<MarkInfo> remark) {
            this.remark = remark;
        }

        public List<MarkInfoNew> getRemark2() {
            return remark2;
        }

        public void setRemark2(List<MarkInfoNew> remark2) {
            this.remark2 = remark2;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPositionX() {
            return positionX;
        }

        public void setPositionX(int positionX) {
            this.positionX = positionX;
        }

        public int getPositionY() {
            return positionY;
        }

        public void setPositionY(int positionY) {
            this.positionY = positionY;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

}
