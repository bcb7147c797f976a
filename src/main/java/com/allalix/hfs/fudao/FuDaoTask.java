/*
 * Groups the network requests and the logic that starts a separate activity. Request methods wrap
 * services built by ServiceCreator and return Flowables for callers to subscribe to;
 * fetchControlConfig also saves a successful config into HfsCommonPref, which
 * FuDaoPaySuccessDialog later reads. launchFuDaoApp starts an activity by an intent action chosen
 * for tablet or phone. When no activity handles that action, it fetches version info, asks the
 * user to confirm the download, requests storage permissions and then runs DownloadTask on the
 * returned URL.
 */
package com.allalix.hfs.fudao;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.allalix.hfs.DownloadTask;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.permission.Granter;
import com.allalix.permission.callback.OnGrantedListener;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.activities.ActivityService;
import com.allalix.yxrequest.activities.request.FuDaoDataReq;
import com.allalix.yxrequest.appvm.AppVmService;
import com.allalix.yxrequest.appvm.entity.VersionInfo;
import com.allalix.yxrequest.config.ConfigService;
import com.allalix.yxrequest.config.entity.ControlConfig;
import com.allalix.yxrequest.config.entity.FuDaoTabData;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class FuDaoTask {

    private ConfigService configService = ServiceCreator.create(ConfigService.class);
    private ActivityService activityService = ServiceCreator.create(ActivityService.class);
    private AppVmService appVmService = ServiceCreator.create(AppVmService.class);

    /**
     * Requests the tab page for a fixed page id, with schedulers already applied so callers only
     * need to subscribe.
     */
    public Flowable<YxHttpResult<FuDaoTabData>> fetchFuDaoTabData() {
        return configService.getDravotecTabPage("370")
                .compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<YxHttpResult> fetchFuDaoData(FuDaoDataReq req) {
        return activityService.submitDiversionData(req)
                .compose(YxSchedulers.switchSchedulers());
    }

    /**
     * Unlike the other fetch methods, this one applies no schedulers itself;
     * checkVersionAndDownload adds them. It sends the device type, the SDK level as a string, and
     * 0 for both appVersion and pageType.
     */
    public Flowable<YxHttpResult<VersionInfo>> fetchVersionInfo(String productId){
        Map params = new HashMap<>();
        params.put("deviceType","android");
        params.put("appVersion",0);
        params.put("pageType",0);
        params.put("systemVersion",""+ Build.VERSION.SDK_INT);
        return appVmService.getVersionInfo(productId,params);
    }


    public void launchFuDaoApp(BaseActivity activity) {
        // Does nothing when ShieldUtil reports the activity as shielded.
        if (ShieldUtil.isShielded(activity)){
            return;
        }
        boolean tablet = CommonUtils.isTablet(activity);
        try {
            String launch = tablet? "com.allalix.fudao.tablet.Launch":"com.allalix.fudao.phone.Launch";
            Intent intent = new Intent(launch);
            // NEW_TASK starts the target activity in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The app is not installed: fetch its download info instead
            String productId = tablet? "5962e98db9375ceb9920ed44":"5962e92fb9375ceb9920ed43";
            FuDaoTask task = new FuDaoTask();
            task.checkVersionAndDownload(activity,productId);
        }
    }

    private void checkVersionAndDownload(BaseActivity activity, String productId){
        // The subscription is passed to the activity's addDisposable. A result code of 0 shows the
        // download prompt; any other code shows a toast telling the user to get the app from an
        // app store.
        activity.addDisposable(fetchVersionInfo(productId)
        .compose(YxSchedulers.switchSchedulers())
         .subscribeWith(new YxSubscriber<YxHttpResult<VersionInfo>>() {
             @Override
             public void onResult(YxHttpResult<VersionInfo> result) {
                 if(result.getCode() == 0){
                     showDownloadDialog(activity,result.getData());
                 }else{
                     ToastUtils.show(activity,"未安装好分数辅导app，请到应用商店下载");
                 }
             }

         }));
    }

    private void showDownloadDialog(Context context,VersionInfo data){
        DialogUtil.createTitleDialog(context,"即将为您下载好分数辅导")
                .setNegativeButton(R.string.cancel,null)
                .setPositiveButton(R.string.download,(dialog,which)->{
                    // The context is cast to FragmentActivity for the permission request, so it
                    // must be one. The download starts only from onGranted, after both storage
                    // permissions are granted.
                    Granter.with((FragmentActivity)context)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnGrantedListener(){
                        @Override
                        public void onGranted() {
                            new DownloadTask(context,true,null).execute(data.getDownLoadURL());
                        }
                    });
                })
                .create().show();
    }




    public Flowable<YxHttpResult<ControlConfig>> fetchControlConfig() {
        // The config is saved inside map, so any successful response is stored as soon as it
        // passes through this stream; unsuccessful responses are passed on without being saved.
        return configService
                .getControlConfig()
                .map(res -> {
                    if(res.isSuccess()){
                        HfsCommonPref.saveControlConfig(res.getData());
                    }
                    return res;
                })
                .compose(YxSchedulers.switchSchedulers());
    }
}
