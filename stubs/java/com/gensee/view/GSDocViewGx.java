// Stand-in for the Gensee SDK's GSDocViewGx (not served by any registry): an empty view that shows no document.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GSDocViewGx extends SurfaceView {
    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
