/*
 * Wraps a category node whose children reuse the period type nested in ExamQuestionBookConfig, so
 * Gson builds the same node shape for exam-paper and book configuration.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;
import java.util.List;

public class ExamPaperConfig implements Serializable {

    /**
     * category : {"children":[]}
     */

    private ExamPaperConfigCategory category;

    public void setCategory(ExamPaperConfigCategory category) {
        this.category = category;
    }

    public ExamPaperConfigCategory getCategory() {
        return category;
    }

    public static class ExamPaperConfigCategory implements Serializable {

        /**
         * An empty JSON array, as in the sample, gives an empty list, while a missing children key
         * leaves null.
         */
        private List<ExamQuestionBookConfig.ExamQuestionBookConfigPeriod> children;

        public void setChildren(List<ExamQuestionBookConfig.ExamQuestionBookConfigPeriod> children) {
            this.children = children;
        }

        public List<ExamQuestionBookConfig.ExamQuestionBookConfigPeriod> getChildren() {
            return children;
        }

    }
}
