/*
 * Wraps the config and user-center services. It fetches ad lists by slot type, uploads the stored
 * click statistics, and fetches or claims the KbReward. Each successful result is written to
 * HfsCommonPref inside a map step, so the stored state is updated before any subscriber sees the
 * result. Both services are created once per instance in the constructor. fetchAds only subscribes
 * on the io scheduler and leaves the rest of the scheduling to its callers, while the reward
 * methods apply YxSchedulers themselves.
 */
package com.allalix.hfs.ad;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.config.ConfigService;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.KbReward;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AdTask {
    private ConfigService configService;
    private UserCenterService userCenterService;

    public AdTask() {
        configService = ServiceCreator.create(ConfigService.class);
        userCenterService = ServiceCreator.create(UserCenterService.class);
    }

    public Flowable<YxHttpResult<List<AdData>>> fetchAds(@AdPresenter.AdType int adType) {
        // The client kind sent with every ad request is 1 when the app runs as the student client
        // and 2 otherwise; the third argument is always 1.
        int type = HfsApp.getInstance().isStudentClient() ? 1 : 2;
        return configService.getAds(adType, type, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<AdData>>, YxHttpResult<List<AdData>>>() {
                    @Override
                    public YxHttpResult<List<AdData>> apply(YxHttpResult<List<AdData>> result) throws Exception {
                        if (result.isSuccess()) {
                            List<AdData> data = result.getData();
                            // Lists for every type except AD_TYPE_DEFAULT are saved per type,
                            // which getCachedAds later reads back; default-type lists are only
                            // passed through.
                            if (adType != AdPresenter.AD_TYPE_DEFAULT) {
                                //广告存入sp
                                HfsCommonPref.saveAdList(data, adType);
                            }
                            //返回码为1时也打点
                            if (result.getCode() == 1) {
                                BossStatisticsUtils.getInstance().logGgShowFailCode(adType, result.getCode());
                            }
                        } else {
                            // Failed responses are logged with their code, and the result is still
                            // returned unchanged so the subscriber decides how to react.
                            BossStatisticsUtils.getInstance().logGgShowFailCode(adType, result.getCode());
                        }
                        return result;
                    }
                });

    }

    /**
     * Returns early when no statistics are stored. Otherwise it uploads the whole map and clears
     * it only after a successful response, so a failed upload keeps the counts for the next call.
     * The subscription is neither returned nor kept by this class.
     */
    public void reportAdStatistics() {
        Map oriMap = HfsCommonPref.getAdStatistics();
        if (oriMap == null || oriMap.size() == 0) {
            return;
        }
        LogUtils.debug("----广告统计---" + oriMap.toString());
        configService.reportAdClickRate(oriMap)
                .map(new Function<YxHttpResult, YxHttpResult>() {
                    @Override
                    public YxHttpResult apply(YxHttpResult yxHttpResult) throws Exception {
                        if (yxHttpResult.isSuccess()) {
                            HfsCommonPref.clearAdStatistics();
                        }
                        return yxHttpResult;
                    }
                })
                .compose(YxSchedulers.applySchedulers())
                .subscribe(YxSubscriber.empty());
    }

    public Flowable<YxHttpResult<KbReward>> fetchKbReward() {
        return userCenterService.getKbReward()
                .map(new Function<YxHttpResult<KbReward>, YxHttpResult<KbReward>>() {
                    @Override
                    public YxHttpResult<KbReward> apply(YxHttpResult<KbReward> yxHttpResult) throws Exception {
                        // The reward is stored only for code 0, and this happens before the
                        // subscriber receives the result.
                        if (yxHttpResult.getCode() == 0) {
                            HfsCommonPref.saveKbReward(yxHttpResult.getData());
                        }
                        return yxHttpResult;
                    }
                })
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult> claimKbReward() {
        return userCenterService.claimKbReward()
                .map(new Function<YxHttpResult, YxHttpResult>() {
                    @Override
                    public YxHttpResult apply(YxHttpResult yxHttpResult) throws Exception {
                        // Code 0 records the claim in preferences before the result reaches the
                        // subscriber; other codes leave the stored state untouched.
                        if (yxHttpResult.getCode() == 0) {
                            HfsCommonPref.markKbRewardReceived();
                        }
                        return yxHttpResult;
                    }
                })
                .compose(YxSchedulers.applySchedulers());
    }
}
