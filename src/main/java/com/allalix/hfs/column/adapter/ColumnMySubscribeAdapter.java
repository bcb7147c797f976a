/*
 * Shows the subscribed columns plus one trailing tile that opens AllColumnActivity. setColumns
 * swaps in a new list and refreshes all rows. getItemCount adds the extra slot, and
 * onBindViewHolder treats the last slot as the tile and every other slot as the column at that
 * index. A tap on a column row passes its id to OnColumnClickListener, and nothing happens until a
 * listener is set.
 */
package com.allalix.hfs.column.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.allalix.hfs.R;
import com.allalix.hfs.column.AllColumnActivity;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.column.entity.ColumnDetail;

import java.util.List;

public class ColumnMySubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnColumnClickListener clickListener;
    private List<ColumnDetail> columns;

    public ColumnMySubscribeAdapter(Context context) {
        this.context = context;
    }

    public void setColumns(List<ColumnDetail> columns) {
        // The list is kept by reference, not copied, and every row is refreshed at once.
        this.columns = columns;
        notifyDataSetChanged();
    }

    public void setOnColumnClickListener(OnColumnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface OnColumnClickListener{
        void onColumnClick(String id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_column_list, parent, false);
        return new MySubscribeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns early when there is nothing to show; getItemCount is 0 in that case anyway.
        if (columns == null || columns.size() == 0) {
            return;
        }

        MySubscribeViewHolder mSubscribeViewHolder = (MySubscribeViewHolder) holder;
        // The last slot is the tile, for example position 3 when there are three columns; it gets
        // its own border, drops the cover image and sets its own click handler.
        if (mSubscribeViewHolder.getAdapterPosition() == getItemCount() - 1) {
            mSubscribeViewHolder.borderLayout.setBackgroundResource(R.drawable.home_icon_more_dy);
            mSubscribeViewHolder.coverImage.setImageBitmap(null);
            mSubscribeViewHolder.nameText.setText("订阅更多");
            mSubscribeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AllColumnActivity.class);
                    context.startActivity(intent);
                }
            });
            return;
        }
        // Reset here because a recycled holder may last have shown the tile's background.
        mSubscribeViewHolder.borderLayout.setBackgroundResource(R.drawable.bg_c04_66dp_c05_58dp);
        // Slots before the tile map straight to list indexes; for example, position 0 is the first
        // column.
        final ColumnDetail column = columns.get(position);
        mSubscribeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onColumnClick(column.getId());
                }
            }
        });
        // With no avatar the placeholder is shown, not the image a recycled holder had before.
        if (!TextUtils.isEmpty(column.getAvatar())) {
            GlideUtil.loadCircle(context, column.getAvatar(),
                    R.drawable.bitmap_student, mSubscribeViewHolder.coverImage);
        } else {
            Glide.with(context).clear(mSubscribeViewHolder.coverImage);
            mSubscribeViewHolder.coverImage.setImageResource(R.drawable.bitmap_student);
        }


        mSubscribeViewHolder.nameText.setText(column.getName());
    }

    @Override
    public int getItemCount() {
        // One slot per column plus the tile, so 3 columns give 4; a null or empty list gives 0, so
        // the tile never shows alone.
        return columns != null && columns.size() > 0 ? columns.size() + 1 : 0;
    }

    public static class MySubscribeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found by id once per holder in the constructor, not on each bind.
         */
        ImageView coverImage;
        TextView nameText;
        FrameLayout borderLayout;

        public MySubscribeViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_column_pic);
            nameText = itemView.findViewById(R.id.tv_column_name);
            borderLayout = itemView.findViewById(R.id.fl_iv_border);
        }
    }
}
