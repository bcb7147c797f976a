/*
 * Builds a sample QuestionsAndOriginal paper in memory, with no request made. buildPaper sets a
 * fixed paper id, a list of ten main-question beans and a list of two sub-question beans. The
 * instance is shared through getInstance, and blockIndex lives on that instance, so block ids keep
 * rising across calls instead of restarting.
 */
package com.allalix.exam.line.view;

import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import java.util.ArrayList;
import java.util.List;

public class TestDataUtil {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static TestDataUtil instance;

    /**
     * Counter for block ids. Each createMainQuestions call adds ten, so the first paper gets ids
     * 113 to 122 and the second gets 123 to 132.
     */
    private int blockIndex = 112;

    public static TestDataUtil getInstance() {
        if (instance == null) {
            instance = new TestDataUtil();
        }
        return instance;
    }

    public QuestionsAndOriginal buildPaper() {
        QuestionsAndOriginal paper = new QuestionsAndOriginal();
        paper.setPaperId("68787388");
        paper.setZhuguanti(createMainQuestions());
        paper.setKeguanti(createSubQuestions());
        return paper;
    }

    /**
     * The counter is incremented before it is assigned, so the starting value 112 is never used
     * itself. The same number goes into both the block id and the question name.
     */
    private List<QuestionsAndOriginal.ZhuguantiBean> createMainQuestions() {
        List<QuestionsAndOriginal.ZhuguantiBean> mainQuestions = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            blockIndex++;
            QuestionsAndOriginal.ZhuguantiBean zhuguantiBean = new QuestionsAndOriginal.ZhuguantiBean();
            zhuguantiBean.setBlockid(blockIndex);
            zhuguantiBean.setQuestionName("二、" + blockIndex);
            mainQuestions.add(zhuguantiBean);
        }
        return mainQuestions;
    }

    private List<QuestionsAndOriginal.KeguantiBean> createSubQuestions() {
        List<QuestionsAndOriginal.KeguantiBean> subQuestions = new ArrayList<>();
        QuestionsAndOriginal.KeguantiBean oneSubQ = new QuestionsAndOriginal.KeguantiBean();
        oneSubQ.setQuestionName("哈哈哈");
        // The question is appended to the list returned by getQuestions rather than set, so the
        // first bean carries one five-option question and the second bean is left with none.
        oneSubQ.getQuestions().add(createFiveOptionQuestion());
        subQuestions.add(oneSubQ);

        QuestionsAndOriginal.KeguantiBean twoSubQ = new QuestionsAndOriginal.KeguantiBean();
        twoSubQ.setQuestionName("哈哈哈1");
        subQuestions.add(twoSubQ);
        return subQuestions;
    }

    private QuestionsAndOriginal.KeguantiBean.QuestionsBean createSixOptionQuestion() {
        List<String> options = new ArrayList<>();
        options.add("A");
        options.add("B");
        options.add("C");
        options.add("D");
        options.add("E");
        options.add("F");
        QuestionsAndOriginal.KeguantiBean.QuestionsBean question = new QuestionsAndOriginal.KeguantiBean.QuestionsBean();
        question.setOptions(options);
        return question;
    }

    private QuestionsAndOriginal.KeguantiBean.QuestionsBean createFiveOptionQuestion() {
        List<String> options = new ArrayList<>();
        options.add("A");
        options.add("B");
        options.add("C");
        options.add("D");
        options.add("E");
        QuestionsAndOriginal.KeguantiBean.QuestionsBean question = new QuestionsAndOriginal.KeguantiBean.QuestionsBean();
        question.setOptions(options);
        return question;
    }
}
