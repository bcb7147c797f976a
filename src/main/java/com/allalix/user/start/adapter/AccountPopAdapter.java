/*
 * Shows stored login accounts as rows in a popup list and lets the user delete them. Each bound
 * row shows the account name and hides its divider when it is the last row. Its clear icon calls
 * removeItem, which drops the row from the adapter, then passes the account to the
 * LoginContract.Presenter so it is deleted from storage.
 */
package com.allalix.user.start.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.user.R;
import com.allalix.user.start.presenter.LoginContract;

public class AccountPopAdapter extends BaseRecyclerAdapter {

    /**
     * Set once in the constructor; it receives deleteAccount for every row removed through
     * removeItem.
     */
    LoginContract.Presenter presenter;

    public AccountPopAdapter(Context context, LoginContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .list_item_loginpop, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        final AccountDb accountDb = (AccountDb) getItemAt(position);
        viewHolder.mTvPopAccount.setText(accountDb.getAccount());
        viewHolder.mIvPopAccountClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not the one captured at bind time,
                // because removing earlier rows shifts this row's position.
                removeItem(viewHolder.getAdapterPosition());
            }
        });
        // Example: with 3 accounts, rows 0 and 1 show the bottom line and row 2 hides it, so no
        // divider is drawn under the last entry.
        viewHolder.mVBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes the row from the list, logs the click event, then asks the presenter to delete the
     * stored account; a position out of range removes and deletes nothing.
     */
    @Override
    public void removeItem(int position) {
        // The item is fetched before super.removeItem, because after the removal this position
        // would point at the next item or at nothing.
        AccountDb accountDb = (AccountDb) getItemAt(position);
        super.removeItem(position);
        UmengEvent.onEvent(context, "uc_dl_Bzhqc");
        if (accountDb != null) {
            presenter.deleteAccount(accountDb);
        }
    }

    /**
     * These fields are filled by ButterKnife.bind in the constructor, through
     * AccountPopAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pop_account)
        TextView mTvPopAccount;
        @BindView(R.id.iv_pop_account_clear)
        ImageView mIvPopAccountClear;
        @BindView(R.id.v_bottom_line)
        View mVBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
