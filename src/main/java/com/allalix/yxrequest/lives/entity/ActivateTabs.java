/*
 * Holds the list of activated tabs, each a numeric code paired with a display name, inside a plain
 * Serializable wrapper.
 */
package com.allalix.yxrequest.lives.entity;

import java.io.Serializable;
import java.util.List;

public class ActivateTabs implements Serializable {

    /**
     * Stored as the caller's list, not a copy, and null until set.
     */
    private List<ActivatedTabBean> activatedTab;

    public List<ActivatedTabBean> getActivatedTab() {
        return activatedTab;
    }

    public void setActivatedTab(List<ActivatedTabBean> activatedTab) {
        this.activatedTab = activatedTab;
    }

    /**
     * Static nested class, so a tab entry can be created without an enclosing ActivateTabs.
     */
    public static class ActivatedTabBean implements Serializable{
        private int tabCode;
        private String tabName;

        public int getTabCode() {
            return tabCode;
        }

        public void setTabCode(int tabCode) {
            this.tabCode = tabCode;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }
    }
}
