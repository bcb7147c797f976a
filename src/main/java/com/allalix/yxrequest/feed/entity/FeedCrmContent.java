/*
 * Holds a list of server-placed feed cards. Each card stores its own list position and an int type
 * code, and resolves to a FeedCustomType when getFeedType is called.
 */
package com.allalix.yxrequest.feed.entity;

import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.util.List;

public class FeedCrmContent {
    /**
     * Read-only and may be null when no cards were supplied.
     */
    private List<FunctionDiversion> ads;

    public List<FunctionDiversion> getAds() { return ads; }

    /** A card the server places at a list position: its type is a FeedCustomType code. */
    public static class FunctionDiversion implements Feed {
        private int type;
        private int position;
        private int subType;
        private String title;
        private String cover;
        private int mode;
        private String target;
        private AdData.Data data;

        public int getSubType() { return subType; }
        public String getTitle() { return title; }
        public String getCover() { return cover; }
        public int getMode() { return mode; }
        public String getTarget() { return target; }
        public AdData.Data getData() { return data; }

        @Override
        public int getPosition() { return position; }

        @Override
        public FeedCustomType getFeedType() {
            // Scans every FeedCustomType in declaration order and returns the first whose getCode
            // matches the stored int.
            for (FeedCustomType customType : FeedCustomType.values()) {
                if (customType.getCode() == type) {
                    return customType;
                }
            }
            // Reached for any code no constant carries, so an unknown type becomes NONE rather
            // than null or an exception.
            return FeedCustomType.NONE;
        }
    }

}
