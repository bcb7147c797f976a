/*
 * Pairs a VirtualGoodCode with a nested Params holder of exam, paper, subject and ad identifiers.
 * The three constructors differ only in how many of those strings they fill, and any field left
 * out stays null. Params has no setters, so once built its values change only when setParams
 * replaces the whole Params object.
 */
package com.allalix.yxrequest.creditmall.request;

import com.allalix.yxrequest.enums.VirtualGoodCode;

import java.io.Serializable;

/**
 * 兑换服务请求
 */
public class ExchangeServiceReq implements Serializable {
    /**
     * These fields are package-private rather than private, so code in this package can read or
     * change them directly without going through the setters.
     */
    VirtualGoodCode virtualGoodCode;
    Params params;


    /**
     * Builds Params from examId and subject only, so paperId and adId stay null.
     */
    public ExchangeServiceReq(VirtualGoodCode virtualGoodCode, String examId, String subject) {
        this.virtualGoodCode = virtualGoodCode;
        this.params = new Params(examId, subject);
    }

    public ExchangeServiceReq(VirtualGoodCode virtualGoodCode, String examId, String paperId, String subject) {
        this.virtualGoodCode = virtualGoodCode;
        this.params = new Params(examId, paperId, subject);
    }

    /**
     * The fullest form, which fills all four Params fields.
     */
    public ExchangeServiceReq(VirtualGoodCode virtualGoodCode, String examId, String paperId, String subject, String adId) {
        this.virtualGoodCode = virtualGoodCode;
        this.params = new Params(examId, paperId, subject, adId);
    }

    public VirtualGoodCode getVirtualGoodCode() {
        return virtualGoodCode;
    }

    public void setVirtualGoodCode(VirtualGoodCode virtualGoodCode) {
        this.virtualGoodCode = virtualGoodCode;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params implements Serializable {

        /**
         * Constructor arguments always run examId, paperId, subject, adId, dropping from the end;
         * this order differs from the field declaration order below.
         */
        public Params(String examId, String subject) {
            this.examId = examId;
            this.subject = subject;
        }

        public Params(String examId, String paperId, String subject) {
            this.examId = examId;
            this.paperId = paperId;
            this.subject = subject;
        }

        public Params(String examId, String paperId, String subject, String adId) {
            this.examId = examId;
            this.paperId = paperId;
            this.subject = subject;
            this.adId = adId;
        }

        String examId;
        String subject;
        String paperId;
        String adId;

        public String getExamId() {
            return examId;
        }

        public String getPaperId() {
            return paperId;
        }

        public String getSubject() {
            return subject;
        }

        public String getAdId() {
            return adId;
        }
    }
}
