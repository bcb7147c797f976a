/*
 * Builds the growth-centre page. onViewCreated fills the nickname and wires the credit-record,
 * contact and task-list views, then initData starts three requests whose results arrive through
 * subscribeUi and are added to compositeDisposable. The payment brief fills the remaining credit,
 * and the follow info is cached in followInfo for the contact dialog. loadTaskList replaces the
 * adapter's rows. Tapping a task's help icon opens a rule dialog, and callPhone dials only after
 * CALL_PHONE is granted.
 */
package com.allalix.fudao.fudao.gcenter

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.ui2.NewDialog
import com.allalix.ui2.afdDialog
import com.allalix.ui2.createDialogA02
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import io.reactivex.rxkotlin.addTo
import org.jetbrains.anko.support.v4.startActivity

/** 成长中心: the student's credit, the credit tasks, and whom to call (written from its closures). */
class GrowthCenterFragment : BaseFragment() {
    /**
     * Each source is built on first use by its lazy initializer, not when the fragment is
     * constructed.
     */
    private val accountDataSource: AccountDataSource by lazy(GrowthCenterFragmentAccountDataSourceClosure2)
    private val userDataSource: UserDataSource by lazy(GrowthCenterFragmentUserDataSourceClosure2)
    private val userInfo: UserInfoCache by lazy(GrowthCenterFragmentUserInfoClosure2)

    val adapter = TaskAdapter()
    /**
     * Not assigned in this class; when set, loadTaskList drops it from the adapter's headers
     * before the new rows show.
     */
    var errorPage: EmptyErrorPage? = null
    /**
     * Null until getFollowInfo delivers, so a tap on contact before then gets the null-case
     * dialog.
     */
    var followInfo: FollowInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_growth_center, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = userInfo.nickname
        view.findViewById<View>(R.id.creditRecord).setClickListener { startActivity<CreditRecordActivity>() }
        view.findViewById<View>(R.id.contact).setClickListener { showConnectDialog() }
        val taskList = view.findViewById<android.support.v7.widget.RecyclerView>(R.id.taskList)
        taskList.layoutManager = LinearLayoutManager(context)
        // bindToRecyclerView also sets this adapter on the list, so later setNewData calls redraw
        // it.
        adapter.bindToRecyclerView(taskList)
        initData()
    }

    private fun initData() {
        accountDataSource.fetchPaymentBrief().subscribeUi(GrowthCenterFragmentInitDataClosure) {
            // The credit is shown as its plain number, for example 120 as "120".
            requireView().findViewById<TextView>(R.id.restCredit).text = "${it.credit}"
        }.addTo(compositeDisposable())
        userDataSource.getFollowInfo().subscribeUi(GrowthCenterFragmentInitDataClosure3) {
            followInfo = it
        }.addTo(compositeDisposable())
        loadTaskList()
    }

    fun loadTaskList() {
        // Public so it can be called again; every call replaces the whole task list.
        userDataSource.getCreditTasks().subscribeUi(GrowthCenterFragmentInitDataClosure7(this)) { list ->
            errorPage?.let { adapter.removeHeaderView(it) }
            adapter.setNewData(list)
        }.addTo(compositeDisposable())
    }

    private fun showConnectDialog() {
        // The cached followInfo picks which of the two dialog set-ups is shown.
        if (followInfo == null) afdDialog(GrowthCenterFragmentShowConnectDialogClosure(this)).show()
        else afdDialog(GrowthCenterFragmentShowConnectDialogClosure2(this)).show()
    }

    fun callPhone(phone: String) {
        // The call starts only inside onGranted, after CALL_PHONE is granted.
        Granter.with(activity).permission(Manifest.permission.CALL_PHONE).request(object : OnGrantedListener {
            override fun onGranted() {
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
            }
        })
    }

    private fun percentDialog(strs: List<String>, item: CreditTask): NewDialog =
            createDialogA02(GrowthCenterFragmentPercentDialogClosure(strs, item))

    inner class TaskAdapter : BaseQuickAdapter<CreditTask, BaseViewHolder>(R.layout.item_credit_task) {
        override fun convert(helper: BaseViewHolder, item: CreditTask) {
            helper.setText(R.id.title, item.taskName)
            // For example, credit 30 shows 累积获得30学分.
            helper.setText(R.id.total, "累积获得${item.credit}学分")
            helper.setText(R.id.briefIntro, item.briefIntro)
            // Splitting on the marker gives the text pieces around the table, e.g.
            // "a[insert-table]b" gives ["a", "b"].
            helper.getView<View>(R.id.help).setClickListener {
                // A description holding the table marker is shown as text around a reward table.
                if (item.description.contains("[insert-table]")) percentDialog(item.description.split("[insert-table]"), item).show()
                else createDialogA02 { setDialogTitle("规则说明"); setContent(item.description) }.show()
            }
        }
    }
}
