/*
 * Callbacks through which the answer list hands photo work to its host. The subjective provider
 * calls addPic, uploadAgain and deletePhoto with the outer row position, the tapped image index or
 * selected indexes, and the question's identify object.
 */
package com.allalix.exam.line.adapter.Interface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allalix.exam.line.adapter.SubjectAnswerItemAdapter;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import java.util.List;

public interface ManagePhotoInterface {
    void addPic(List<QuestionsAndOriginal.ZhuguantiBean> zhuguantiBeans, int position, int currentIndex, QuestionsAndOriginal.QuestionIdentify questionIdentify);
    void uploadAgain(int position, int currentIndex, QuestionsAndOriginal.QuestionIdentify questionIdentify);
    void addPhoto(BaseQuickAdapter baseQuickAdapter,int position);
    void addPhotoSuccess(SubjectAnswerItemAdapter baseQuickAdapter, String path);
    void deletePhoto(QuestionsAndOriginal.QuestionIdentify questionIdentify, int position, List<String> indexes);
}
