/*
 * Callback contract that receives a replay document's new width and height.
 */
package com.bokecc.livemodule.replay.doc;

public interface ReplayDocSizeChangeListener {
    public void onDocSizeChanged(int width, int height);
}
