/*
 * Shows a list of credit tasks in a RecyclerView. Banner, description, invite and more-tasks
 * header and footer views are added according to the "showDesc" argument, the device type and a
 * stored flag. The tasks are then fetched from UserDataSource and appended when the fetch
 * succeeds. Each task's help icon opens a rule dialog: plain text, or text split around a reward
 * table built from the task's rank ranges.
 */
package com.allalix.fudao.fudao.gcenter

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.bussiness.globletools.showCreditGoodsCenter
import com.allalix.fudao.fudao.gcenter.adapter.WeekRankAdapter
import com.allalix.fudao.lesson.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditTask
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.ui2.NewDialog
import com.allalix.ui2.createDialogA02
import com.allalix.yxsp.YxSP
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_earn_credit.*

@Route(path = "/fd_lesson/creditTaskFragment")
class EarnCreditFragment : BaseFragment() {
    private lateinit var adapter: TaskAdapter
    // Read once, when the fragment is constructed, and decides both the description header and the
    // more-tasks footer.
    private val isAndroidHfsPhone =
            kodein.instance<AppInfo>().deviceType == DeviceType.ANDROID_HFS_PHONE
    val yxSp = kodein.instance<YxSP>()
    // Preference key read in onViewCreated and written by the description header's close button.
    val taskDescKey = "fuda0_hfs_credit_task_desc"

    // Resolved lazily, so the data source is first obtained when onViewCreated starts the task
    // request.
    private val userDataSource: UserDataSource by lazy(EarnCreditFragmentUserDataSourceClosure2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_earn_credit, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        taskList.layoutManager = LinearLayoutManager(context)
        val adapter = TaskAdapter()
        adapter.bindToRecyclerView(taskList)

        // Defaults to true when there are no arguments or the key is absent.
        val showDesc: Boolean = arguments?.getBoolean("showDesc", true) ?: true
        // The banner and the description header exclude each other, because the description also
        // requires showDesc.
        if (!showDesc) {
            addBannerHeader(adapter)
        }
        // The stored flag defaults to true, so only an explicit false, written by the close
        // button, hides the description.
        if (isAndroidHfsPhone && yxSp.getBoolean(taskDescKey, true) && showDesc) {
            taskDetailHeader(adapter)
        }
        // Headers appear in the order added: banner or description first, then the invite entry.
        inviteFriendHeader(adapter)
        if (isAndroidHfsPhone) {
            moreTaskFooter(adapter)
        }
        // Must be set before subscribing, because onSuccess appends to this field rather than to
        // the local variable.
        this.adapter = adapter

        showProgress()
        // On failure a toast is shown. Progress is dismissed on finish, and the subscription is
        // added to the fragment's composite disposable.
        userDataSource.getCreditTasks()
                .subscribeUi(
                        {
                            toast("获取任务列表失败")
                        },
                        onFinish = {
                            dismissProgress()
                        },
                        onFail = {
                            toast("获取任务列表失败")
                        },
                        onSuccess = { list ->
                            this.adapter.addData(list)
                        }
                )
                .addTo(compositeDisposable())
    }

    private fun addBannerHeader(adapter: TaskAdapter) {
        val headerView: View = LayoutInflater.from(taskList.context).inflate(R.layout.header_fudao_task_banner, taskList, false)
        adapter.addHeaderView(headerView)
    }

    private fun moreTaskFooter(adapter: TaskAdapter) {
        val headerView: View = LayoutInflater.from(taskList.context).inflate(R.layout.footer_more_hfs_task, taskList, false)
        // Tapping the footer opens the credit goods center in the hosting activity.
        headerView.setClickListener {
            showCreditGoodsCenter(requireActivity())
        }
        adapter.addFooterView(headerView)
    }

    private fun inviteFriendHeader(adapter: TaskAdapter) {
        val headerView: View = LayoutInflater.from(taskList.context).inflate(R.layout.header_invite_friend, taskList, false)
        // Only records an event and shows an "under construction" toast.
        headerView.setClickListener {
            EventCollector.recordEvent("kf_fdrw_Byqhy")
            toast("正在建设中，敬请期待")
        }
        adapter.addHeaderView(headerView)
    }


    private fun taskDetailHeader(adapter: TaskAdapter) {
        val headerView: View = LayoutInflater.from(taskList.context).inflate(R.layout.header_fudao_task_desc, taskList, false)
        val closeBtn: View = headerView.findViewById(R.id.close)
        // Closing the description hides it for good
        closeBtn.setClickListener {
            adapter.removeHeaderView(headerView)
            // Stores false so that the check in onViewCreated skips this header on later visits.
            yxSp.putBoolean2(taskDescKey, false)
        }
        adapter.addHeaderView(headerView)
    }

    // strs[0] and strs[1] are the text before and after the table, so at least two pieces are
    // needed; any further pieces are ignored.
    fun percentDialog(strs: List<String>, item: CreditTask): NewDialog {
        return createDialogA02 {
            setDialogTitle("规则说明")
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_help_with_reward, null, false)
            contentView.findViewById<TextView>(R.id.prefix).text = strs[0]
            contentView.findViewById<TextView>(R.id.suffix).text = strs[1]
            val table = contentView.findViewById<RecyclerView>(R.id.table)
            table.layoutManager = LinearLayoutManager(table.context)
            val weekRankAdapter = WeekRankAdapter()
            val data = mutableListOf<Pair<String, String>>()
            // The first row is the column header, and reward rows follow in descending order of
            // num.
            data.add("排名百分比" to "奖励学分")
            data.addAll(item.rewardNum?.sortedByDescending { it.num }?.map {
                val maxRank = it.maxRank
                val minRank = it.minRank
                // minRank 0 and maxRank 100 act as open bounds. For example, 10 and 30 give
                // "≥10%且<30%", 0 and 30 give "<30%", 10 and 100 give "≥10%", and 0 and 100 give an
                // empty label.
                var rankDesc = if (minRank != 0) "≥${minRank}%" else ""
                if (minRank != 0 && maxRank != 100) {
                    rankDesc += "且"
                }
                rankDesc += if (maxRank != 100) "<${maxRank}%" else ""
                rankDesc to it.num.toString()
            } ?: emptyList())
            weekRankAdapter.addData(data)

            table.adapter = weekRankAdapter

            setOkButton("我知道了", true)
            setContentView(contentView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // An inner class, so convert can call percentDialog.
    inner class TaskAdapter : BaseQuickAdapter<CreditTask, BaseViewHolder>(R.layout.item_credit_task) {
        override fun convert(helper: BaseViewHolder, item: CreditTask) {
            helper.setText(R.id.title, item.taskName)
            helper.getView<ImageView>(R.id.help).setClickListener {
                EventCollector.recordEvent("kf_fdrw_Bfdrw")
                // A description holding the table marker is shown as text around a reward table
                val dialog = if (item.description.contains("[insert-table]")) {
                    // A marker at either end gives an empty piece, which fills prefix or suffix
                    // with empty text.
                    val list = item.description.split("[insert-table]")
                    percentDialog(list, item)
                } else {
                    createDialogA02 {
                        setDialogTitle("规则说明")
                        // The layout's root view must be a TextView, or this cast fails when the
                        // dialog opens.
                        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_week_rank, null, false) as TextView
                        contentView.text = item.description
                        setContentView(contentView)
                    }
                }
                dialog.display()
            }
            // Shows the credit total the task has accumulated.
            helper.setText(R.id.total, "累积获得${item.credit}学分")

            helper.setText(R.id.briefIntro, item.briefIntro)
        }
    }
}
