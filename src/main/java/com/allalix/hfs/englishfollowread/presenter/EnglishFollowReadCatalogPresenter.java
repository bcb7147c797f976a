/*
 * Loads the follow-read book's catalog and, before handing it to the view, marks nodes in its
 * chapter tree with the path of names that leads to them. A map step on the request stream walks
 * each top-level chapter with buildChildTrace, changes the tree in place and passes the same
 * result on. The scheduler switch, progress handling and success or failure dispatch follow the
 * pattern of the other presenters, so on success the view receives an already annotated tree.
 */
package com.allalix.hfs.englishfollowread.presenter;

import android.text.TextUtils;

import com.allalix.hfs.englishfollowread.EnglishFollowReadTask;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowReadCatalogContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookChildren;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookResource;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class EnglishFollowReadCatalogPresenter implements EnglishFollowReadCatalogContract.Presenter {

    private EnglishFollowReadCatalogContract.View view;
    private EnglishFollowReadTask task;

    public EnglishFollowReadCatalogPresenter(EnglishFollowReadCatalogContract.View view) {
        this.view = view;
        task = new EnglishFollowReadTask();
    }

    @Override
    public void loadCatalog() {
        if (view != null) {
            view.showProgress();
            view.addDisposable(task.getBookResource()
                    .map(new Function<YxHttpResult<EnglishFollowReadBookResource>, YxHttpResult<EnglishFollowReadBookResource>>() {
                        @Override
                        public YxHttpResult<EnglishFollowReadBookResource> apply(YxHttpResult<EnglishFollowReadBookResource> result) throws Exception {
                            // Trees are annotated only for code 0 results that carry a book; other
                            // results pass through untouched.
                            if (result.getCode() == 0) {
                                EnglishFollowReadBookResource.EnglishFollowReadBook book = result.getData().getBook();
                                if (book != null) {
                                    List<EnglishFollowReadBookChildren> chaptersJson = book.getChildren();
                                    if (chaptersJson != null && chaptersJson.size() > 0) {
                                        for (int i = 0; i < chaptersJson.size(); i++) {
                                            // Each top-level chapter starts from a fresh empty
                                            // list, so names from one chapter never appear in
                                            // another chapter's trace.
                                            List<String> list = new ArrayList<String>();
                                            EnglishFollowReadBookChildren children = chaptersJson.get(i);
                                            buildChildTrace(list, children);
                                        }
                                    }
                                }
                            }
                            // The same result object is returned, now holding the traces set on
                            // its nodes.
                            return result;
                        }
                    })
                    .compose(YxSchedulers.switchSchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<EnglishFollowReadBookResource>>() {
                        @Override
                        public void onResult(YxHttpResult<EnglishFollowReadBookResource> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    view.onGetCatalogSuccessfully(result.getData());
                                } else {
                                    view.onGetCatalogFailed(result);
                                }
                            } else {
                                YxHttpResult<EnglishFollowReadBookResource> errResult = new YxHttpResult<>();
                                errResult.setCode(-1);
                                view.onGetCatalogFailed(errResult);
                            }
                        }
                    }));
        }
    }

    /**
     * Walks the chapter tree and stores on each node whose children are not chapters
     * the list of names leading to it.
     */
    private void buildChildTrace(List<String> list, EnglishFollowReadBookChildren children) {
        // A node with no children never gets a trace; its name is removed from the list again,
        // so later siblings do not see it as an ancestor.
        if (children != null) {
            // The node's name is pushed first, and every branch below pops it again, so the list
            // is back to its entry state when the call returns.
            list.add(children.getName());
            List<EnglishFollowReadBookChildren> childrenList = children.getChildren();
            if (childrenList != null && childrenList.size() > 0) {
                // Only the first child's key decides. If it is "chapter", all children are walked
                // as chapters; otherwise this node gets the trace. TextUtils.equals treats a null
                // key as not equal.
                if (TextUtils.equals(childrenList.get(0).getKey(), "chapter")) {
                    for (int i = 0; i < childrenList.size(); i++) {
                        buildChildTrace(list, childrenList.get(i));
                    }
                    list.remove(list.size() - 1);
                } else {
                    // Example: for top chapter "Unit 1" holding "Lesson A", whose children are not
                    // chapters, the list is [Unit 1, Lesson A] here. It becomes [Unit 1] after the
                    // pop, and Lesson A's trace is [Unit 1, Lesson A].
                    list.remove(list.size() - 1);
                    // The trace is a new list, so later pushes and pops on the shared list leave
                    // stored traces unchanged.
                    List<String> data = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        data.add(list.get(j));
                    }
                    data.add(children.getName());
                    children.setChildTrace(data);
                }
            } else {
                list.remove(list.size() - 1);
            }
        }
    }
}
