/*
 * Lists ContactInfo entries as student rows, where at most one row is chosen at a time. The
 * adapter keeps the chosen row in selectedPosition. Tapping a row calls toggleSelection, which
 * picks the row, or clears it if it was already picked, and then redraws every row so only the
 * chosen one shows a checked box. After each tap, the registered ItemClickListener receives the
 * tapped contact, or null when the tap cleared the choice. onCreateViewHolder builds only the item
 * holder, whatever the view type.
 */
package com.allalix.hfs.credit.give.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.R;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.mails.entity.ContactInfo;

public class SelectStudentAdapter extends BaseRecyclerAdapter<ContactInfo, RecyclerView.ViewHolder> {
    /**
     * A value of -1 means nothing is chosen. Any other value is an adapter position, so the choice
     * follows the row index, not a particular contact.
     */
    private int selectedPosition = -1;
    /**
     * The listener may stay null, and taps then only change the selection.
     */
    private ItemClickListener itemClickListener;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void choiceItem(ContactInfo contacts);
    }

    public SelectStudentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_select_student_item,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds for holders made by onCreateViewHolder, since it creates only ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final ContactInfo info = getItemAt(position);
        // The checked state is set on every bind because holders are recycled, and a reused
        // checkbox would otherwise keep the previous row's state.
        viewHolder.mChoiceCb.setChecked(position == selectedPosition);

        viewHolder.mNicknameTv.setText(info.getNickName());
        viewHolder.mRealNameTv.setText(info.getStudentName());
        viewHolder.mMemberIconIv.setVisibility(View.GONE);

        GlideUtil.loadImageWithPlaceholder(context, info.getAvatar(), R.drawable.bitmap_student,
                viewHolder.mAvatarIv);

        viewHolder.itemView.setOnClickListener(view -> {
            // toggleSelection runs first so the listener sees the updated selectedPosition. For
            // example, tapping row 2 twice sends the contact at 2, then null.
            toggleSelection(position);
            if (itemClickListener != null) {
                itemClickListener.choiceItem(selectedPosition == -1 ? null : info);
            }
        });

        // Only the last row shows the bottom line, and every other row shows the inner line. For
        // example, with 5 contacts, position 4 gets the bottom line and positions 0 to 3 get the
        // inner line.
        viewHolder.mBottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        viewHolder.mInnerLine.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing the already chosen position resets it to -1, and any other value becomes the choice
     * without a range check.
     */
    public void toggleSelection(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        // Redrawing all rows ensures both the old and the new checkbox are updated.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        ImageView mAvatarIv;
        @BindView(R.id.nicknameTv)
        TextView mNicknameTv;
        @BindView(R.id.realNameTv)
        TextView mRealNameTv;
        @BindView(R.id.choiceCb)
        CheckBox mChoiceCb;
        @BindView(R.id.memberIconIv)
        ImageView mMemberIconIv;
        @BindView(R.id.bottomLine)
        View mBottomLine;
        @BindView(R.id.innerLine)
        View mInnerLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds three header text views bound by ButterKnife, but this adapter's onCreateViewHolder
     * never builds it.
     */
    public class HeaderView extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView mNameTv;
        @BindView(R.id.desTv)
        TextView mDesTv;
        @BindView(R.id.moreDesBtn)
        TextView mMoreDesBtn;

        public HeaderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
