/*
 * Bridges startActivityForResult to RxJava for consume requests. startConsumeActivity stores a new
 * PublishProcessor keyed by the good code's number, resolves the ARouter route to an activity
 * class and launches it for a result. onActivityResult removes the processor for the returned
 * code, emits one result and completes it, so each launch yields at most one value.
 */
package com.allalix.user.exchange.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConsumeFragment extends Fragment {

    private VirtualGoodCode goodCode;

    /**
     * Keyed by request code; starting again with the same code before a result arrives replaces
     * the earlier processor in the map.
     */
    Map<Integer, PublishProcessor<YxHttpResult>> processors = new HashMap<>();

    public static final String EXTRA_RESULT = "yxHttpResult";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the processor means each one fires once; results for codes not in the map are
        // ignored.
        PublishProcessor<YxHttpResult> processor = processors.remove(requestCode);
        if (processor == null)
            return;
        // RESULT_OK reads the serialized result from the EXTRA_RESULT extra; any other result
        // code, such as a cancel, emits YxHttpResult.defaultResult().
        processor.onNext(resultCode == Activity.RESULT_OK? (YxHttpResult) data.getSerializableExtra(EXTRA_RESULT):YxHttpResult.defaultResult());
        processor.onComplete();
    }

    public Flowable<YxHttpResult> startConsumeActivity(VirtualGoodCode vCode, Serializable body) {
        goodCode = vCode;
        int requestCode = goodCode.getCode();
        // A PublishProcessor only delivers to subscribers present when it emits; the result
        // arrives later in onActivityResult, so a subscription made right after this returns still
        // receives it.
        PublishProcessor<YxHttpResult> resultPublishProcessor = PublishProcessor.create();
        processors.put(requestCode, resultPublishProcessor);

        Postcard postcard = ARouter.getInstance().build("/user/CreditConsumeActivity");
        // completion fills in the destination class from the route table, so a plain Intent can be
        // built and launched from this fragment, and the result then returns to this fragment's
        // onActivityResult.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getContext(), postcard.getDestination());
        intent.putExtra("exchangeBody", body);
        intent.putExtra("goodCode", vCode);
        startActivityForResult(intent, requestCode);

        return resultPublishProcessor;
    }
}
