/*
 * Renders one objective question for view type 3: a header, the question name, and a non-scrolling
 * four-column grid of options backed by an ObjectOptionItemAdapter built fresh on each bind. An
 * option tap updates the selection according to the question's policy, writes it back to the bean,
 * refreshes the grid, notifies the click listener and records the bean in changedQuestions. That
 * list lives as long as the provider does and is read by the outer adapter to collect edited
 * questions.
 */
package com.allalix.exam.line.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.allalix.exam.R;
import com.allalix.exam.line.adapter.Interface.OnClickKeguanListener;
import com.allalix.exam.line.adapter.ObjectOptionItemAdapter;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import java.util.ArrayList;
import java.util.List;

public class ObjectQuestionProvider extends BaseItemProvider<QuestionsAndOriginal.KeguantiBean.QuestionsBean, BaseViewHolder> {
    private OnClickKeguanListener clickListener;
    /**
     * Holds each edited question once, ordered by its latest edit, with membership decided by the
     * bean's equals.
     */
    private List<QuestionsAndOriginal.KeguantiBean.QuestionsBean> changedQuestions=new ArrayList<>();

    public ObjectQuestionProvider(OnClickKeguanListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<QuestionsAndOriginal.KeguantiBean.QuestionsBean> getChangedQuestions() {
        return changedQuestions;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionsAndOriginal.KeguantiBean.QuestionsBean data, int position) {
        bindQuestion(helper,data,position);
    }

    public void bindQuestion(@NonNull BaseViewHolder helper, QuestionsAndOriginal.KeguantiBean.QuestionsBean item, int position) {
        RecyclerView rvOptions=  helper.getView(R.id.tvOptions);
        LinearLayout llName=  helper.getView(R.id.llName);
        TextView vContainer=helper.getView(R.id.tv_container);
        if (item.getIdentify().isShowName()){
            llName.setVisibility(View.VISIBLE);
        }else {
            llName.setVisibility(View.GONE);
        }
        // The first row hides tv_container, and every later row shows it.
        if (position==0){
            vContainer.setVisibility(View.GONE);
        }else {
            vContainer.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tvQuestionNum, item.getIdentify().getKeguanName());
        helper.setText(R.id.tvQuestionName, item.getName());
        // A new option adapter is built on each bind and seeded from the bean, so a recycled row
        // shows this question's saved choices and not the previous row's.
        ObjectOptionItemAdapter objectOptionItemAdapter = new ObjectOptionItemAdapter(item.getOptions(),item.getSelectOptions());

        // Vertical scrolling is turned off for the inner grid so vertical drags are left to the
        // outer list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        objectOptionItemAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            String option = (String) adapter.getData().get(position1);
            ObjectOptionItemAdapter objectOptionItemAdapter1 = (ObjectOptionItemAdapter) adapter;
            // Under policy 0, tapping an unselected option replaces the selection, and tapping the
            // chosen one keeps it, so the selection cannot be emptied. Any other policy toggles:
            // for example, [A] plus a tap on B gives [A, B], and a further tap on A gives [B].
            if (item.getPolicy() == 0) {
                //单选
                if (!objectOptionItemAdapter1.selectedOptions.contains(option)) {
                    objectOptionItemAdapter1.selectedOptions.clear();
                    objectOptionItemAdapter1.selectedOptions.add(option);
                }
            } else {
                //多选
                if (!objectOptionItemAdapter1.selectedOptions.contains(option)) {
                    objectOptionItemAdapter1.selectedOptions.add(option);
                } else {
                    objectOptionItemAdapter1.selectedOptions.remove(option);
                }
            }
            // The selection is written back to the bean before the listener runs, so the listener
            // and changedQuestions see the updated answer.
            item.setSelectOptions(objectOptionItemAdapter1.selectedOptions);
            objectOptionItemAdapter1.notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onClickOption(item.getIdentify(),objectOptionItemAdapter1.selectedOptions);
            }
            // Removing and then re-adding keeps the question listed once and moves it to the end.
            if (changedQuestions.contains(item)){
                changedQuestions.remove(item);

            }
            changedQuestions.add(item);

        });
        rvOptions.setLayoutManager(gridLayoutManager);
        rvOptions.setAdapter(objectOptionItemAdapter);

    
    }

    @Override
    public int layout() {
        return R.layout.item_online_question_object;
    }

    @Override
    public int viewType() {
        return 3;
    }
}
