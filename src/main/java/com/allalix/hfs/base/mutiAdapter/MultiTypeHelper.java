package com.allalix.hfs.base.mutiAdapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Makes the view holder of one view type. Helpers implement one of the two names.
 */
public interface MultiTypeHelper {

    default MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
        return onCreateViewHolder(context, parent);
    }

    default MultiViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return createViewHolder(context, parent);
    }
}
