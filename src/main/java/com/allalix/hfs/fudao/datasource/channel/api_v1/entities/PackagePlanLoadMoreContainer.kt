/*
 * Bundles a mode string, a list of books and a string-keyed map of point snapshots, all empty by
 * default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PackagePlanLoadMoreContainer(
    val mode:String = "",
    val books: List<Book> = listOf(),
    val pointMap: HashMap<String, PointSnapshot> = hashMapOf()
):Parcelable, Serializable
