/*
 * Renders one question's options as text cells and marks a cell selected when its text is in
 * selectedOptions. That list is public so the owning provider's click handler can edit it in place
 * and then refresh.
 */
package com.allalix.exam.line.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allalix.exam.R;

import java.util.ArrayList;
import java.util.List;

public class ObjectOptionItemAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    public List<String> selectedOptions=new ArrayList<>();

    /**
     * The given selection is copied into this adapter's own list rather than kept by reference; a
     * null selection leaves it empty.
     */
    public ObjectOptionItemAdapter(@Nullable List<String> enumList,List<String> selectedOptions) {
        super(R.layout.item_object_option, enumList);
        this.selectedOptions.clear();
        if (selectedOptions!=null){
            this.selectedOptions.addAll(selectedOptions);
        }
    }
    /**
     * Replaces the selection with the contents of selectOptions and redraws every cell;
     * selectOptions must not be null because addAll is called on it.
     */
    public void updateOptions(List<String> selectOptions){
        selectedOptions.clear();
        selectedOptions.addAll(selectOptions);
        notifyDataSetChanged();
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        bindOption(helper,item);
    }

    protected void bindOption(@NonNull BaseViewHolder helper, String item) {
        // Registering the cell as a child click target is what routes taps to the provider's
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.tvOption);
        TextView textView= (TextView) helper.getView(R.id.tvOption);
        textView.setText(item);
        if (selectedOptions.contains(item)){
            helper.getView(R.id.tvOption).setSelected(true);
        }else {
            helper.getView(R.id.tvOption).setSelected(false);
        }

    }
}
