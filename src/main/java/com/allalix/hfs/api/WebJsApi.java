package com.allalix.hfs.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The JS-bridge screens that the student app supplies at /api_main/js.
 */
public interface WebJsApi extends IProvider {

    void improveScore(Context context);

    void improveScoreReport(Context context);

    void myAssessment(Context context);

    void psychoAssessment(Context context);
}
