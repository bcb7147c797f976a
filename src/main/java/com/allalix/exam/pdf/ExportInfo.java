/*
 * Carries one export request across processes as a Parcelable of eight string fields. Each public
 * constructor fills only the fields of its kind of export and leaves the rest null. writeToParcel
 * writes all eight fields in a fixed order, and the Parcel constructor reads them back in that
 * order, so null fields travel as null. The three public constructors differ only in taking seven,
 * six or five strings, so the compiler cannot catch arguments passed in the wrong order.
 */
package com.allalix.exam.pdf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One export request as it crosses to the export process (the AIDL parcelable of PDFProcess).
 */
public class ExportInfo implements Parcelable {

    private String exportType;
    private String examId;
    private String paperId;
    private String title;
    private String directory;
    private String reviewFlag;
    private String wrongTag;
    private String sessionId;

    /** By exam: type, subject, exam ids, directory, review flag, time tag, student. */
    public ExportInfo(String exportType, String examId, String paperId, String directory, String reviewFlag,
                      String wrongTag, String sessionId) {
        // Only this constructor sets wrongTag; title is left null.
        this.exportType = exportType;
        this.examId = examId;
        this.paperId = paperId;
        this.directory = directory;
        this.reviewFlag = reviewFlag;
        this.wrongTag = wrongTag;
        this.sessionId = sessionId;
    }

    /** By semester: type, subject, semester name, directory, review flag, student. */
    public ExportInfo(String exportType, String examId, String title, String directory, String reviewFlag,
                      String sessionId) {
        // Leaves paperId and wrongTag null.
        this.exportType = exportType;
        this.examId = examId;
        this.title = title;
        this.directory = directory;
        this.reviewFlag = reviewFlag;
        this.sessionId = sessionId;
    }

    /** A raise-book paper: type, paper id, name, directory, flag. */
    public ExportInfo(String exportType, String paperId, String title, String directory, String reviewFlag) {
        // Leaves examId, wrongTag and sessionId null.
        this.exportType = exportType;
        this.paperId = paperId;
        this.title = title;
        this.directory = directory;
        this.reviewFlag = reviewFlag;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. A field added to one
     * method must go in the same place in the other, or every later field shifts.
     */
    protected ExportInfo(Parcel in) {
        exportType = in.readString();
        examId = in.readString();
        paperId = in.readString();
        title = in.readString();
        directory = in.readString();
        reviewFlag = in.readString();
        wrongTag = in.readString();
        sessionId = in.readString();
    }

    /**
     * The platform needs this creator to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ExportInfo> CREATOR = new Creator<ExportInfo>() {
        @Override
        public ExportInfo createFromParcel(Parcel in) {
            return new ExportInfo(in);
        }

        @Override
        public ExportInfo[] newArray(int size) {
            return new ExportInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exportType);
        dest.writeString(examId);
        dest.writeString(paperId);
        dest.writeString(title);
        dest.writeString(directory);
        dest.writeString(reviewFlag);
        dest.writeString(wrongTag);
        dest.writeString(sessionId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    public String getExportType() {
        return exportType;
    }

    public String getExamId() {
        return examId;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getTitle() {
        return title;
    }

    public String getDirectory() {
        return directory;
    }

    public String getReviewFlag() {
        return reviewFlag;
    }

    public String getWrongTag() {
        return wrongTag;
    }

    public String getSessionId() {
        return sessionId;
    }
}
