/*
 * Supplies the latest exam overview for the current student. It either asks StudentService
 * directly or, when the exam pop was already shown today for this same student, replays the copy
 * stored in HfsCommonPref. fetchedFromNetwork records which path the last getRecentExam call took,
 * so it only has meaning after that call.
 */
package com.allalix.hfs.ad;

import android.text.TextUtils;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.students.StudentService;
import com.allalix.yxrequest.students.entity.RecentlyExamOverview;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class ExamReleaseTask {
    private StudentService studentService;
    /**
     * Public and mutable; it is set on each getRecentExam call, when the stream is built and
     * before anyone subscribes.
     */
    public boolean fetchedFromNetwork = false;

    public ExamReleaseTask() {
        studentService = ServiceCreator.create(StudentService.class);
    }
    public Flowable<YxHttpResult<RecentlyExamOverview>> fetchRecentExam() {
        // Always queries the network and ignores the stored copy; the result is delivered on the
        // schedulers from YxSchedulers.
        return studentService.getLastExamOverview()
                .compose(YxSchedulers.applySchedulers());
    }
    /**
     * The stored exam is reused only when the saved date text equals today's server date and the
     * stored student id matches the signed-in student's.
     */
    public Flowable<YxHttpResult<RecentlyExamOverview>> getRecentExam() {
        // Any miss falls through to the network: no saved date, a date saved yesterday, no stored
        // overview, or a stored overview with another student id.
        String savedDate = HfsCommonPref.getExamReleasePopShow();
        if (!TextUtils.isEmpty(savedDate)) {
            // Both dates are formatted text taken from server time, so the device clock plays no
            // part in the comparison.
            String today = DateUtils.formatDate(YxServerAPI.getServerTime());
            if (TextUtils.equals(today,savedDate)) {
                RecentlyExamOverview recently = HfsCommonPref.getRecentExamOverview();
                if (recently != null && TextUtils.equals(recently.getStudentId(), HfsCommonPref.getStudentId())) {
                    fetchedFromNetwork = false;
                    // The cached stream emits once and then completes.
                    return Flowable.create(new FlowableOnSubscribe<YxHttpResult<RecentlyExamOverview>>() {
                        @Override
                        public void subscribe(FlowableEmitter<YxHttpResult<RecentlyExamOverview>> flowableEmitter) throws Exception {
                            // The built result carries only the stored overview; its code is left
                            // at YxHttpResult's default.
                            YxHttpResult<RecentlyExamOverview> result = new YxHttpResult<>();
                            result.setData(recently);
                            flowableEmitter.onNext(result);
                            flowableEmitter.onComplete();
                        }
                    },BackpressureStrategy.BUFFER);
                } else {
                    fetchedFromNetwork = true;
                    return fetchRecentExam();
                }
            } else {
                fetchedFromNetwork = true;
                return fetchRecentExam();
            }
        } else {
            fetchedFromNetwork = true;
            return fetchRecentExam();
        }
    }

}
