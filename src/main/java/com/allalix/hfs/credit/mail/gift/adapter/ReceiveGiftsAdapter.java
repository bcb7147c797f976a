/*
 * Shows received gifts as a list under one header row, and lets the user accept a gift that has
 * not expired. Position 0 is always the header, so the row count is the item count plus one, and
 * the list row at position p shows items[p - 1]. For a gift waiting to be received, the button
 * calls the presenter's acceptGift while the view shows progress. On a true result the item is
 * marked received, its row is redrawn, and a success screen opens with a SuccessBean built from
 * the first gift. Expired or already received rows show greyed text and a status icon instead of
 * the button.
 */
package com.allalix.hfs.credit.mail.gift.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.give.entity.SuccessBean;
import com.allalix.hfs.credit.give.view.GiveGiftSuccessActivity;
import com.allalix.hfs.credit.mail.gift.base.GiftCenterContract;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.mails.entity.BoxInfo;
import com.allalix.yxrequest.mails.entity.Gift;

import java.util.List;

public class ReceiveGiftsAdapter extends BaseRecyclerAdapter<BoxInfo, RecyclerView.ViewHolder> {


    /**
     * The view type for the single row at position 0; every other position uses TYPE_LIST.
     */
    private static final int TYPE_HEAD = 0;

    private static final int TYPE_LIST = 1;

    /**
     * Supplies the context, shows and hides progress, and takes the accept subscription through
     * addDisposable.
     */
    GiftCenterContract.View view;
    private GiftCenterContract.Presenter presenter;

    public ReceiveGiftsAdapter(GiftCenterContract.View view, GiftCenterContract.Presenter presenter) {
        super(view.context());
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_receive_head, parent, false));
        } else {
            return new ListHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_receive, parent, false));
        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_LIST) {
            final ListHolder holder = (ListHolder) viewHolder;
            // Subtracts one for the header row; for example, position 1 reads items[0].
            final BoxInfo info = items.get(position - 1);
            BoxInfo.User sender = info.getSender();
            String nickName = sender.getNickName();
            String userName = sender.getName();

            // The nickname falls back to a fixed placeholder and the account name is added in
            // brackets only when present: nickname "Tom" with name "t01" gives "Tom(t01)", and an
            // empty name gives just "Tom".
            nickName = TextUtils.isEmpty(nickName)?"未设置昵称":nickName;
            userName = TextUtils.isEmpty(userName)?"":("("+userName+")");
            String senderName = nickName + userName;
            holder.mNameTv.setText(senderName);
            holder.mTimeTv.setText(DateUtils.formatTime(info.getTime()));
            List<Gift> gifts = info.getGifts();
            // With no gifts the gift name text is cleared, so a recycled holder does not keep
            // whatever text it showed before.
            if (!ListUtils.isEmpty(gifts)) {
                Gift gift = gifts.get(0);
                // Only the first gift is shown; for example, name "Pen" with quantity 2 gives "Pen
                // x2".
                holder.mGiftNameTv.setText(gift.getName() + "    x" + gift.getQuantity());
            } else {
                holder.mGiftNameTv.setText("");
            }
            //判断礼物是否过期，过期则无法接收
            if (info.getGiftExpireTime() > YxServerAPI.getServerTime()) {
                // Only status 1 offers the receive button; any other status shows the received
                // icon.
                if (info.getReceiveStatus() == 1) {
                    holder.mReceiveBtn.setVisibility(View.VISIBLE);
                    holder.mReceiveStatusIv.setVisibility(View.GONE);
                    // A new listener is set on each bind and replaces the one from the holder's
                    // previous row, so the captured info and holder always match the current row.
                    holder.mReceiveBtn.setOnClickListener(v -> {
                        UmengEvent.onEvent(context,"other_tzzx_lwzx_sdlw_Bdjlq");
                        view.showProgress();
                        // doFinally hides the progress whether the request succeeds or fails.
                        view.addDisposable(presenter.acceptGift(info.getId())
                                .doFinally(() -> view.dismissProgress())
                                .subscribeWith(new YxSubscriber<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        // A false result leaves the item and its row unchanged.
                                        if (aBoolean) {
                                            // Setting status 2 makes the rebind triggered below
                                            // take the received-icon branch.
                                            info.setReceiveStatus(2);
                                            // getAdapterPosition already includes the header
                                            // offset, so it matches the position the adapter uses
                                            // for this row.
                                            notifyItemChanged(holder.getAdapterPosition());
                                            showReceiveSuccess(info);
                                        }
                                    }
                                }));
                    });
                    setTextColors(true,holder);
                }else{
                    setTextColors(false,holder);
                    holder.mReceiveBtn.setVisibility(View.GONE);
                    holder.mReceiveStatusIv.setVisibility(View.VISIBLE);
                    holder.mReceiveStatusIv.setImageResource(R.drawable.gift_icon_sdlwreceived);
                }
            } else {//过期
                setTextColors(false,holder);
                holder.mReceiveBtn.setVisibility(View.GONE);
                holder.mReceiveStatusIv.setVisibility(View.VISIBLE);
                holder.mReceiveStatusIv.setImageResource(R.drawable.gift_icon_sdlwexpired);
            }
        }
    }

    /**
     * Returns without opening anything if the item has no gifts. Otherwise it fills the bean from
     * the first gift and the first receiver, and passes it to GiveGiftSuccessActivity under
     * "success_key".
     */
    private void showReceiveSuccess(BoxInfo info) {
        List<Gift> gifts = info.getGifts();
        if (ListUtils.isEmpty(gifts)){
            return;
        }
        Gift gift = gifts.get(0);
        SuccessBean bean = new SuccessBean();
        bean.setTitle("领取成功！");
        bean.setPicture(gift.getPicture());
        bean.setFrom(1);
        bean.setVcodeName(gift.getName());
        bean.setSenderName(getUserDisplayName(info.getSender()));
        bean.setCode(gift.getVirtualGoodCode().getCode());
        bean.setContent(info.getContent());
        bean.setReceiverName(getUserDisplayName(info.getReceiver().get(0)));
        Intent intent = new Intent(context, GiveGiftSuccessActivity.class);
        intent.putExtra("success_key",bean);
        context.startActivity(intent);
    }

    /**
     * Uses the same nickname fallback and bracketed account name as the sender text in
     * onBindViewHolder.
     */
    private String getUserDisplayName(BoxInfo.User user) {
        String nickName = user.getNickName();
        String userName = user.getName();

        nickName = TextUtils.isEmpty(nickName)?"未设置昵称":nickName;
        userName = TextUtils.isEmpty(userName)?"":("("+userName+")");
        return nickName + userName;
    }

    /**
     * true sets the colours for a row that can still be received; false greys all three texts for
     * expired or received rows.
     */
    private void setTextColors(boolean normal,ListHolder holder){
        if(normal){
            holder.mNameTv.setTextColor(context.getResources().getColor(R.color.r11));
            holder.mTimeTv.setTextColor(context.getResources().getColor(R.color.r11));
            holder.mGiftNameTv.setTextColor(context.getResources().getColor(R.color.r01));
        }else{
            holder.mNameTv.setTextColor(context.getResources().getColor(R.color.c07));
            holder.mTimeTv.setTextColor(context.getResources().getColor(R.color.c07));
            holder.mGiftNameTv.setTextColor(context.getResources().getColor(R.color.c07));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_LIST;
    }

    /**
     * Holds the inflated header layout only; onBindViewHolder binds no data to it.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    public class ListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nameTv)
        TextView mNameTv;
        @BindView(R.id.timeTv)
        TextView mTimeTv;
        @BindView(R.id.giftNameTv)
        TextView mGiftNameTv;

        @BindView(R.id.receiveBtn)
        Button mReceiveBtn;
        @BindView(R.id.receiveStatusIv)
        ImageView mReceiveStatusIv;


        ListHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ReceiveGiftsAdapter$ListHolder_ViewBinding. The
            // returned unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
