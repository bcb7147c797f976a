/*
 * Shows wish requests one per row with no header, each asking the receiver to give a named gift.
 * Because the adapter extends BaseRecyclerAdapter without type arguments, items are cast to
 * BoxInfo when read. While a request has no receipt, its row offers give and ignore buttons. Give
 * calls the wish view's wishReceipt and, on success, marks the item as having a receipt and
 * redraws the row. Ignore calls the presenter's rejectGift with progress shown and removes the
 * item on a true result. Rows that already have a receipt show a given icon and greyed text.
 */
package com.allalix.hfs.credit.mail.gift.adapter;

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
import com.allalix.hfs.credit.mail.gift.base.GiftCenterContract;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.mails.entity.BoxInfo;
import com.allalix.yxrequest.mails.entity.Gift;

import io.reactivex.functions.Action;

import java.util.List;

public class WishGiftsAdapter extends BaseRecyclerAdapter {



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createWishHolder builds the only holder type this adapter
        // creates.
        bindWishItem((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWishHolder(parent,viewType);
    }

    GiftCenterContract.WishView wishView;
    GiftCenterContract.Presenter presenter;

    public WishGiftsAdapter(GiftCenterContract.WishView view, GiftCenterContract.Presenter presenter) {
        super(view.context());
        this.wishView = view;
        this.presenter = presenter;
    }


    public ViewHolder createWishHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_wish, parent, false));
    }

    public void bindWishItem(final ViewHolder holder, int position) {

        // Positions map straight to items because there is no header row.
        final BoxInfo info = (BoxInfo) items.get(position);
        BoxInfo.User sender = info.getSender();
        String nickName = sender.getNickName();
        String userName = sender.getName();

        nickName = TextUtils.isEmpty(nickName)?"未设置昵称":nickName;
        userName = TextUtils.isEmpty(userName)?"":("("+userName+")");
        String senderName = nickName + userName;
        holder.mNameTv.setText(senderName);
        holder.mTimeTv.setText(DateUtils.formatTime(info.getTime()));
        List<BoxInfo.User> receiver = info.getReceiver();
        List<Gift> gifts = info.getGifts();
        // Needs at least one receiver and one gift. For example, content "Hi", receiver "Amy" and
        // gift "Card" give "Hi，Amy同学，拜托你送我一张Card~".
        String wishContent = info.getContent()+"，"+receiver.get(0).getName()
                +"同学，拜托你送我一张"+gifts.get(0).getName()+"~";
        holder.mWishContentTv.setText(wishContent);

        // With no receipt yet, both buttons show and the status icon hides.
        if(!info.isHasReceipt()){
            holder.mGiveBtn.setVisibility(View.VISIBLE);
            holder.mIgnoreBtn.setVisibility(View.VISIBLE);
            holder.mGiveStatusIv.setVisibility(View.GONE);
            setTextColors(true,holder);

            // Give shows no progress indicator, unlike ignore. Success is any emitted value,
            // whatever the string contains.
            holder.mGiveBtn.setOnClickListener(v -> {
                UmengEvent.onEvent(context,"other_tzzx_lwzx_xyqq_Bqzs");
                wishView.addDisposable(wishView.wishReceipt(info)
                        .subscribeWith(new YxSubscriber<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The rebind then takes the else branch and shows the given icon.
                                info.setHasReceipt(true);
                                notifyItemChanged(holder.getAdapterPosition());
                            }
                        }));
            });

            holder.mIgnoreBtn.setOnClickListener(v -> {
                UmengEvent.onEvent(context,"other_tzzx_lwzx_xyqq_Bhlqq");
                wishView.showProgress();
                // doFinally hides the progress on both success and failure.
                wishView.addDisposable(presenter.rejectGift(info.getId())
                        .doFinally((Action) wishView::dismissProgress)
                        .subscribeWith(new YxSubscriber<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // A false result leaves the request in the list.
                                if(aBoolean){
                                    // Looks up the item's current index rather than the bound
                                    // position, which may be out of date after earlier removals
                                    // or after the holder is reused for another row; removeItem
                                    // ignores the -1 of an item already gone.
                                    removeItem(items.indexOf(info));
                                }
                            }
                        }));
            });

        }else{
            // Hides both buttons, so their old listeners cannot be clicked.
            holder.mGiveBtn.setVisibility(View.GONE);
            holder.mIgnoreBtn.setVisibility(View.GONE);
            holder.mGiveStatusIv.setVisibility(View.VISIBLE);
            holder.mGiveStatusIv.setImageResource(R.drawable.gift_icon_xyqqgiven);
            setTextColors(false,holder);
        }
    }

    /**
     * true sets the colours for a pending request; false greys the name, time and wish text once a
     * receipt exists.
     */
    private void setTextColors(boolean normal,ViewHolder holder){
        if(normal){
            holder.mNameTv.setTextColor(context.getResources().getColor(R.color.r11));
            holder.mTimeTv.setTextColor(context.getResources().getColor(R.color.r11));
            holder.mWishContentTv.setTextColor(context.getResources().getColor(R.color.r11));
        }else{
            holder.mNameTv.setTextColor(context.getResources().getColor(R.color.c07));
            holder.mTimeTv.setTextColor(context.getResources().getColor(R.color.c07));
            holder.mWishContentTv.setTextColor(context.getResources().getColor(R.color.c07));
        }
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nameTv)
        TextView mNameTv;
        @BindView(R.id.timeTv)
        TextView mTimeTv;
        @BindView(R.id.wishContentTv)
        TextView mWishContentTv;
        @BindView(R.id.giveBtn)
        Button mGiveBtn;
        @BindView(R.id.ignoreBtn)
        Button mIgnoreBtn;
        @BindView(R.id.giveStatusIv)
        ImageView mGiveStatusIv;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through WishGiftsAdapter$ViewHolder_ViewBinding. The
            // unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
