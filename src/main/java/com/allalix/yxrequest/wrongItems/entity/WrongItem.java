/*
 * One page of the wrong-item list returned by fetchWrongItems: an info block of three counters
 * plus the WrongDetail questions on that page. Both parts stay null until set, so readers must
 * check them before use.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.io.Serializable;
import java.util.List;

public class WrongItem implements Serializable {

    private WrongItemInfo info;
    private List<WrongDetail> questions;

    public void setInfo(WrongItemInfo info) {
        this.info = info;
    }

    public void setQuestions(List<WrongDetail> questions) {
        this.questions = questions;
    }

    public WrongItemInfo getInfo() {
        return info;
    }

    public List<WrongDetail> getQuestions() {
        return questions;
    }

    /**
     * Static nested, so it can be built without a WrongItem. Its all, finish and next counters
     * read 0 when never set.
     */
    public static class WrongItemInfo implements Serializable {
        private int all;
        private int finish;
        private int next;

        public void setAll(int all) {
            this.all = all;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public int getAll() {
            return all;
        }

        public int getFinish() {
            return finish;
        }

        public int getNext() {
            return next;
        }
    }
}
