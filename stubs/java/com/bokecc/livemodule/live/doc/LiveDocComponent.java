// Stand-in for the CC live module's LiveDocComponent (not served by any registry): an empty view that shows no document.
package com.bokecc.livemodule.live.doc;

import android.content.Context;
import android.widget.FrameLayout;

public class LiveDocComponent extends FrameLayout {
    public LiveDocComponent(Context context) {
        super(context);
    }
}
