/*
 * Adapter over an untyped list of rows whose view holders come from createItemViewHolder. Each row
 * object is passed unchecked to its holder's bind, together with its position. setItems copies the
 * given list into an internal one, so later changes to the caller's list are not seen until
 * setItems is called again.
 */
package com.allalix.hfs.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyListAdapter extends RecyclerView.Adapter<EasyListAdapter.EasyViewHolder> {

    private final List<Object> items = new ArrayList<>();

    protected abstract EasyViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<?> list) {
        setItems(list);
    }

    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
        return items.get(position);
    }

    @Override
    public EasyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(EasyViewHolder holder, int position) {
        // Positions past the end are skipped instead of throwing. bind receives the row as an
        // Object, and the holder's generic type is not checked.
        if (position < items.size()) {
            holder.bind(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EasyViewHolder<T> extends RecyclerView.ViewHolder {

        public EasyViewHolder(View itemView) {
            super(itemView);
        }

        protected void bind(T item, int position) {
        }
    }
}
