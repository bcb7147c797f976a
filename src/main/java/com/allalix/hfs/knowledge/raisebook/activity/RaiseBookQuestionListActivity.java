/*
 * Shows one paper's question list in a fragment, with two radio buttons that switch between all
 * questions and only error-prone ones, and a download button whose label, enabled state and mode
 * follow that choice. onCreate reads the name, subject and paper id from the launching intent
 * before initViews, because the title bar and the fragment both use them. updateTitleSize stores
 * the two counts that decide whether the button is enabled, and the radio listeners use them too.
 * A download goes from the button through canDownload to showDownloadDialog, and then to
 * fragment.downloadQuestion with or without answers.
 */
package com.allalix.hfs.knowledge.raisebook.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.raisebook.fragment.RaiseBookQuestionListFragment;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxBottomDialog;
import com.allalix.utils.FileUtil;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;

public class RaiseBookQuestionListActivity extends BaseActivity {

    public static final String KEY_RAISE_BOOK_NAME = "key_raise_book_name";
    public static final String KEY_RAISE_BOOK_SUBJECT = "key_raise_book_subject";
    public static final String KEY_PAPER_ID = "key_paper_id";

    private YxTitleBar titleBar;

    private String raiseBookName;

    private String paperId;

    private String raiseBookSubject;

    private RaiseBookQuestionListFragment fragment;

    private Button downloadBtn;

    /**
     * The list the download applies to, PAGER_ERROR or PAGER_ALL. It starts as PAGER_ERROR and
     * only the two radio listeners change it.
     */
    private int pagerMode;

    /**
     * Counts last passed to updateTitleSize. Until that call both are zero, so checking either
     * radio disables the download button.
     */
    private int errorCount;

    private int allCount;

    private RadioButton allRadio;

    private RadioButton onlyRadio;

    public static final int PAGER_ERROR = 10001;

    public static final int PAGER_ALL = 10002;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_book_question_list);
        // Set before initViews so the mode matches the error-only list the screen starts on.
        pagerMode=PAGER_ERROR;
        Intent intent=getIntent();
        raiseBookName=intent.getStringExtra(KEY_RAISE_BOOK_NAME);
        raiseBookSubject=intent.getStringExtra(KEY_RAISE_BOOK_SUBJECT);
        paperId=intent.getStringExtra(KEY_PAPER_ID);
        initViews();
        setEventId("zsd_jkct_self_in");
    }

    private void initViews(){
        allRadio=(RadioButton) findViewById(R.id.rb_all);
        initTitleBar();
        onlyRadio= (RadioButton) findViewById(R.id.rb_only);
        // These listeners read fragment and downloadBtn, which are only assigned further down this
        // method. That is fine because the listeners run on a later check change, not when they
        // are registered.
        allRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                LogUtils.logEvent("zsd_qjst_self_in");
                UmengEvent.onEvent(this,"kb_wjzt_Bjkyct");
                fragment.setIsAll(true);
                downloadBtn.setText(getResources().getString(R.string.download_all));
                pagerMode=PAGER_ALL;
                // The button is enabled only when the selected list has questions. For example,
                // with allCount 0 and errorCount 5, checking "all" disables it and checking "only"
                // enables it again.
                if (allCount==0)
                    downloadBtn.setEnabled(false);
                else
                    downloadBtn.setEnabled(true);
            }

        });
        onlyRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                LogUtils.logEvent("zsd_jkct_self_in");
                UmengEvent.onEvent(this,"kb_wjzt_Bqbst");
                fragment.setIsAll(false);
                downloadBtn.setText(getResources().getString(R.string.download_error));
                pagerMode=PAGER_ERROR;
                if (errorCount==0)
                    downloadBtn.setEnabled(false);
                else
                    downloadBtn.setEnabled(true);
            }
        });

        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // The fragment receives the same name and subject the activity got from its extras. It
        // replaces any one restored after recreation, which has lost them, so the container holds
        // one.
        fragment=RaiseBookQuestionListFragment.getInstance(paperId);
        fragment.setRaiseBookName(raiseBookName);
        fragment.setRaiseBookSubject(raiseBookSubject);
        transaction.replace(R.id.fragment_container_ll,fragment);
        transaction.commit();

        // The button must be looked up before updateDownloadButton, which styles it, and before
        // updateTitleSize can run.
        downloadBtn= (Button) findViewById(R.id.download_btn);
        updateDownloadButton();
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When canDownload returns false it has already shown a toast or the Wi-Fi warning
                // dialog, so nothing more happens here.
                if(canDownload()){
                    showDownloadDialog();
                }
            }
        });
    }

    private void updateDownloadButton() {
        // There are three outcomes. When shielded and not a VIP, the button is hidden. When
        // shielded and a VIP, it is shown centred with no icon. When not shielded, it is shown
        // with the VIP icon on its left, with the text vertically centred.
        if (ShieldUtil.isShielded()){
          if (!KnowledgePref.isKnowledgeVip()){
              downloadBtn.setVisibility(View.GONE);
            }else {
                downloadBtn.setVisibility(View.VISIBLE);
                downloadBtn.setGravity(Gravity.CENTER);
            }
        }else {
            Drawable drawable = ContextCompat.getDrawable(context(),R.drawable.exam_paper_download_icon_vip);
            downloadBtn.setGravity(Gravity.CENTER_VERTICAL);
            downloadBtn.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            downloadBtn.setVisibility(View.VISIBLE);
        }
    }

    private boolean canDownload(){
        // An empty storage path means there is nowhere to save the download, so the user is told
        // and the download stops.
        if(TextUtils.isEmpty(FileUtil.getStoragePath())){
            ToastUtils.showToast(this,"未发现有效的存储卡");
            return false;
        }
        // Off Wi-Fi, the dialog's "continue" button opens the download dialog directly. The method
        // returns false so the original click does not open the download dialog a second time.
        if (!NetWorkStateUtils.isWifiConnected(this)){
            DialogUtil.createDialog(this,"下载功能比较消耗流量，建议您\n在wifi下使用！")
                    .setPositiveButton("继续下载",(dialog,which)->showDownloadDialog())
                    .setNegativeButton(com.allalix.hfs.R.string.cancel,null).create().show();
            return false;
        }
        return true;
    }

    private void initTitleBar() {
        titleBar=(YxTitleBar)findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,
                (YxTitleBar.OnLeftButtonClickListener) view -> finish());
        titleBar.setTitle(raiseBookName);
        TextView tv=titleBar.getTitle();
        // A marquee only scrolls while the TextView is focused, which is why it is made focusable
        // below. A repeat limit of -1 makes it scroll forever.
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv.setMarqueeRepeatLimit(-1);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
    }

    /**
     * Refreshes both radio labels and re-derives the enabled state for the current mode. For
     * example, with pagerMode PAGER_ERROR, errorCount 0 and allCount 12, the button is disabled
     * until the user switches to "all".
     */
    public void updateTitleSize(int errorCount,int allCount){
        allRadio.setText("全卷试题("+allCount+")");
        onlyRadio.setText("仅看易错题("+errorCount+")");
        this.errorCount=errorCount;
        this.allCount=allCount;
        if(pagerMode==PAGER_ERROR&&this.errorCount==0)
            downloadBtn.setEnabled(false);
        else if(pagerMode==PAGER_ALL&&this.allCount==0)
            downloadBtn.setEnabled(false);
        else
            downloadBtn.setEnabled(true);
    }

    private void showDownloadDialog(){
        // The analytics event is sent only for full-paper downloads.
        if (pagerMode == PAGER_ALL){
            UmengEvent.onEvent(this,"kb_wjzt_Bxzyct");
        }
        YxBottomDialog.Builder builder=new YxBottomDialog.Builder(this);
        View view=LayoutInflater.from(this).inflate(R.layout.layout_exam_question_download_dialog,null);
        builder.setCustomView(view).setCanceledOnTouchOutside(true)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        YxBottomDialog dialog=builder.create();
        // Each option starts the fragment's download, false for questions without answers and true
        // for questions with them, and then closes the sheet. The listeners capture dialog, which
        // is created before them.
        view.findViewById(R.id.no_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.downloadQuestion(false);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.with_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.downloadQuestion(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
