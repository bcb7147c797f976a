/*
 * Subclasses map positions to view types through resolveViewType and register a MultiTypeHelper
 * for each type before the RecyclerView asks for holders. Filling the rows with data is left to
 * subclasses.
 */
package com.allalix.hfs.base.mutiAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseRecyclerAdapter;

/**
 * Adapter whose rows are made by the helper registered for each view type.
 */
public abstract class MultiTypeAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    private final SparseArray<MultiTypeHelper> helpers = new SparseArray<>();

    public MultiTypeAdapter(Context context) {
        super(context);
    }

    public void registerHelper(int viewType, MultiTypeHelper helper) {
        helpers.put(viewType, helper);
    }

    public SparseArray<MultiTypeHelper> getHelpers() {
        return helpers;
    }

    public abstract int resolveViewType(int position);

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type that resolveViewType can return needs a registered helper first. For an
        // unregistered type, helpers.get returns null.
        return helpers.get(viewType).createViewHolder(context, parent);
    }
}
