/*
 * Shows one row per School in a RecyclerView, displaying only its name. The two overrides pass
 * their work to the public helpers inflateViewHolder and bindSchoolItem, and the base adapter
 * holds the item list.
 */
package com.allalix.user.bind.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allalix.hfs.base.BaseRecyclerAdapter
import com.allalix.user.R
import com.allalix.yxrequest.regions.entity.School

class SearchSchoolAdapter(context: Context, list: MutableList<School>? = null) : BaseRecyclerAdapter<School, RecyclerView.ViewHolder>(context, list) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is valid because onCreateViewHolder only ever creates this ViewHolder type.
        bindSchoolItem(holder as ViewHolder, position)
    }

    fun inflateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        val view = layoutInflater.inflate(R.layout.item_bind_search_school, viewGroup,
                false)
        return ViewHolder(view)
    }

    fun bindSchoolItem(myViewHolder: ViewHolder, position: Int) {
        // The base class binding runs before the name is set, and the row's data is read from the
        // base adapter's items.
        super.onBindViewHolder(myViewHolder, position)
        val school = items[position]
        myViewHolder.schooNameTv.text = school.name

    }


    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup runs lazily once per holder and is then cached, so later rebinds of a
         * recycled row skip findViewById.
         */
        val schooNameTv by lazy<TextView> { itemView.findViewById(R.id.schoolNameTv) }

    }

}
