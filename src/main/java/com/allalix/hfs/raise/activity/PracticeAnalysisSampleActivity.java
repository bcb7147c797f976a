/*
 * Replaces the parent's analysis loading with a read of a bundled JSON file on an I/O thread. The
 * file is parsed into a list of AnalysisEntity and passed to the inherited show on the main
 * thread.
 */
package com.allalix.hfs.raise.activity;

import android.text.TextUtils;

import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Analyses of the sample report: read from the bundled practiceAnalysis.json, as the sample report
 * itself reads them.
 */
public class PracticeAnalysisSampleActivity extends PracticeAnalysisActivity {

    @Override
    public void getData() {
        addDisposable(Flowable.fromCallable(() -> {
                    String json = ByteUtil.readFile(this, "practiceAnalysis.json");
                    // An empty or null read skips parsing. The anonymous TypeToken subclass keeps
                    // the List's element type, so Gson can build AnalysisEntity objects.
                    List<AnalysisEntity> list = TextUtils.isEmpty(json) ? null
                            : (List<AnalysisEntity>) JsonUtils.fromJson(json, new TypeToken<List<AnalysisEntity>>() {
                    }.getType());
                    // A null parse result becomes an empty list, so show gets an empty list rather
                    // than null.
                    return list == null ? new ArrayList<AnalysisEntity>() : list;
                })
                .compose(YxSchedulers.ioToMain())
                .subscribeWith(new YxSubscriber<List<AnalysisEntity>>() {
                    @Override
                    public void onResult(List<AnalysisEntity> list) {
                        show(list);
                    }
                }));
    }
}
