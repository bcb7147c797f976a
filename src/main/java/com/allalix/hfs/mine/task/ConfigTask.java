/*
 * Fetches app configuration from a ConfigService created once in the constructor. The school and
 * control config requests run on the io scheduler. When the response is successful and carries
 * data, each writes that data to HfsCommonPref and then passes the unchanged result on. The other
 * requests return the service Flowable as is, with no scheduler set. Nothing is saved until a
 * caller subscribes.
 */
package com.allalix.hfs.mine.task;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.config.ConfigService;
import com.allalix.yxrequest.config.entity.ControlConfig;
import com.allalix.yxrequest.config.entity.MiniProgram;
import com.allalix.yxrequest.config.entity.QQGroupInfo;
import com.allalix.yxrequest.config.entity.SchoolConfig;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class ConfigTask {

    private ConfigService configService;

    public ConfigTask() {
        configService = ServiceCreator.create(ConfigService.class);
    }

    public Flowable<YxHttpResult<QQGroupInfo>> getQqGroupInfo() {
        return configService.getQqGroupInfo(1);
    }

    public Flowable<YxHttpResult<SchoolConfig>> getSchoolConfig() {
        // subscribeOn(io) puts both the request and the preference write inside map on a
        // background thread; no observeOn is set, so the caller chooses where results arrive.
        return configService.getSchoolHiddenConfig()
                            .subscribeOn(Schedulers.io())
                            .map(schoolConfigYxHttpResult -> {
                                // A failed result or null data leaves the saved config untouched.
                                // The result is returned either way, so the caller still sees
                                // failures.
                                if (schoolConfigYxHttpResult.isSuccess()) {
                                    SchoolConfig data = schoolConfigYxHttpResult.getData();
                                    if (data != null) {
                                        HfsCommonPref.saveSchoolConfig(data);
                                    }
                                }
                                return schoolConfigYxHttpResult;
                            });
    }

    /** The control config is kept in the preferences, where the screens read it. */
    public Flowable<YxHttpResult<ControlConfig>> getControlConfig() {
        return configService.getControlConfig()
                            .subscribeOn(Schedulers.io())
                            .map(result -> {
                                // Same pattern as the school config: save only on success with
                                // non-null data, then return the result unchanged.
                                if (result.isSuccess() && result.getData() != null) {
                                    HfsCommonPref.saveControlConfig(result.getData());
                                }
                                return result;
                            });
    }

    public Flowable<YxHttpResult<Integer>> getCount() {
        return configService.getNotificationInterval();
    }

    /**
     * The student or parent choice is read from HfsApp on each call, not fixed when the task is
     * built.
     */
    public Flowable<YxHttpResult<MiniProgram>> getMiniProgram() {
        // 学生 1 家长 2
        int type = HfsApp.getInstance().isStudentClient()? 1:2;
        return configService.getMiniProgram(type);
    }
}
