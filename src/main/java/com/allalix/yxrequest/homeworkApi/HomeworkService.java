/*
 * Retrofit interface for homework data on the annotated base URL: a grade's subjects, a subject's
 * book, the grade's books and one chapter's answers. Each call returns a Flowable of YxHttpResult
 * wrapping the parsed entity. Retrofit fills the path placeholders and query strings from the
 * parameters.
 */
package com.allalix.yxrequest.homeworkApi;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkAnswerChapterList;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkBookDetail;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkSubject;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@BaseUrl("https://question-bank.example")
public interface HomeworkService {

    String subjectsPath = "/homework_api/v1/subjects";
    /**
     * Built from subjectsPath, giving /homework_api/v1/subjects/{subject}/book, where
     * getSubjectBook fills {subject}.
     */
    String subjectBookPath = subjectsPath + "/{subject}/book";
    String chapterPath = "/homework_api/v1/chapters/{chapter_id}";
    String booksPath = "/homework_api/v1/books";

    /**
     * 获取一个年级的科目列表
     */
    @GET(subjectsPath)
    Flowable<YxHttpResult<List<HomeworkSubject>>> listSubjects(
            @Query("grade") String grade);

    @GET(subjectBookPath)
    Flowable<YxHttpResult<HomeworkBookDetail>> getSubjectBook(
            @Path("subject") String subject,
            @Query("grade") String grade);

    @GET(booksPath)
    Flowable<YxHttpResult<ExamQuestionBookConfig>> listBooks(
            @Query("grade") String grade);

    @GET(chapterPath)
    Flowable<YxHttpResult<HomeworkAnswerChapterList>> getChapterAnswers(
            @Path("chapter_id") String chapterId,
            @Query("device") String device);
}
