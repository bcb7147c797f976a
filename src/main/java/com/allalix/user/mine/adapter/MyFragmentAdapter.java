/*
 * Shows a fixed array of tab items as rows, each with an icon and a name taken from the item at
 * that position.
 */
package com.allalix.user.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.mine.MineTabItem;
import com.allalix.user.R;

public class MyFragmentAdapter extends BaseRecyclerAdapter {
    /**
     * This array hides the base adapter's own items field, which is why getItemCount is overridden
     * to count the array. A null or empty array gives zero rows.
     */
    private MineTabItem[] items;
    public MyFragmentAdapter(Context context, MineTabItem[] items) {
        super(context);
        this.items=items;
    }
    @Override
    public int getItemCount() {
        return items != null && items.length > 0 ? items.length : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyFragmentViewHolder(View.inflate(context, R.layout.item_my_fragment, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only ever returns MyFragmentViewHolder; the
        // raw base type just cannot state that.
        MyFragmentViewHolder viewHolder = (MyFragmentViewHolder) holder;
        viewHolder.nameTv.setText(items[position].getName());
        viewHolder.iconIv.setImageResource(items[position].getIcon());
    }

    class MyFragmentViewHolder extends RecyclerView.ViewHolder {

        ImageView iconIv;
        TextView nameTv;

        MyFragmentViewHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.image_view);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        }
    }
}
