/*
 * Uses a headless ResultFragment, added to the activity under TAG, both to start activities and to
 * receive their results. One PublishProcessor per request code links each startForResult call to
 * the matching onActivityResult. The fragment is reused across calls, and a result whose request
 * code has no pending processor is ignored.
 */
package com.allalix.hfs.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.allalix.networkmodule.request.YxHttpResult;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

/**
 * Starts an activity for a result and hands the {@code "yxHttpResult"} extra it returns on as a Flowable.
 */
public class RxActivityHelp {

    private static final String TAG = "RxActivityHelp";
    private final FragmentActivity activity;

    public RxActivityHelp(FragmentActivity activity) {
        this.activity = activity;
    }

    public Flowable<YxHttpResult> startForResult(Intent intent, int requestCode) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // Committed now so the fragment is attached before startActivityForResult is called on
            // it below.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        PublishProcessor<YxHttpResult> processor = PublishProcessor.create();
        // Reusing a request code that is still pending replaces its processor, and the earlier
        // Flowable then never receives that result.
        fragment.processors.put(requestCode, processor);
        fragment.startActivityForResult(intent, requestCode);
        // A PublishProcessor does not replay, so the caller must subscribe before the started
        // activity returns. A result that arrives with no subscriber is dropped.
        return processor;
    }

    public static class ResultFragment extends Fragment {

        final android.util.SparseArray<PublishProcessor<YxHttpResult>> processors = new android.util.SparseArray<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained so the processors map survives configuration changes such as rotation.
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            PublishProcessor<YxHttpResult> processor = processors.get(requestCode);
            if (processor == null) {
                return;
            }
            processors.remove(requestCode);
            // A missing intent, missing extras or missing "yxHttpResult" key completes the
            // Flowable with no item. Otherwise one item is emitted, followed by completion.
            YxHttpResult result = data == null || data.getExtras() == null ? null
                    : (YxHttpResult) data.getExtras().get("yxHttpResult");
            if (result != null) {
                processor.onNext(result);
            }
            processor.onComplete();
        }
    }
}
