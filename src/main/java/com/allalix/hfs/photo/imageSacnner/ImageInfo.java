/*
 * Serializable bundle of display state that a caller puts in an intent extra to open the image
 * viewer. The activity reads it back, fills in the page count, and passes it to whichever pager
 * adapter it picks. When isMore is true, pages come from the question data in SubjectInfo, or from
 * ExamPapers for merged pages. Otherwise each page is one entry of YueJuanAnswer's image array.
 * Any object stored in these fields must also be serializable for the whole bundle to be written
 * into the intent.
 */
package com.allalix.hfs.photo.imageSacnner;

import com.allalix.yxrequest.exam.entity.PaperAnswer;
import com.allalix.yxrequest.wrongItems.entity.MarkInfo;
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew;

import java.io.Serializable;
import java.util.List;

public class ImageInfo implements Serializable {

    /**
     * Picks question mode (true) or plain paper-image mode (false); both the activity's count
     * logic and the pager adapter branch on it first.
     */
    private boolean isMore;
    /**
     * Source code matched against the activity's FROM_ constants, such as FROM_ERROR or
     * FROM_QUESTION_DETAILS; it decides which local lookup runs and which adapter is used.
     */
    private int from;
    /**
     * Number of pager pages; the activity computes it before any adapter is attached, and the
     * adapters return it from getCount.
     */
    private int count;
    private YueJuanAnswer yueJuanAnswer;
    private SubjectInfo subjectInfo;
    private ExamPapers examPapers;

    public boolean getIsMore() {
        return isMore;
    }

    public void setIsMore(boolean isMore) {
        this.isMore = isMore;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ExamPapers getExamPapers() {
        return examPapers;
    }

    public void setExamPapers(ExamPapers examPapers) {
        this.examPapers = examPapers;
    }

    public YueJuanAnswer getYueJuanAnswer() {
        return yueJuanAnswer;
    }

    public void setYueJuanAnswer(YueJuanAnswer yueJuanAnswer) {
        this.yueJuanAnswer = yueJuanAnswer;
    }

    /**
     * Page titles indexed by pager position; a title is shown only when the array is longer than
     * the position, so a short or null array leaves the title unchanged.
     */
    private String[] title;
    public String[] getTitle() {
        return title;
    }

    public void setTitle(String[] title) {
        this.title = title;
    }
    /**
     * Starting page index, defaulting to 1, so the viewer opens on the second page unless the
     * caller sets it.
     */
    private int pagePosition=1;
    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public SubjectInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(SubjectInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    /**
     * Creates the three nested holders so their getters return non-null objects before any setter
     * runs.
     */
    public ImageInfo() {
        setYueJuanAnswer(new YueJuanAnswer());
        setSubjectInfo(new SubjectInfo());
        setExamPapers(new ExamPapers());
    }

    /**
     * Image URLs for paper mode plus optional marking data; when paperAnswer is present and the
     * source is FROM_YUAN_JUAN, pages are drawn with the marking transform.
     */
    public static class YueJuanAnswer implements Serializable {
        private String[] images;
        private PaperAnswer paperAnswer;

        public PaperAnswer getPaperAnswer() {
            return paperAnswer;
        }

        public void setPaperAnswer(PaperAnswer paperAnswer) {
            this.paperAnswer = paperAnswer;
        }

        public String[] getImages() {
            return images;
        }

        public void setImages(String[] images) {
            this.images = images;
        }
    }


    /**
     * Per-question data for question mode; with type 1 the pages are 0 question pictures, 1 my
     * answer, and 2 one top-student answer set.
     */
    public static class SubjectInfo implements Serializable {
        private String subjectId;
        private List<String> pictures;//题目列表
        private List<String> myAnswer;//我的答案
        private List<List<String>> xbAnswer;//学霸答案
        /**
         * Chooses which inner list of xbAnswer page 2 shows, so it must be a valid index into
         * xbAnswer when that page loads.
         */
        private int xbAnswerIndex;//轮播指示器
        private List<MarkInfo> remark;
        private List<MarkInfoNew> remark2;
        private int type;
        private boolean isShowXbAnswer = true;//是否显示学霸答案
        /**
         * Passed as the final argument to every ShowImageHelp call in the pager adapter.
         */
        private boolean isPaperMarkShield;//对应的题目是否屏蔽批注

        public boolean isShowXbAnswer() {
            return isShowXbAnswer;
        }

        public void setShowXbAnswer(boolean showXbAnswer) {
            isShowXbAnswer = showXbAnswer;
        }

        public boolean isPaperMarkShield() {
            return isPaperMarkShield;
        }

        public void setPaperMarkShield(boolean paperMarkShield) {
            isPaperMarkShield = paperMarkShield;
        }

        public boolean getPraMode() {
            return isPraMode;
        }

        public void setPraMode(boolean praMode) {
            isPraMode = praMode;
        }

        /**
         * Defaults to true; when the source is FROM_ERROR and this is false, the count stays at 1
         * and only the question page is shown.
         */
        private boolean isPraMode = true;

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public int getXbAnswerIndex() {
            return xbAnswerIndex;
        }

        public void setXbAnswerIndex(int xbAnswerIndex) {
            this.xbAnswerIndex = xbAnswerIndex;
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

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public List<String> getMyAnswer() {
            return myAnswer;
        }

        public void setMyAnswer(List<String> myAnswer) {
            this.myAnswer = myAnswer;
        }

        public List<List<String>> getXbAnswer() {
            return xbAnswer;
        }

        public void setXbAnswer(List<List<String>> xbAnswer) {
            this.xbAnswer = xbAnswer;
        }
    }


    /**
     * 为合图准备
     */
    public static class ExamPapers implements Serializable {
        /**
         * 多张图片的二维集合，每一个list代表一个展示页
         */
        List<List<String>> imageList;

        /**
         * Each inner list is drawn as one merged page, and the outer size becomes the page count
         * for FROM_QUESTION_DETAILS.
         */
        public List<List<String>> getImageList() {
            return imageList;
        }

        public void setImageList(List<List<String>> imageList) {
            this.imageList = imageList;
        }
    }
}
