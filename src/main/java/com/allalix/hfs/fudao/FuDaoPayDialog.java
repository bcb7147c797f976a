/*
 * Builds and manages a payment-method dialog for a tutoring course. The layout is inflated into a
 * shared dialog frame only once, and the price of the first tutoring lead good fetched from the
 * server is written into it. The caller gets the chosen method through OnPayDialogResultInterface
 * as a code: 11 for Alipay or 14 for WeChat. isShowing is set on show and cleared by the dismiss
 * listener, so showDialog never opens the dialog twice. showPayDialog shows at once when the price
 * is already loaded; otherwise it loads first and then shows.
 */
package com.allalix.hfs.fudao;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.AfdDialogsKt;
import com.allalix.yxdnaui.NewDialog;
import com.allalix.yxdnaui.YxDisplayUtil;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.payments.entity.GoodList;

import java.util.List;

import kotlin.Unit;

public class FuDaoPayDialog {

  private NewDialog dialog;
  private CheckBox alipayBox;
  private CheckBox wechatBox;
  /**
   * First entry of the server's tutoring lead list; null until a load returns a non-empty list,
   * and that decides whether showPayDialog must fetch first.
   */
  private GoodList.FudaoLeadBean fudaoLead;
  private TextView priceText;
  public boolean isShowing;
  OnPayDialogResultInterface resultListener;
  private Activity activity;

  /**
   * isShowLoading shows the activity's progress indicator during the request. isShowDialog opens
   * the dialog once a response with a lead list arrives, even when the list is empty and the price
   * stays unset. A null response does nothing, and an error toast appears only when no lead list
   * came back and the result is not a success.
   */
  public void loadFudaoLead(BaseActivity activity, boolean isShowLoading, boolean isShowDialog) {
    if (isShowLoading) {
      activity.showProgress();
    }
    activity.addDisposable(new PaymentsTask()
        .getGoodList()
        .compose(YxResultChecker.checkResult(true))
        .subscribeWith(new YxSubscriber<YxHttpResult<GoodList>>() {
          @Override
          public void onResult(YxHttpResult<GoodList> goodListYxHttpResult) {
            activity.dismissProgress();
            if (goodListYxHttpResult != null) {
              GoodList goodList = goodListYxHttpResult.getData();
              if (goodList != null && goodList.getFudaoLead() != null) {
                List<GoodList.FudaoLeadBean> list = goodList.getFudaoLead();
                if (list.size() > 0) {
                  fudaoLead = list.get(0);
                  // Price text is the formatted cost followed by the yuan suffix; priceText itself
                  // is assigned when the dialog content is built.
                  priceText.setText(CommonUtils.formatPrice(fudaoLead.getCost()) + "元 ");
                }
                if (isShowDialog) {
                  FuDaoPayDialog.this.showDialog();
                }
              } else if (!goodListYxHttpResult.isSuccess()) {
                ToastUtils.show(activity, goodListYxHttpResult.getMessage());
              }
            }
          }
        }));
  }

  public FuDaoPayDialog(Activity activity, OnPayDialogResultInterface resultListener) {
    this.resultListener = resultListener;
    this.activity = activity;
    createDialog(activity);
  }

  public void createDialog(Activity activity) {
    // This guard keeps a single dialog, so repeated calls keep the original views and listeners.
    if (dialog != null) {
      return;
    }
    dialog = AfdDialogsKt.buildDialog(activity, view1a -> {
      view1a.findViewById(R.id.contentTv).setVisibility(View.GONE);
      FrameLayout frameLayout = view1a.findViewById(R.id.container);
      View view = LayoutInflater.from(activity).inflate(
          R.layout.layout_new_dialog_pay, null, false);
      View courseTypeView = view.findViewById(R.id.view_course_type);
      TextView courseTypeLabel = courseTypeView.findViewById(R.id.tv_info_type);
      TextView courseTypeText = courseTypeView.findViewById(R.id.tv_info);
      courseTypeText.setText("好分数名师1对1提分课");
      courseTypeLabel.setText("课程类型：");
      View courseModelView = view.findViewById(R.id.view_course_model);
      TextView courseModelLabel = courseModelView.findViewById(R.id.tv_info_type);
      TextView courseModelText = courseModelView.findViewById(R.id.tv_info);
      courseModelText.setText("在线1对1辅导（45分钟/节）");
      courseModelLabel.setText("课程形式：");
      View courseCashView = view.findViewById(R.id.view_course_cash);
      TextView courseCashLabel = courseCashView.findViewById(R.id.tv_info_type);
      priceText = courseCashView.findViewById(R.id.tv_info);
      priceText.setTextColor(ContextCompat.getColor(activity, R.color.r25));
      // Reveals the original-price row and strikes through its price text.
      courseCashView.findViewById(R.id.ll_origin_price).setVisibility(View.VISIBLE);
      ((TextView) courseCashView.findViewById(R.id.tv_price)).getPaint()
          .setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
      courseCashLabel.setText("课程金额：");
      wechatBox = view.findViewById(R.id.cb_wechat);
      alipayBox = view.findViewById(R.id.cb_alipay);
      wechatBox.setChecked(false);
      alipayBox.setChecked(false);
      // The two listeners make the boxes mutually exclusive: checking one unchecks the other,
      // while unchecking leaves both clear, which is the no-method state.
      wechatBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          alipayBox.setChecked(false);
        }
      });
      alipayBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          wechatBox.setChecked(false);
        }
      });
      frameLayout.addView(view);
      view1a.setDialogTitle("选择支付方式");
      view1a.setCancelButton(
          "取消", true, dialog -> {
            return Unit.INSTANCE;
          });
      view1a.setOkButton(
          "去支付", false, dialog -> {
            // 0 means nothing is chosen, and the dialog stays open with a toast; Alipay is checked
            // first, though the listeners never let both boxes be set.
            int payThrough = 0;
            if (alipayBox.isChecked()) {
              payThrough = 11;
            } else if (wechatBox.isChecked()) {
              payThrough = 14;
            }
            if (payThrough == 0) {
              ToastUtils.show(activity,"请选择支付类型");
            } else {
              if (resultListener != null) {
                resultListener.onPayTypeSelected(payThrough);
              }
              // The dialog is dismissed only after a valid choice has been passed to the listener.
              view1a.getDialog().dismiss();
            }
            return Unit.INSTANCE;
          });
      // Clears isShowing however the dialog closes, so the next showDialog is not blocked.
      view1a.setOnDismissListener(dialog -> {
        isShowing = false;
        return Unit.INSTANCE;
      });
      return Unit.INSTANCE;
    });
  }

  public void showDialog() {
    if (isShowing || dialog == null) {
      return;
    }
    // Both boxes are cleared on every show, so a previous choice is never preselected.
    wechatBox.setChecked(false);
    alipayBox.setChecked(false);
    // A live activity gets the dialog shown with a 300dp width converted to pixels; otherwise the
    // default show is used.
    if (activity != null && !activity.isFinishing()) {
      dialog.show(YxDisplayUtil.dpToPx(activity, 300f));
    } else {
      dialog.show();
    }
    isShowing = true;
  }

  public void showPayDialog(BaseActivity activity) {
    if (fudaoLead != null) {
      showDialog();
    } else {
      loadFudaoLead(activity, true, true);
    }
  }

  public void dismissDialog() {
    if (dialog != null && isShowing) {
      dialog.dismiss();
    }
  }

  public interface OnPayDialogResultInterface {
    public void onPayTypeSelected(int payType);
  }
}
