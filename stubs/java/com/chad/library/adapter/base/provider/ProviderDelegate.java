// Stand-in for BaseRecyclerViewAdapterHelper's ProviderDelegate (not served by any registry).
package com.chad.library.adapter.base.provider;

import android.util.SparseArray;

/** The providers of a MultipleItemRvAdapter by view type; a later registration for a type replaces the earlier one. */
public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("provider is null");
        }
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
