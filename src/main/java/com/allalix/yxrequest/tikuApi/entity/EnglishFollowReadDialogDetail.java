/*
 * A dialog as a list of turns, each naming a speaker and holding that speaker's sentences as
 * EnglishFollowReadSentenceDetail.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.util.List;

public class EnglishFollowReadDialogDetail {
    private List<EnglishFollowReadDetail> dialog;

    public List<EnglishFollowReadDetail> getDialog() { return dialog; }

    public static class EnglishFollowReadDetail {
        private String speaker;
        private List<EnglishFollowReadSentenceDetail> sentences;

        public String getSpeaker() { return speaker; }
        public List<EnglishFollowReadSentenceDetail> getSentences() { return sentences; }
    }

}
