/*
 * Item provider for view type 1 that inflates the objective answer layout. Its bind step does
 * nothing, so these rows show only the layout's static content.
 */
package com.allalix.exam.line.adapter.provider;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.allalix.exam.R;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

public class ObjectAnswerProvider extends BaseItemProvider<QuestionsAndOriginal.KeguantiBean, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionsAndOriginal.KeguantiBean data, int position) {
      bindAnswer(helper,data,position);
    }

    public void bindAnswer(@NonNull BaseViewHolder helper, QuestionsAndOriginal.KeguantiBean item, int position) {

    }

    @Override
    public int layout() {
        return R.layout.item_online_answer_object;
    }

    @Override
    public int viewType() {
        return 1;
    }
}
