/*
 * Lists sent gifts in a RecyclerView, one row per BoxInfo from the base adapter's items. Each bind
 * fills the receiver name, date and gift line. It then picks one of three status looks by
 * comparing the gift's expiry with the server time and checking the receive status. Every branch
 * sets each view it may change, because holders are reused for other rows.
 */
package com.allalix.hfs.credit.mail.gift.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.R;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.mails.entity.BoxInfo;
import com.allalix.yxrequest.mails.entity.Gift;

import java.util.List;

public class GiveGiftsAdapter extends BaseRecyclerAdapter {

    public GiveGiftsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creation and binding go through the public newViewHolder and bindItem, so both can also
        // be called with the concrete holder type.
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_give, parent, false));
    }


    public void bindItem(ViewHolder holder, int position) {
        // Assumes every entry in items is a BoxInfo; anything else throws ClassCastException.
        BoxInfo boxInfo = (BoxInfo) items.get(position);

        List<BoxInfo.User> receivers = boxInfo.getReceiver();

        // With no receivers the name text is cleared, since recycled holders keep the view's
        // last binding.
        if (!ListUtils.isEmpty(receivers)) {
            // Only the first receiver is shown, even when several are listed.
            BoxInfo.User user = receivers.get(0);

            String nickName = user.getNickName();
            String name = user.getName();

            nickName = TextUtils.isEmpty(nickName) ? "未设置昵称" : nickName;

            // The real name is appended only when present: a nickname of "Lily" with a name of
            // "Li" gives "Lily(Li)", and no nickname with no name gives only the placeholder.
            String nameStr = nickName + (TextUtils.isEmpty(name) ? "" : "(" + name + ")");

            holder.mNameTv.setText(nameStr);

        } else {
            holder.mNameTv.setText("");
        }

        holder.mTimeTv.setText(DateUtils.formatDate(boxInfo.getTime()));

        List<Gift> gifts = boxInfo.getGifts();

        if (!ListUtils.isEmpty(gifts)) {
            Gift gift = gifts.get(0);
            // Only the first gift is shown, for example "Rose    x3" for a quantity of 3.
            holder.mGiftNameTv.setText(gift.getName() + "    x" + gift.getQuantity());
        } else {
            holder.mGiftNameTv.setText("");
        }


        // An expiry equal to the server time counts as expired.
        if (boxInfo.getGiftExpireTime() > YxServerAPI.getServerTime()) {
            // 未过期
            if (boxInfo.getReceiveStatus() == 1) { //1 是没有收到礼物
                holder.mUnReceiveIv.setVisibility(View.VISIBLE);
                holder.mReceiveStatusIv.setVisibility(View.GONE);
                // Clears any heart icon left from a previous received-state binding of this
                // holder.
                holder.mReceiveStatusTv.setCompoundDrawablesWithIntrinsicBounds(0 , 0 , 0 , 0);
                holder.mReceiveStatusTv.setText("他还没领取礼物，快去通知他~");
                setStatusColors(true , holder);
            } else {
                holder.mUnReceiveIv.setVisibility(View.GONE);
                holder.mReceiveStatusIv.setVisibility(View.VISIBLE);
                holder.mReceiveStatusIv.setImageResource(R.drawable.gift_icon_zsjlreceived);
                holder.mReceiveStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gift_icon_sdlwreceivedxin , 0 , 0 , 0);
                holder.mReceiveStatusTv.setText("他已经收到了，感谢你的慷慨呦~");
                setStatusColors(false , holder);
            }
        } else {
            // 过期

            holder.mUnReceiveIv.setVisibility(View.GONE);
            // The expired branch sets the same views as the others, so a reused holder keeps no
            // earlier state.
            holder.mReceiveStatusIv.setVisibility(View.VISIBLE);
            holder.mReceiveStatusIv.setImageResource(R.drawable.gift_icon_zsjlexpired);
            holder.mReceiveStatusTv.setCompoundDrawablesWithIntrinsicBounds(0 , 0 , 0 , 0);
            holder.mReceiveStatusTv.setText("已过期，下次记得早点通知他~");
            setStatusColors(false , holder);
        }


    }


    /**
     * true gives the unreceived colors, which set the name and time to r11 and the gift line to
     * r01; false sets all three to c07.
     */
    private void setStatusColors(boolean isUnReceive , ViewHolder holder) {
        if (isUnReceive) {
            holder.mNameTv.setTextColor(context.getResources().getColor(R.color.r11));
            holder.mTimeTv.setTextColor(context.getResources().getColor(R.color.r11));
            holder.mGiftNameTv.setTextColor(context.getResources().getColor(R.color.r01));

        } else {
            holder.mNameTv.setTextColor(context.getResources().getColor(R.color.c07));
            holder.mTimeTv.setTextColor(context.getResources().getColor(R.color.c07));
            holder.mGiftNameTv.setTextColor(context.getResources().getColor(R.color.c07));
        }
    }

    /**
     * Row holder whose fields are filled by Butter Knife; they stay null until bind runs in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nameTv)
        TextView mNameTv;
        @BindView(R.id.timeTv)
        TextView mTimeTv;
        @BindView(R.id.giftNameTv)
        TextView mGiftNameTv;
        @BindView(R.id.unReceiveIv)
        ImageView mUnReceiveIv;
        @BindView(R.id.receiveStatusTv)
        TextView mReceiveStatusTv;
        @BindView(R.id.receiveStatusIv)
        ImageView mReceiveStatusIv;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
        }
    }
}
