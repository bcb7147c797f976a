/*
 * Drives a multi-type RecyclerView of exam answer items. Each data element is cast to
 * QuestionsAndOriginal.Ti, and its question type selects the registered item provider that renders
 * the row. The constructor stores the two callbacks before finishInitialize, so
 * registerItemProvider can pass them to the providers it builds. The adapter keeps references to
 * the objective-question and subjective-answer providers so that callers can later collect the
 * beans those providers recorded as changed.
 */
package com.allalix.exam.line.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.allalix.exam.line.adapter.Interface.ManagePhotoInterface;
import com.allalix.exam.line.adapter.Interface.OnClickKeguanListener;
import com.allalix.exam.line.adapter.provider.ObjectAnswerProvider;
import com.allalix.exam.line.adapter.provider.ObjectQuestionProvider;
import com.allalix.exam.line.adapter.provider.SubjectAnswerProvider;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import java.util.List;

public class AnswerAdapter extends MultipleItemRvAdapter {

    private OnClickKeguanListener onClickKeguanListener;
    private ManagePhotoInterface managePhotoInterface;
    private ObjectQuestionProvider objectQuestionProvider;
    private SubjectAnswerProvider subjectAnswerProvider;

    /**
     * The listeners are assigned before finishInitialize. In the base library that call sets up
     * the provider delegate and invokes registerItemProvider, which reads these fields.
     */
    public AnswerAdapter(@Nullable List data, ManagePhotoInterface managePhotoInterface, OnClickKeguanListener onClickKeguanListener) {
        super(data);
        this.onClickKeguanListener = onClickKeguanListener;
        this.managePhotoInterface = managePhotoInterface;
        finishInitialize();
    }

    @Override
    protected int getViewType(Object entity) {
        return resolveViewType((QuestionsAndOriginal.Ti) entity);
    }

    /**
     * Maps question types 1, 2 and 3 to the same numbers, which match the viewType values of
     * ObjectAnswerProvider (1), SubjectAnswerProvider (2) and ObjectQuestionProvider (3). Any
     * other type falls through to 0; for example, type 4 yields 0.
     */
    protected int resolveViewType(QuestionsAndOriginal.Ti ti) {
        int viewType = 0;
        switch (ti.getQuestionType()) {
            case 1:
                viewType = 1;
                break;
            case 2:
                viewType = 2;
                break;
            case 3:
                viewType = 3;
                break;
        }
        return viewType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ObjectAnswerProvider());
        objectQuestionProvider = new ObjectQuestionProvider(onClickKeguanListener);
        mProviderDelegate.registerProvider(new ObjectQuestionProvider(onClickKeguanListener));
        mProviderDelegate.registerProvider(objectQuestionProvider);
        subjectAnswerProvider = new SubjectAnswerProvider(managePhotoInterface);
        mProviderDelegate.registerProvider(subjectAnswerProvider);
    }

    /**
     * Returns null until registerItemProvider has built the provider, so callers must handle null.
     * After that it returns the provider's own list field.
     */
    public List<QuestionsAndOriginal.ZhuguantiBean> getSubjectAnswers() {
        if (subjectAnswerProvider != null) {
            return subjectAnswerProvider.getChangedBeans();
        }
        return null;
    }

    public List<QuestionsAndOriginal.KeguantiBean.QuestionsBean> getObjectQuestions() {
        if (objectQuestionProvider != null) {
            return objectQuestionProvider.getChangedQuestions();
        }
        return null;
    }
}
