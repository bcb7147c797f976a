/*
 * Shows the account and security screen, where each row opens a binding or change flow and its
 * right-hand text mirrors values read from HfsCommonPref. onCreate wires the click handlers and
 * registers with EventBus. onResume either asks the presenter to load bind state or rebuilds the
 * student list from preferences, then redraws every row from preferences. WeChat binding runs as a
 * loop: the row click requests authorization through WXUtil, a BindEvent delivers a code to
 * onBindEvent, the presenter is asked to bind it, and a changeBind callback can prompt to bind the
 * same code again with the second argument true. The children list is written by onCreate,
 * onResume and onGetChildren and read by the student row, which forwards it to
 * ChangeBindStudentActivity.
 */
package com.allalix.user.set.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.allalix.hfs.HfsCommonPref
import com.allalix.hfs.ad.wxAd.enums.FromType
import com.allalix.hfs.base.BaseActivity
import com.allalix.hfs.event.BindEvent
import com.allalix.hfs.event.RefreshInformEvent
import com.allalix.hfs.mine.contract.UserCenterContract
import com.allalix.hfs.utils.UmengEvent
import com.allalix.hfs.utils.WXUtil
import com.allalix.ui.dialog.DialogUtil
import com.allalix.user.R
import com.allalix.user.bind.activity.BindPhoneActivity
import com.allalix.user.bind.activity.BindStudentActivity
import com.allalix.user.bind.activity.BindUserNameActivity
import com.allalix.user.pwd.activity.ChangePwdSafeActivity
import com.allalix.user.set.presenter.AccountAndSafePresenter
import com.allalix.user.start.activity.WeChatBindPhoneCodeActivity
import com.allalix.utils.extensions.onClick
import com.allalix.yxrequest.enums.StudentType
import com.allalix.yxrequest.userCenter.entity.RelatedStudents
import com.allalix.yxrequest.userRegister.entity.BindWeChatUserInfo
import kotlinx.android.synthetic.main.activity_account_and_safe.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountAndSafeActivity : BaseActivity(), UserCenterContract.AccountView {
    /**
     * Last authorization code taken from a BindEvent; it stays empty until one arrives, and
     * changeBind only retries binding when it is non-empty.
     */
    private var eventCode = ""
    private lateinit var accountPresenter: UserCenterContract.AccountPersenter
    /**
     * Students forwarded to ChangeBindStudentActivity; it starts as one entry built from
     * preferences and may be replaced by onResume or onGetChildren.
     */
    private lateinit var children: ArrayList<RelatedStudents>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_and_safe)
        // Registration is needed for onBindEvent to receive BindEvent; onDestroy undoes it so the
        // bus stops delivering to this activity once it is gone.
        EventBus.getDefault().register(this)
        accountPresenter = AccountAndSafePresenter(this)

        // Seeds children with one entry from the stored student values, so the student row has a
        // list to forward even before any presenter result.
        RelatedStudents().apply {
            studentName = HfsCommonPref.getActiveStudentId()//绑定学生名称
            studentId = HfsCommonPref.getStudentId()//绑定学生id
            changeBindTime = HfsCommonPref.getChangeBindTime()
        }.let {
            children = arrayListOf(it)
        }

        //设置手机号
        modifyPhone.onClick {
            UmengEvent.onEvent(this, "kf_wd_sz_zhyaq_Bghbdsjh")
            // With no stored phone the row opens phone binding; otherwise it opens the
            // change-phone screen.
            if (HfsCommonPref.getPhoneNumber().isNullOrEmpty()) {
                UmengEvent.onEvent(this, "uc_zhbd_Bsj")
                val intent = Intent(this@AccountAndSafeActivity, BindPhoneActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this@AccountAndSafeActivity, ChangePhoneActivity::class.java)
                startActivity(intent)
            }
        }

        //修改密码
        modifyPWD.onClick {
            changePassword()
        }

        //绑定账号
        bindStudent.onClick {
            openStudentBinding()
        }
        bindWeChat.onClick {
            toggleWeChatBinding()
        }
        userName.onClick {
            UmengEvent.onEvent(this, "uc_zhbd_Byhm")
            val intent = Intent(this, BindUserNameActivity::class.java)
            startActivity(intent)
        }
        userMail.onClick {
            UmengEvent.onEvent(this, "uc_zhbd_Byx")
            toast("请到好分数官网portal.example绑定邮箱")
        }
        cancelAccount.onClick {
            UmengEvent.onEvent(this, "kf_wd_sz_zhyaq_Bzxzh")
            startActivity(Intent(this, CancelAccountActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Parent clients fetch bind state through the presenter, while student clients just
        // rebuild the single-entry list from preferences; refreshUi then runs in both cases, so
        // the rows show stored values even before any presenter callback.
        if (!HfsCommonPref.isStudentClient()) {
            accountPresenter.loadBindState()
        } else {
            children = arrayListOf(RelatedStudents().apply {
                studentName = HfsCommonPref.getActiveStudentId()
                studentId = HfsCommonPref.getStudentId()
                changeBindTime = HfsCommonPref.getChangeBindTime()
            })
        }
        refreshUi()
    }

    private fun refreshUi() {
        updatePhoneItem()
        updateStudentItem()
        //更新微信绑定状态
        val onboardFlag = HfsCommonPref.isBindWeChat()
        setWeChatState(onboardFlag)
        updateUserNameItem()
        updateMailItem()
    }

    private fun updatePhoneItem() {
        if (HfsCommonPref.getPhoneNumber().isNullOrEmpty()) {
            modifyPhone.setRightText("未绑定")
        } else {
            modifyPhone.setRightText(HfsCommonPref.getPhoneNumber())
        }
    }

    private fun updateStudentItem() {
        bindStudent.setRightText(
                if (HfsCommonPref.isRealStudent()) {
                    HfsCommonPref.getActiveStudentId()
                } else {
                    "未绑定"
                })
    }

    /**
     * Text colour, label and icon switch together on isBound; refreshUi and onActivityResult call
     * it, and it is also part of the view contract.
     */
    override fun setWeChatState(isBound: Boolean) {
        bindWeChat.rightTextView.apply {
            if (isBound) {
                setTextColor(ContextCompat.getColor(this@AccountAndSafeActivity, R.color.r07))
                text = "已绑定"
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.mine_ico, 0, 0, 0)
            } else {
                setTextColor(ContextCompat.getColor(this@AccountAndSafeActivity, R.color.r01))
                text = "尚未绑定"
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.mine_ico_gray, 0, 0, 0)
            }
        }
    }

    private fun updateUserNameItem() {
        HfsCommonPref.getUserName().let {
            // An empty user name leaves the row enabled with an arrow so it can be set; once a
            // name is stored the row is disabled and the arrow is hidden, so this screen can no
            // longer open the name screen.
            if (it.isNullOrEmpty()) {
                userName.setRightText("未设置")
                userName.setRightArrowVisable(true)
                userName.setEnabled(true)
            } else {
                userName.setRightText(it)
                userName.setRightArrowVisable(false)
                userName.setEnabled(false)
            }
        }
    }

    private fun updateMailItem() {
        // The mail row is enabled only while no mail is stored, and clicking it just shows a
        // toast.
        HfsCommonPref.getUserMail().let {
            if (it.isNullOrEmpty()) {
                userMail.setRightText("未绑定")
                userMail.setEnabled(true)
            } else {
                userMail.setRightText(it)
                userMail.setEnabled(false)
            }
        }
    }

    private fun changePassword() {
        UmengEvent.onEvent(this, "uc_grxx_Bxgmm")
        // Changing the password needs a bound phone, so without one a dialog offers to go and bind
        // a phone instead.
        if (HfsCommonPref.getPhoneNumber().isNullOrEmpty()) {
            DialogUtil.createMessageDialog(this, "您的账号未绑定手机号！")
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                    .setPositiveButton("去绑定", DialogInterface.OnClickListener { dialog, which ->
                        val intent = Intent(this, BindPhoneActivity::class.java)
                        startActivity(intent)
                    }).create().show()
        } else {
            startActivity(Intent(this, ChangePwdSafeActivity::class.java))
        }
    }

    private fun openStudentBinding() {
        // Students that are not real open BindStudentActivity for a result, carrying the stored
        // student id; request code 10000 is checked in onActivityResult. Real students go to
        // ChangeBindStudentActivity with the current children list.
        if (!HfsCommonPref.isRealStudent()) {
            val intent = Intent(this, BindStudentActivity::class.java).apply {
                putExtra("key_virtual_student_id", HfsCommonPref.getStudentId())
                putExtra("is_special", false)
            }
            startActivityForResult(intent, 10000)
        } else {
            val intent = Intent(this, ChangeBindStudentActivity::class.java)
            intent.putExtra("param_bind_students", children)
            startActivity(intent)
        }
    }

    private fun toggleWeChatBinding() {
        // The stored bound state decides the action. Bound accounts go to the unbind dialogs.
        // Unbound ones need the WeChat app installed, checked through UMShareAPI, before
        // authorization is requested; otherwise a toast is shown and nothing else happens.
        val onboardFlag = HfsCommonPref.isBindWeChat()
        if (onboardFlag) {
            UmengEvent.onEvent(this, "kf_wd_grxx_Bbdwxyb")
            unbindWeChat()
        } else {
            UmengEvent.onEvent(this, "kf_wd_grxx_Bbdwxwb")
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                toast("请确认安装并打开微信客户端")
                return
            }
            // The authorization result is not handled here; a BindEvent carrying its code arrives
            // later in onBindEvent.
            WXUtil.requestAuth(this, FromType.WECHATE_BIND.value)
        }
    }

    override fun startWeChatBindPhoneCode() {
        val intent = Intent(this, WeChatBindPhoneCodeActivity::class.java).apply {
            putExtra("phone", HfsCommonPref.getPhoneNumber())
            putExtra("fromType", 3)
        }
        startActivity(intent)
    }

    private fun unbindWeChat() {
        val phone = HfsCommonPref.getPhoneNumber()
        // Unbinding is refused while no phone is stored, and the dialog offers phone binding
        // instead.
        if (TextUtils.isEmpty(phone)) {
            DialogUtil.createTextDialog(this, "请先完善手机号码，再进行解绑操作", "提示")
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                    .setPositiveButton("去完善", DialogInterface.OnClickListener { _, _ ->
                        startActivity(Intent(this, BindPhoneActivity::class.java))
                    })
                    .create().show()
        } else {
            DialogUtil.createTextDialog(this, "解除绑定后，您将不能使用已绑定的微信进行登录，确定解绑？", "提示")
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
                        UmengEvent.onEvent(this, "kf_wd_jbwxtc_Bqx")
                        dialog.dismiss()
                    })
                    .setPositiveButton("解绑", DialogInterface.OnClickListener { _, _ ->
                        UmengEvent.onEvent(this, "kf_wd_jbwxtc_Bjb")
                        accountPresenter.bindPhone(phone, "")
                    })
                    .create().show()
        }
    }

    override fun changeBind(bindWeChatUserInfo: BindWeChatUserInfo) {
        val loginName = bindWeChatUserInfo.loginName
        val roleType = bindWeChatUserInfo.roleType
        // With roleType 1 the message uses the student-account wording and with any other value
        // the parent-account wording, with loginName inserted before it.
        val content = "你的微信已经绑定账户为" + loginName + "的" +
                (if (roleType == 1) "学生账号" else "家长账号") + "，是否更换绑定？"
        DialogUtil.createTextDialog(this, content, "提示")
                .setPositiveButton("是") { _, _ ->
                    if (eventCode.isNotEmpty()) {
                        accountPresenter.bindWeChat(eventCode, true)
                    }
                }
                .setNegativeButton("不用了", null).create().show()
    }

    override fun onGetChildren(list: List<RelatedStudents>?) {
        // A null or empty result leaves children as it was.
        if (list.isNullOrEmpty()) {
            return
        }

        ArrayList<RelatedStudents>().apply {
            // Only entries whose isVirtual equals REALSTUDENT's value are kept. For example, three
            // entries with one virtual give two, and the row reads the first name, a slash, then
            // the second. With one real entry, children is replaced but the row keeps the text
            // updateStudentItem set. With none, children becomes empty.
            val realList = list.filterTo(ArrayList(), { it.isVirtual == StudentType.REALSTUDENT.value })
            addAll(realList)
            this@AccountAndSafeActivity.children = this
            //更新学生信息
            if (children.size == 2) {
                bindStudent.setRightText("${children[0].studentName}/${children[1].studentName}")
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the presenter call and any dialog that
     * follows start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindEvent(event: BindEvent) {
        // The code is kept for a possible retry in changeBind.
        eventCode = event.code
        accountPresenter.bindWeChat(eventCode, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10000 -> {
                    // A successful student binding is announced to other subscribers through
                    // RefreshInformEvent.
                    EventBus.getDefault().post(RefreshInformEvent())
                }
                REQUEST_CODE_WECHAT_BIND_PHONE -> {
                    val onboardFlag = HfsCommonPref.isBindWeChat()
                    setWeChatState(onboardFlag)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Request code matched in onActivityResult to redraw the WeChat row from preferences.
         */
        private const val REQUEST_CODE_WECHAT_BIND_PHONE = 3
    }
}
