// Stand-in for the Gensee SDK's GSVideoView (not served by any registry): an empty view that shows no video.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GSVideoView extends SurfaceView {
    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
