/*
 * Drives one screen that either gives a gift (FROM_ZL) or makes a wish (FROM_XY) to a chosen
 * student contact. onCreate reads the mode, good code, optional receipt id and contact from the
 * intent. It then starts three presenter loads (tickets for this good, free-gift quota, and the
 * message template) and fills the views. Submit stays disabled until ticket data arrives. Each
 * submit builds a SendMailReq. In give mode, a user who owns no copy and has no usable free gift
 * is sent to GoodDetailActivity instead. A GiveEvent posted on EventBus later resends the stored
 * request. The success callbacks re-enable the button and either show a share dialog or open
 * GiveGiftSuccessActivity.
 */
package com.allalix.hfs.credit.give.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.Constants;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.R2;
import com.allalix.hfs.credit.give.contract.GiveConstract;
import com.allalix.hfs.credit.give.entity.GiveEvent;
import com.allalix.hfs.credit.give.entity.SuccessBean;
import com.allalix.hfs.credit.give.presenter.GiveWishAndGivePresenter;
import com.allalix.hfs.credit.mall.activity.GoodDetailActivity;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.entity.ContactInfo;
import com.allalix.yxrequest.mails.entity.MailTemplateInfo;
import com.allalix.yxrequest.mails.entity.MemberFreeGifts;
import com.allalix.yxrequest.mails.request.SendMailReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赠送和许愿
 */
public class GiveAndWishGiftActivity extends BaseActivity implements GiveConstract.WishAndGiveView {

    @BindView(R2.id.mTitle)
    YxTitleContainer mTitle;
    @BindView(R2.id.mAvatarIv)
    ImageView mAvatarIv;
    @BindView(R2.id.mNicknameTv)
    TextView mNicknameTv;
    @BindView(R2.id.mRealNameTv)
    TextView mRealNameTv;
    @BindView(R2.id.mWishAndGiveDesTv)
    TextView mWishAndGiveDesTv;
    @BindView(R2.id.mWishAndGiveDesContainer)
    LinearLayout mWishAndGiveDesContainer;
    @BindView(R2.id.mWishAndGiveObjectTv)
    TextView mWishAndGiveObjectTv;

    @BindView(R2.id.mGoodNameDesTv)
    TextView mGoodNameDesTv;
    @BindView(R2.id.mCreditNameTv)
    TextView mCreditNameTv;
    @BindView(R2.id.mCreditCountTv)
    TextView mCreditCountTv;
    @BindView(R2.id.mOwnCountTv)
    TextView mOwnCountTv;


    @BindView(R2.id.mNeedCreditCountTv)
    TextView mNeedCreditCountTv;
    @BindView(R2.id.mOrTv)
    TextView mOrTv;
    @BindView(R2.id.mNeedXuebiCountTv)
    TextView mNeedXuebiCountTv;

    @BindView(R2.id.mSubmitBtn)
    Button mSubmitBtn;

    /**
     * Copies held, taken from the ticket response; after a successful give it is lowered locally
     * without reloading.
     */
    private int owningCount = 0;
    /**
     * Passed to GoodDetailActivity when the user must buy before giving.
     */
    private String soldGoodId;
    private int virtualGoodCode;//商品代码
    /**
     * Optional; it is copied onto the request only when it is non-empty.
     */
    private String receiptFor;
    /**
     * Must be present in the intent, because setupViews and submit dereference it straight away.
     */
    private ContactInfo student;
    /**
     * The selected message. It is null until the template arrives, then set to the first entry and
     * changed by each tap.
     */
    private String content;

    private GiveWishAndGivePresenter presenter;
    public static final String FROM_KEY = "from_key";
    public static final String VIRTUAL_GOOD_CODE = "virtual_good_code";
    public static final String KEY_MAILID = "key_mailid";
    public static final String KEY_RECEIPTFOR = "key_receiptFor";
    public static final String STUDENT_INFO = "student_info";
    public static final int FROM_ZL = 0;//从赠送过来
    public static final int FROM_XY = 1;//从许愿过来

    /**
     * Keeps the last submitted request so onGiveEvent can send it again.
     */
    private SendMailReq mailReq;
    /**
     * Stays 0 until onGetMemberFreeGifts finds an entry for this code, so an early give counts as
     * having no free gift.
     */
    private int freeGiftLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_and_give);
        // Registration is paired with the unregister in onDestroy; without it onGiveEvent never
        // fires.
        EventBus.getDefault().register( this);
        ButterKnife.bind(this);
        // A missing extra means give mode.
        int from = getIntent().getIntExtra(FROM_KEY, FROM_ZL);
        this.virtualGoodCode = getIntent().getIntExtra(VIRTUAL_GOOD_CODE, 0);
        this.receiptFor = getIntent().getStringExtra(KEY_RECEIPTFOR);
        this.student = (ContactInfo) getIntent().getSerializableExtra(STUDENT_INFO);

        presenter = new GiveWishAndGivePresenter(this);
        presenter.loadSoldGoodTickets(virtualGoodCode);
        presenter.loadMemberFreeGifts();
        // Template type 3 is used for giving and 2 for wishing; submit sets the same values on the
        // request.
        presenter.loadMailTemplateInfo(from == FROM_ZL ? 3 : 2);
        setupViews(from);
    }

    private void setupViews(int from) {
        // 设置标题信息
        mTitle.setTitle(from == FROM_ZL ? "赠送" : "许愿");
        mTitle.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // 设置基本信息
        mNicknameTv.setText(student.getNickName());
        mRealNameTv.setText(student.getStudentName());
        GlideUtil.loadCircle(this, student.getAvatar(), R.drawable.bitmap_student, mAvatarIv);
        mWishAndGiveDesTv.setText(from == FROM_ZL ? "选择寄语" : "想对他说");
        mWishAndGiveObjectTv.setText(from == FROM_ZL ? "赠送对象" : "许愿对象");
        mGoodNameDesTv.setText(from == FROM_ZL ? "赠送商品" : "许愿商品");

        mSubmitBtn.setText(from == FROM_ZL ? "确认赠送" : "向他许愿");
        // Enabled only once onGetSoldGoodTickets has filled owningCount and soldGoodId.
        mSubmitBtn.setEnabled(false);

        mSubmitBtn.setOnClickListener((View) -> {
            // Disabled at once to block a double submit; onGiveSuccess or onWishSuccess turns it
            // back on.
            mSubmitBtn.setEnabled(false);


            UmengEvent.onEvent(this,"jf_sc_sczl_xtxy_Bqrxy");

            mailReq = new SendMailReq();
            mailReq.setTemplateType(from == FROM_ZL ? 3 : 2);
            List<String> receivers = new ArrayList<>();
            receivers.add(student.getUserId());
            mailReq.setReceivers(receivers);
            List<SendMailReq.Gift> gifts = new ArrayList<>();
            SendMailReq.Gift gift = new SendMailReq.Gift();
            // Always one unit, which matches the fixed "1" shown in mCreditCountTv.
            gift.setQuantity(1);
            gift.setVirtualGoodCode(virtualGoodCode);
            gifts.add(gift);
            mailReq.setGifts(gifts);
            mailReq.setContent(content);
            if(!TextUtils.isEmpty(receiptFor)){
                mailReq.setReceiptFor(receiptFor);
            }
            mailReq.setTitle(from == FROM_ZL ? "赠送邮件" : "许愿邮件");
            mailReq.setPictures(new ArrayList<String>());

            if (from == FROM_ZL) {
                // Example: with owningCount 0 and freeGiftLeft 2, the mail is sent only if
                // CreditPref.isStudentFlagSet() is true; otherwise the purchase screen opens.
                if (owningCount > 0 || (freeGiftLeft > 0 && CreditPref.isStudentFlagSet()) ) {
                    // 发送邮件
                    presenter.sendMail(mailReq);
                } else {
                    // 购买商品
                    Intent intent = new Intent(this, GoodDetailActivity.class);
                    intent.putExtra("key_sold_good_id", soldGoodId);
                    intent.putExtra("key_sold_good_from", 1);
                    startActivity(intent);
                }
            } else {
                // 发送邮件
                presenter.sendMail(mailReq);
            }
        });


    }

    /**
     * Works like a radio group: only the box whose key equals index is checked, and every other
     * box is unchecked.
     */
    private void selectCheckBox(int index, Map<Integer, CheckBox> maps) {
        for (Map.Entry<Integer, CheckBox> entry : maps.entrySet()) {
            entry.getValue().setChecked(index == entry.getKey());
        }
    }

    @Override
    public void onWishSuccess() {
        // Re-enabled so a further wish can be sent from the same screen.
        mSubmitBtn.setEnabled(true);

        DialogUtil.createMessageDialogWithTitleAlias(this,
                "他会在通知中心收到你的愿望，你也可以通过微信或qq告诉他，让他赶快处理哦。",
                "许愿成功！").setNegativeButton("完成",(dialogInterface, i) -> {
                    finish();
                }).setPositiveButton("告诉他",(dialogInterface, i) -> {
            UmengEvent.onEvent(this,"jf_sc_sczl_xzzlsp_xztx_xtxy_Bgst");
            YxShareUtils shareUtils = new YxShareUtils(this);
            //分享弹框
            shareUtils.showShareDialog(shareMedia -> shareUtils.shareContent("我希望能获得一张好分数的［" + mCreditNameTv.getText().toString()
                            + "] ," + content, "来自好分数许愿池的愿望", R.drawable.share_app_icon,
                            Constants.buildWebUrl("download.html")));
        }).create().show();
    }

    /**
     * Delivered on the main thread. It resends only when a submit has already built mailReq, so an
     * event before any submit does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiveEvent( GiveEvent giveEvent){
        if(mailReq != null){
            presenter.sendMail(mailReq);
        }
    }

    private void showGiveSuccess() {
        // Floored at zero, for example 1 gives 0 and 0 stays 0, so a free-gift send with no copies
        // held never shows a negative count.
        owningCount = owningCount - 1 > 0 ? owningCount - 1 : 0;
        mOwnCountTv.setText("我的持有：" + owningCount);
        SuccessBean successBean = new SuccessBean();
        successBean.setTitle("赠送成功！");
        successBean.setFrom(0);
        successBean.setVcodeName(mCreditNameTv.getText().toString());
        successBean.setSenderName(CreditPref.getUserName() + "(" + CreditPref.getStudentName() + ")");
        successBean.setCode(virtualGoodCode);
        successBean.setContent(content);
        successBean.setReceiverName(student.getNickName() + "(" + student.getStudentName() + ")");
        Intent intent = new Intent(this, GiveGiftSuccessActivity.class);
        intent.putExtra("success_key", successBean);
        startActivity(intent);
    }

    @Override
    public void onGiveSuccess(String mailid) {
        mSubmitBtn.setEnabled(true);
        // Reuses the launching intent to return the new mail id to the caller with RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra(KEY_MAILID, mailid);
        setResult(RESULT_OK, intent);
        showGiveSuccess();
    }


    @Override
    public void onGetSoldGoodTickets(Map<VirtualGoodCode, CreditTickets> creditTicketsMap) {
        mSubmitBtn.setEnabled(true);
        // Precondition: the map holds an entry for this code. The int code is turned back into the
        // enum for every lookup.
        owningCount = creditTicketsMap.get(VirtualGoodCode.getEnum(virtualGoodCode)).getOwningCount();
        soldGoodId = creditTicketsMap.get(VirtualGoodCode.getEnum(virtualGoodCode)).getSoldGood();
        mCreditNameTv.setText(creditTicketsMap.get(VirtualGoodCode.getEnum(virtualGoodCode)).getName());
        mCreditCountTv.setText("1");
        mOwnCountTv.setText("我的持有：" + owningCount);
        int pointCost = creditTicketsMap.get(VirtualGoodCode.getEnum(virtualGoodCode)).getPointCost();
        float studyCoinCost = creditTicketsMap.get(VirtualGoodCode.getEnum(virtualGoodCode)).getStudyCoinCostFloat();
        // When both prices exist, both are shown joined by the "or" text. When only coins exist,
        // the coin price goes into the points view and the coin view is hidden. Otherwise only
        // points are shown; for example, pointCost 20 with coin -1 shows points 20.
        if (pointCost != -1 && studyCoinCost != -1){
            mNeedCreditCountTv.setVisibility(View.VISIBLE);
            mNeedXuebiCountTv.setVisibility(View.VISIBLE);
            mOrTv.setVisibility(View.VISIBLE);
            mNeedCreditCountTv.setText("积分 " + pointCost);
            mNeedXuebiCountTv.setText("学币 " + CommonUtils.formatFloat(studyCoinCost));
        }else if (pointCost == -1 && studyCoinCost != -1){
            mOrTv.setVisibility(View.GONE);
            mNeedCreditCountTv.setVisibility(View.VISIBLE);
            mNeedCreditCountTv.setText("学币 " + CommonUtils.formatFloat(studyCoinCost));
            mNeedXuebiCountTv.setVisibility(View.GONE);
        }else {
            mOrTv.setVisibility(View.GONE);
            mNeedXuebiCountTv.setVisibility(View.GONE);
            mNeedCreditCountTv.setText("积分 " + pointCost);
        }
        // Applied after the branch above, and overrides it so that only the point price is shown.
        if(ShieldUtil.isShielded()){
            mOrTv.setVisibility(View.GONE);
            mNeedXuebiCountTv.setVisibility(View.GONE);
            mNeedCreditCountTv.setText("积分 " + pointCost);
        }
    }

    @Override
    public void onGetMailTemplateInfo(MailTemplateInfo mailTemplateInfo) {
        Map<Integer, CheckBox> maps = new HashMap<>();
        // Cleared first so that a repeated template callback does not stack duplicate rows.
        mWishAndGiveDesContainer.removeAllViews();
        for (int i = 0; i < mailTemplateInfo.getSendWorkCopyWriting().size(); i++) {
            View convertView = LayoutInflater.from(context()).inflate(R.layout.item_choice_wish_give_des, null);
            TextView desTv = (TextView) convertView.findViewById(R.id.desTv);
            CheckBox choiceCb = (CheckBox) convertView.findViewById(R.id.choiceCb);
            desTv.setText(mailTemplateInfo.getSendWorkCopyWriting().get(i));
            maps.put(i, choiceCb);
            // The first message is preselected and becomes the default content, so a submit before
            // any tap still carries text.
            if (i == 0) {
                content = mailTemplateInfo.getSendWorkCopyWriting().get(i);
                selectCheckBox(i, maps);
            }
            // A final copy of i so each row's click handler keeps its own position.
            final int index = i;
            convertView.setOnClickListener((view) -> {
                UmengEvent.onEvent(view.getContext(), "jf_sc_sczl_xzzlsp_xztx_wyzs_Bxzjy");
                content = mailTemplateInfo.getSendWorkCopyWriting().get(index);
                selectCheckBox(index, maps);
            });
            mWishAndGiveDesContainer.addView(convertView);
        }
    }

    @Override
    public void onGetMemberFreeGifts(Map<VirtualGoodCode, MemberFreeGifts> giftsListMap) {
        // Updated only when an entry exists for this code; otherwise the previous value, 0 at the
        // start, stays.
        if (giftsListMap.get(VirtualGoodCode.getEnum(virtualGoodCode)) != null){
            freeGiftLeft = giftsListMap.get(VirtualGoodCode.getEnum(virtualGoodCode)).getLeft();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to a destroyed screen, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
