/*
 * Defines the two-way contract between the book-setting screen and its presenter: the presenter
 * loads press versions and changes the book, then calls back into the view with the versions or
 * the resulting timeline.
 */
package com.allalix.hfs.raise.timeline.view.set;

import android.widget.TextView;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBook;

import java.util.List;

public interface BookSetContract {

    interface View extends BaseView {

        void updateBookVersions(List<SubjectBook.PressVersionsBean> pressVersionsBeanList);

        void updateBooks(String pressVersionName, List<SubjectBook.BooksBean> booksBeans);

        TextView createTextView();

        void confirmChangeBook(long id);

        void changeSuccess(KnowledgeTimeLine resp);
    }

    interface Presenter {

        void loadBookVersions(int subjectId);

        void changeBook(int subjectId, long bookId);

    }
}
