/*
 * Opens student screens on request from web pages. The class is registered with ARouter at
 * "/api_main/js" as the WebJsApi implementation, and its @JavascriptInterface methods each start
 * one activity from the given context. init and psychoAssessment have empty bodies, so calling
 * them has no effect.
 */
package com.allalix.haofenshu.impl;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.haofenshu.mine.activity.PsychologicalAssessmentListActivity;
import com.allalix.hfs.api.WebJsApi;
import com.allalix.hfs.raise.activity.IntelligentPracticeStudentActivity;
import com.allalix.hfs.raise.activity.RaiseStudentActivity;

@Route(path = "/api_main/js")
public class WebJsStudentImpl implements WebJsApi {

    @Override
    public void init(Context context) {
    }

    @JavascriptInterface
    @Override
    public void improveScore(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is set here or in the sibling methods, so each expects an
        // Activity context.
        Intent intent = new Intent(context, IntelligentPracticeStudentActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    @Override
    public void improveScoreReport(Context context) {
        Intent intent = new Intent(context, RaiseStudentActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    @Override
    public void myAssessment(Context context) {
        Intent intent = new Intent(context, PsychologicalAssessmentListActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    @Override
    public void psychoAssessment(Context context) {
    }
}
