/*
 * Builds a paper with one objective group holding a single choice question and one subjective
 * question, then drives AnswerEntityUtil through it step by step. The same paper objects are
 * mutated between assertions, so the order matters: an empty sheet, then an answered sheet whose
 * photo is still pending, then its conversion, then the merge once the photo has a URL.
 */
package com.allalix.exam.line;

import com.allalix.yxrequest.online.entity.AnswerEntity;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The online exam's rules: a sheet is complete only with every option and photo; photos not yet uploaded join their answer once uploaded. */
public class AnswerEntityUtilTest {

    @Test
    public void completeOnlyWithOptionsAndPhotosAndPendingPhotosMergeAfterUpload() {
        QuestionsAndOriginal paper = new QuestionsAndOriginal();
        QuestionsAndOriginal.KeguantiBean group = new QuestionsAndOriginal.KeguantiBean();
        QuestionsAndOriginal.KeguantiBean.QuestionsBean choice = new QuestionsAndOriginal.KeguantiBean.QuestionsBean();
        group.getQuestions().add(choice);
        QuestionsAndOriginal.ZhuguantiBean subjective = new QuestionsAndOriginal.ZhuguantiBean();
        paper.setKeguanti(Collections.singletonList(group));
        paper.setZhuguanti(Collections.singletonList(subjective));
        // Nothing is chosen and no photo is attached yet, so the sheet counts as incomplete.
        assertFalse(AnswerEntityUtil.isAllAnswered(paper));

        choice.setSelectOptions(Arrays.asList("B"));
        QuestionsAndOriginal.AnswerImage photo = new QuestionsAndOriginal.AnswerImage();
        photo.setFilePath("/sdcard/a.jpg");
        photo.setKey("k1.jpg");
        subjective.getAnswerImageList().add(photo);
        // The photo has a file path and a key but still no URL, so the sheet is complete and yet
        // reports an upload outstanding.
        assertTrue(AnswerEntityUtil.isAllAnswered(paper));
        assertTrue(AnswerEntityUtil.hasUnuploadedImages(paper));

        // Answers follow paper order: index 0 is the choice question and index 1 is the subjective
        // one.
        AnswerEntity entity = AnswerEntityUtil.toAnswerEntity(paper);
        assertEquals(Arrays.asList("B"), entity.getAnswers().get(0).getOptions());
        // A photo without a URL contributes no image entry before its upload.
        assertTrue(entity.getAnswers().get(1).getImages().isEmpty());
        photo.setUrl("http://image-service.example/objects/yx-yuejuan/k1.jpg"); // as its upload answers
        // The list passed in holds the same photo, now carrying its URL, which ends up in answer
        // 1's images.
        AnswerEntityUtil.mergeUploadedImages(entity, Collections.singletonList(photo));
        assertEquals(Arrays.asList("http://image-service.example/objects/yx-yuejuan/k1.jpg"), entity.getAnswers().get(1).getImages());
    }
}
