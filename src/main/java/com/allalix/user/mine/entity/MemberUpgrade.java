/*
 * Tracks which tasks of a multi-step member-upgrade flow are done and reports a finished step to
 * the activity service. Task flags live in a map obtained from the application object, and the
 * current step number is read from and written to that same object. recordStepDone stores a flag,
 * asks computeCurrentStepId whether the current step is now complete, and sends that step id with
 * the student's school key. On a successful result it shows a dialog whose continue button opens
 * MemberUpgradeActivity. showCompleteDialog uses the context saved by the latest recordStepDone
 * call, so that call must come first; navigateToMain sets the step and restarts the main screen.
 */
package com.allalix.user.mine.entity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.RxManager;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.mine.activity.MemberUpgradeActivity;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.activities.ActivityService;
import com.allalix.yxrequest.activities.request.ActivityStateReq;

import io.reactivex.functions.Predicate;

import java.util.Map;

@Deprecated
public class MemberUpgrade {


    /**
     * Task keys for the flag map: step 2 needs the score and analysis keys, step 3 needs both
     * error keys, and step 4 needs the join key.
     */
    public static final String KEY_EXAM_SCORE = "key_member_upgrade_exam_score";
    public static final String KEY_EXAM_ANALYSIS = "key_member_upgrade_exam_analysis";
    public static final String KEY_ERROR_DO = "key_member_upgrade_error_do";
    public static final String KEY_ERROR_LOOK = "key_member_upgrade_error_look";
    public static final String KEY_MENTION_JOIN = "key_member_upgrade_mention_join";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MemberUpgrade instance;
    /**
     * Holds the map that HfsApp returned when this object was built; isStepDone reads it, and
     * reset clears it.
     */
    private Map<String,Boolean> upgradeMaps = HfsApp.getInstance().getUpgradeMaps();
    /**
     * Collects the state-update subscriptions so that reset can clear them.
     */
    private RxManager rxManager = new RxManager();
    private ActivityService activityService = ServiceCreator.create(ActivityService.class);

    public static MemberUpgrade getInstance(){
        if (instance == null) {
            instance = new MemberUpgrade();
        }
        return instance;
    }

    /**
     * Set on each recordStepDone call and used later by showCompleteDialog to build the dialog and
     * start the activity.
     */
    private Context context;


    /**
     * Flags are cleared and the step goes back to 0 only when the application map is non-null, but
     * pending subscriptions are cleared in every case.
     */
    public void reset(){
        if (HfsApp.getInstance().getUpgradeMaps() != null) {
            upgradeMaps.clear();
            HfsApp.getInstance().setCurrentStep(0);
        }
        this.rxManager.clear();
    }

    /**
     * Example: the current step is 3 and KEY_ERROR_DO is already true; recording KEY_ERROR_LOOK as
     * true makes computeCurrentStepId return "3", which is sent with the school key.
     */
    public void recordStepDone(String step, Boolean isDone, Context context) {
        this.context = context;
        upgradeMaps.put(step,isDone);
        final String currentStep = computeCurrentStepId();
        if (!TextUtils.isEmpty(currentStep)) {
            // The filter drops unsuccessful results, so the dialog appears only when the server
            // reports success.
            rxManager.add(activityService.updateActivityState(new ActivityStateReq(HfsCommonPref.getStudentSchoolKey(),currentStep))
                    .compose(YxSchedulers.switchSchedulers())
                    .filter((Predicate<YxHttpResult>) YxHttpResult::isSuccess)
                    .subscribeWith(new YxSubscriber<YxHttpResult>(){
                        @Override
                        public void onSuccess(YxHttpResult result) {
                            showCompleteDialog();
                        }
                    }));
        }
    }

    // Returns the id of the current step once all of its tasks are done, otherwise an empty string
    public String computeCurrentStepId(){
        // The empty default covers step 0, steps with unfinished tasks and any step not listed,
        // and recordStepDone then sends nothing.
        String currentStep = "";
        if (getInstance().getCurrentStep() != 0) {
            switch (getInstance().getCurrentStep()) {
                case 2:
                    // Debug output of both step-2 flags.
                    LogUtils.debug("currentStep",getInstance().isStepDone(KEY_EXAM_SCORE)+"");
                    LogUtils.debug("currentStep",getInstance().isStepDone(KEY_EXAM_ANALYSIS)+"");
                    if (getInstance().isStepDone(KEY_EXAM_SCORE)
                            && getInstance().isStepDone(KEY_EXAM_ANALYSIS)){
                        LogUtils.debug("currentStep",getInstance().getCurrentStep()+"");
                        currentStep = "2";
                    }
                    break;
                case 3:
                    if (getInstance().isStepDone(KEY_ERROR_DO)
                            && getInstance().isStepDone(KEY_ERROR_LOOK))
                        currentStep = "3";
                    break;
                case 4:
                    if (getInstance().isStepDone(KEY_MENTION_JOIN))
                        currentStep = "4";
                    break;
                case 5 :
                    // Step 5 reports "4" without checking any task flag.
                    currentStep = "4";
                    break;
            }
        }
        return currentStep;
    }

    /**
     * A key that was never recorded counts as not done.
     */
    public boolean isStepDone(String step){
        return upgradeMaps.containsKey(step) ? upgradeMaps.get(step) : false;
    }

    /**
     * The step is stored on the application object, so reset and computeCurrentStepId see the same
     * value.
     */
    public void setCurrentStep(int step){
        HfsApp.getInstance().setCurrentStep(step);
    }

    public int getCurrentStep(){
        return HfsApp.getInstance().getCurrentStep();
    }

    /**
     * The close button does nothing beyond dismissing the dialog; the continue button opens
     * MemberUpgradeActivity with a url extra.
     */
    public void showCompleteDialog(){
        DialogUtil.createTitleDialog(context,"恭喜您已完成当前任务,点击继续进入活动页面,了解任务进度吧.")
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context,MemberUpgradeActivity.class);
                        // The url is the web url for "#/tasteUpgrade", followed by "/" and the
                        // school key.
                        intent.putExtra("url", Constants.buildWebUrl("#/tasteUpgrade") + "/" + HfsCommonPref.getStudentSchoolKey());
                        context.startActivity(intent);
                    }
                }).create().show();
    }

    /**
     * The step is stored before navigation; only step 2 adds a tab extra, and every other step
     * opens the main screen with its default tab.
     */
    public void navigateToMain(Activity activity , int intentStep){
        setCurrentStep(intentStep);
        Postcard postcard = ARouter.getInstance().build("/app/mainActivity");
        // Resolves the route's metadata into the postcard before extras and flags are added.
        LogisticsCenter.completion(postcard);
        switch (intentStep) {
            case 2 :  postcard.withInt("launch_tab_key",0);
                break;
        }
        // NEW_TASK together with CLEAR_TASK makes the main activity the only one in a new task,
        // and the calling activity is then finished.
        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        activity.finish();
    }
}
