/*
 * Binds the playback list activity's recycler view field to the view with the recyclerView id and
 * clears it again on unbind. The single-argument constructor searches the window's decor view. The
 * two-argument constructor accepts any root view. unbind may run only once per binding, because a
 * second call throws.
 */
package com.allalix.live.gensee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class PlaybackListActivity_ViewBinding implements Unbinder {
    private PlaybackListActivity target;

    @UiThread
    public PlaybackListActivity_ViewBinding(PlaybackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaybackListActivity_ViewBinding(PlaybackListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaybackListActivity target = this.target;
        // Nulling target first makes the binding single-use, so a repeated unbind fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
