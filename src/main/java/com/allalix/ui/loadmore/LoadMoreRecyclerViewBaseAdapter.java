/*
 * Base adapter for lists that show a footer row while more data loads. Subclasses supply the item
 * and footer holders. The base keeps the data list and a load state and derives the item count and
 * view types from them: in STATE_LOADING the footer sits at position dataList.size(), right after
 * the last item. setLoadState adds or removes that footer row to match the state.
 */
package com.allalix.ui.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

public abstract class LoadMoreRecyclerViewBaseAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final static int TYPE_ITEM = 1112;
    private final static int TYPE_FOOTER = 1113;
    public final static int STATE_LOADING = 1002;
    public final static int STATE_IDLE = 1003;
    protected List<T> dataList;
    protected Context context;
    private int loadState;

    public LoadMoreRecyclerViewBaseAdapter(Context context) {
        this.context = context;
        loadState = STATE_IDLE;
    }

    /**
     * 设置数据
     */
    public void setData(List<T> dataList) {
        // Keeps the caller's list object itself, so appendData later adds to that same list.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void appendData(List<T> dataList) {
        // A null or empty batch only shows a short toast. A batch is added only when a non-empty
        // list is already held: 10 items plus 5 new ones inserts positions 10 to 14.
        if (dataList == null || dataList.size() == 0) {
            Toast.makeText(context, "\u6ca1\u6709\u52a0\u8f7d\u5230\u66f4\u591a\u6570\u636e", Toast.LENGTH_SHORT).show();
        } else if (this.dataList != null && this.dataList.size() != 0) {
            int insertStart = this.dataList.size();
            this.dataList.addAll(dataList);
            notifyItemRangeInserted(insertStart, dataList.size());
        }
    }

    public void setLoadState(int loadState) {
        // With no data there is never a footer, so the state is forced to idle whatever was asked.
        if (dataList == null || dataList.size() == 0) {
            this.loadState = STATE_IDLE;
            return;
        }
        // Leaving the loading state first removes the footer at position size, and entering it
        // inserts one there. With 10 items, idle to loading inserts row 10 and loading to idle
        // removes it.
        if (this.loadState != STATE_IDLE && this.loadState == STATE_LOADING) {
            notifyItemRemoved(dataList.size());
        }
        this.loadState = loadState;
        if (this.loadState != STATE_IDLE && this.loadState == STATE_LOADING) {
            notifyItemInserted(dataList.size());
        }
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_ITEM:
                return createItemViewHolder(LayoutInflater.from(context),parent);
            case TYPE_FOOTER:
                return createFooterViewHolder(LayoutInflater.from(context),parent);
            default:
                // getItemViewType yields only the two types above, so this branch is not reached.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        switch (getItemViewType(position)){
            case TYPE_ITEM:
                T data = null;
                if (loadState == STATE_IDLE){
                    // Item positions are always below dataList.size(), since the footer takes the
                    // only extra slot.
                    data = dataList.get(position);
                } else if (loadState == STATE_LOADING){
                    data = dataList.get(position);
                }
                bindItemViewHolder(holder, data,position);
                break;
            case TYPE_FOOTER:
                bindFooterViewHolder(holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (dataList == null || dataList.size() == 0){
            return 0;
        } else if (loadState == STATE_IDLE){
            return dataList.size();
        } else {
            // One extra slot for the footer.
            return dataList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (loadState == STATE_IDLE){
            return TYPE_ITEM;
        } else if (position == dataList.size()){
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    protected abstract VH createItemViewHolder(LayoutInflater inflater, ViewGroup parent);
    protected abstract VH createFooterViewHolder(LayoutInflater inflater, ViewGroup parent);
    protected abstract void bindItemViewHolder(VH holder,T data,int position);
    protected abstract void bindFooterViewHolder(VH holder);

}
