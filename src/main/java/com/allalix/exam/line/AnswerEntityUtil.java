package com.allalix.exam.line;

import android.text.TextUtils;

import com.allalix.yxrequest.online.entity.AnswerEntity;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import java.util.ArrayList;
import java.util.List;

/** Reads the online answer sheet: whether it is complete, which photos still need uploading, and the answer to send. */
public class AnswerEntityUtil {

    /** Every objective question has an option picked and every subjective question a photo. */
    public static boolean isAllAnswered(QuestionsAndOriginal paper) {
        if (paper == null) return false;
        for (QuestionsAndOriginal.KeguantiBean group : paper.getKeguanti()) {
            for (QuestionsAndOriginal.KeguantiBean.QuestionsBean question : group.getQuestions()) {
                if (question.getSelectOptions() == null || question.getSelectOptions().isEmpty()) return false;
            }
        }
        for (QuestionsAndOriginal.ZhuguantiBean question : paper.getZhuguanti()) {
            if (question.getAnswerImageList().isEmpty()) return false;
        }
        return true;
    }

    public static boolean hasUnuploadedImages(QuestionsAndOriginal paper) {
        return !getUnuploadedImages(paper).isEmpty();
    }

    /** Photos taken but not yet uploaded (no url yet). */
    public static List<QuestionsAndOriginal.AnswerImage> getUnuploadedImages(QuestionsAndOriginal paper) {
        List<QuestionsAndOriginal.AnswerImage> images = new ArrayList<>();
        if (paper == null) return images;
        for (QuestionsAndOriginal.ZhuguantiBean question : paper.getZhuguanti()) {
            for (QuestionsAndOriginal.AnswerImage image : question.getAnswerImageList()) {
                if (TextUtils.isEmpty(image.getUrl())) images.add(image);
            }
        }
        return images;
    }

    /** The answer of the sheet: uploaded photos go in, photos not yet uploaded are kept aside by key. */
    public static AnswerEntity toAnswerEntity(QuestionsAndOriginal paper) {
        if (paper == null) return null;
        AnswerEntity entity = new AnswerEntity();
        entity.setPaperId(paper.getPaperId());
        for (QuestionsAndOriginal.KeguantiBean group : paper.getKeguanti()) {
            for (QuestionsAndOriginal.KeguantiBean.QuestionsBean question : group.getQuestions()) {
                QuestionsAndOriginal.QuestionIdentify id = question.getIdentify();
                AnswerEntity.Answer answer = new AnswerEntity.Answer(id == null ? 0 : id.getBlockid(), id == null ? null : id.getQuestionId());
                if (question.getSelectOptions() != null) answer.getOptions().addAll(question.getSelectOptions());
                entity.getAnswers().add(answer);
            }
        }
        for (QuestionsAndOriginal.ZhuguantiBean question : paper.getZhuguanti()) {
            QuestionsAndOriginal.QuestionIdentify id = question.getIdentif();
            AnswerEntity.Answer answer = new AnswerEntity.Answer(question.getBlockid(), id == null ? null : id.getQuestionId());
            for (QuestionsAndOriginal.AnswerImage image : question.getAnswerImageList()) {
                if (!TextUtils.isEmpty(image.getUrl())) answer.getImages().add(image.getUrl());
                else answer.getPendingKeys().add(image.getKey());
            }
            entity.getAnswers().add(answer);
        }
        return entity;
    }

    /** Puts the photos uploaded since the answer was made into the answers that wait for them. */
    public static AnswerEntity mergeUploadedImages(AnswerEntity entity, List<QuestionsAndOriginal.AnswerImage> uploaded) {
        for (QuestionsAndOriginal.AnswerImage image : uploaded) {
            for (AnswerEntity.Answer answer : entity.getAnswers()) {
                if (answer.getPendingKeys().remove(image.getKey())) {
                    answer.getImages().add(image.getUrl());
                }
            }
        }
        return entity;
    }
}
