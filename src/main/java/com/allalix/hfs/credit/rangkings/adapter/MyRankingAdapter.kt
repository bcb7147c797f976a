/*
 * Shows a ranking list in a RecyclerView with the current user's row placed first whenever the
 * list has entries. updateRanking numbers entries by position, moves or adds the user's row at the
 * front and calls setItems; binding then reads the range type and time type saved by that call.
 * Every row shows a nickname and a circular avatar. Row 0 adds a task button that opens
 * CreditTaskActivity, while the other rows show points on the right and a detail line chosen by
 * range type. bindRankBadge turns a place into a medal image or a number.
 */
package com.allalix.hfs.credit.rangkings.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allalix.button.YxButtonA
import com.allalix.hfs.base.BaseRecyclerAdapter
import com.allalix.hfs.credit.CreditPref
import com.allalix.hfs.credit.R
import com.allalix.hfs.credit.creditTask.activity.CreditTaskActivity
import com.allalix.hfs.credit.rangkings.eumes.RangeType
import com.allalix.hfs.credit.rangkings.eumes.TimeType
import com.allalix.utils.GlideUtil
import com.allalix.utils.ListUtils
import com.allalix.yxrequest.tasks.entity.Rankings

/**
 * desc: 我的排行
 */
class MyRankingAdapter(context: Context?) : BaseRecyclerAdapter<Rankings.RankingList, RecyclerView.ViewHolder>(context) {

    /**
     * Set by updateRanking and read during binding; before the first call rows use the week label
     * and the CLASS detail line.
     */
    private var timeType: TimeType = TimeType.WEEK
    private var rangeType: RangeType = RangeType.CLASS

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemView(holder as MyViewHolder, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(viewGroup, viewType)
    }

    fun createItemHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_my_ranking, viewGroup, false)
        return MyViewHolder(view)
    }


    /**
     * Rewrites rankingPlace on every entry and reorders myRank.rankingList itself, then hands that
     * same list to setItems. An empty list is passed on with no own row added.
     */
    fun updateRanking(myRank: Rankings, rangeType: RangeType, timeType: TimeType) {
        this.rangeType = rangeType
        this.timeType = timeType
        val list = myRank.rankingList
        if (ListUtils.isEmpty(list)) {
            setItems(list)
            return
        }

        // Places become 1 to n by list order; the negative check guards against the counter
        // wrapping past Int.MAX_VALUE.
        var i = 0
        for (ranking in list) {
            val index = i++
            if (index < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            ranking.rankingPlace = index + 1
        }
        // A place of zero or less, or greater than the list size, prepends a new row from CreditPref
        // and myRank. Any other place moves that entry to the front. With place 4 in a list of 10,
        // index 3 moves to index 0.
        if (myRank.rankingPlace <= 0 || myRank.rankingPlace > list.size) {
            //自己不在列表中，新建一条放在首位
            val myranking = Rankings.RankingList()
            myranking.avatar = CreditPref.getAvatar()
            myranking.nickName = CreditPref.getUserName()
            myranking.realName = CreditPref.getStudentName()
            myranking.rankingPlace = myRank.rankingPlace
            myranking.className = myRank.gradeName + "_" + myRank.className
            myranking.schoolName = myRank.schoolName
            myranking.pointsNumber = myRank.pointsNumber

            list.add(0, myranking)
        } else if (myRank.rankingPlace != 1) {
            //把自己排到第一位
            list.add(0, list.removeAt(myRank.rankingPlace - 1))
        }

        setItems(list)
    }


    fun bindItemView(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val myranking: Rankings.RankingList = items.get(position) as Rankings.RankingList
        bindRankBadge(holder, myranking.rankingPlace)
        // A null or empty nickname falls back to a fixed placeholder text.
        holder.nameTopText.setText(if (myranking.nickName.isNullOrEmpty()) "未设置昵称" else myranking.nickName)
        // R.drawable.bitmap_student is passed along with the avatar as the default image.
        GlideUtil.loadCircle(context, myranking.avatar, R.drawable.bitmap_student, holder.avatarImage)
        // Row 0 is the user's own row. Both branches write nameBottomText, and the button and
        // points layout are toggled on every bind because holders are recycled.
        if (position == 0) {
            holder.taskButton.visibility = View.VISIBLE
            holder.rightPointLayout.visibility = View.GONE

            //前往做任务
            holder.taskButton.setOnClickListener({
                context.run {
                    startActivity(Intent(context, CreditTaskActivity::class.java))
                }
            })

            if (TimeType.WEEK == timeType) {
                holder.nameBottomText.text = ("上周获得积分 ${myranking.pointsNumber}")
            } else {
                holder.nameBottomText.text = ("获得积分 ${myranking.pointsNumber}")
            }

        } else {

            holder.taskButton.visibility = View.GONE
            holder.rightPointLayout.visibility = View.VISIBLE

            // CLASS shows the real name, SCHOOL the class name and COUNTRY the school name. This
            // when is used as a value with no else, so a new range type will not compile here
            // until it is handled.
            val bottomMsg: CharSequence = when (rangeType) {

                RangeType.CLASS -> myranking.realName
                RangeType.SCHOOL -> "班级：${myranking.className}"
                RangeType.COUNTRY -> myranking.schoolName
            }

            holder.nameBottomText.setText(bottomMsg)
            holder.pointsText.setText("${myranking.pointsNumber}")
        }

    }

    /**
     * Places 1 to 3 get medal images and places outside 1..10000 get a fallback image; otherwise
     * text is shown, padded with a zero for 4 to 9 because 1 to 3 are caught earlier. Place 5
     * shows 05 and place 42 shows 42. Both views are reset first since the holder is recycled.
     */
    private fun bindRankBadge(holder: MyViewHolder, rank: Int) {
        holder.rankImage.visibility = View.VISIBLE
        holder.rankText.visibility = View.GONE

        if (rank == 1) {
            holder.rankImage.setImageResource(R.drawable.rank_icon_01)
        } else if (rank == 2) {
            holder.rankImage.setImageResource(R.drawable.rank_icon_02)
        } else if (rank == 3) {
            holder.rankImage.setImageResource(R.drawable.rank_icon_03)
        } else if (rank <= 0 || rank > 10000) {
            holder.rankImage.setImageResource(R.drawable.rank_icon_wsb)
        } else if (rank in 1..9) {
            holder.rankImage.visibility = View.GONE
            holder.rankText.visibility = View.VISIBLE
            holder.rankText.text = "0$rank"

        } else {
            holder.rankImage.visibility = View.GONE
            holder.rankText.visibility = View.VISIBLE
            holder.rankText.text = "$rank"

        }
    }

    /**
     * Finds the row's views once per inflated layout.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rankImage = itemView.findViewById<ImageView>(R.id.rankIv)
        val rankText = itemView.findViewById<TextView>(R.id.rankTv)
        val avatarImage = itemView.findViewById<ImageView>(R.id.avatarIv)
        val taskButton = itemView.findViewById<YxButtonA>(R.id.taskTv)
        val rightPointLayout = itemView.findViewById<LinearLayout>(R.id.rightPointLy)
        val pointsText = itemView.findViewById<TextView>(R.id.pointsTv)
        val nameTopText = itemView.findViewById<TextView>(R.id.nameTopTv)
        val nameBottomText = itemView.findViewById<TextView>(R.id.nameBottomTv)
    }
}
