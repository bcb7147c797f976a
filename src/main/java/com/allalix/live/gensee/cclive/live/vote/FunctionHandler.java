package com.allalix.live.gensee.cclive.live.vote;

import android.app.Activity;
import android.view.View;

/**
 * The room's questionnaire and vote pop-ups, shown over the root view while the room is in front.
 */
public class FunctionHandler {

    public interface ExceptionHandler {
        void onException(String message);
    }

    private Activity activity;
    private View rootView;
    private ExceptionHandler exceptionHandler;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setExceptionHandler(ExceptionHandler handler) {
        exceptionHandler = handler;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void removeRootView() {
        rootView = null;
    }
}
