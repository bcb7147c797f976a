package com.allalix.hfs.api.exam;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * PDF export service (route /api_exam/pdf): binds the export process, then exports the error book
 * by exam or semester, or downloads a raise-book paper as PDF.
 */
public interface PdfApi extends IProvider {

    void init(Activity activity, boolean errorBook);

    void start();

    void stop();

    void exportByExam(String type, String subject, String examIds, String directory, String review, String time, String studentId);

    void exportBySemester(String type, String subject, String semester, String directory, String review, String studentId);

    void downloadPdf(String type, String paperId, String name, String directory, String docx);
}
