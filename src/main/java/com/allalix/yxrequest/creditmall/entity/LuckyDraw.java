/*
 * Read-only lucky-draw description nested three levels deep. The wrapper holds one LuckyDrawBean,
 * and that holds an id, description, int price and a list of BonusBean. Each bonus has a key, a
 * name and a list of picture strings. Each level can be null, so callers walk it step by step.
 */
package com.allalix.yxrequest.creditmall.entity;

import java.util.List;

public class LuckyDraw {
    private LuckyDrawBean luckyDraw;

    public LuckyDrawBean getLuckyDraw() { return luckyDraw; }

    public static class LuckyDrawBean {
        private String id;
        private String description;
        private int price;
        private List<BonusBean> bonus;

        public String getId() { return id; }
        public String getDescription() { return description; }
        public int getPrice() { return price; }
        public List<BonusBean> getBonus() { return bonus; }

        /**
         * A key, a name and picture strings for one bonus.
         */
        public static class BonusBean {
            private String bonusKey;
            private String name;
            private List<String> bonusPictures;

            public String getBonusKey() { return bonusKey; }
            public String getName() { return name; }
            public List<String> getBonusPictures() { return bonusPictures; }
        }
    }

}
