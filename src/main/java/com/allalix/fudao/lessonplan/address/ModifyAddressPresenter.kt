/*
 * Loads a flat list of areas from the user data source, groups it into province, city and district
 * levels, and feeds those levels to a three-column picker. loadAreaData fills the lists and then
 * asks the view to show the picker, which gets its options from getPickerOptions. Confirming a
 * selection stores the chosen names and lids and shows the address text. saveDeliveryInfo copies
 * those names into the delivery info before submitting it.
 */
package com.allalix.fudao.lessonplan.address

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Citys
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DeliveryInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.widget.picker.PickerOptions

class ModifyAddressPresenter(override val view: ModifyAddressContract.View,
                             private val userDataSource: UserDataSource = kodein.instance())
    : ModifyAddressContract.Presenter {


    /**
     * These three lists run in parallel: options2Items[i] holds the cities of province
     * options1Items[i], and options3Items[i][j] holds the districts of that city. The picker reads
     * all three with the same selected positions.
     */
    private val options1Items = ArrayList<Citys>()
    private val options2Items = ArrayList<ArrayList<Citys>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<Citys>>>()

    /**
     * These stay empty until a picker selection is confirmed. saveDeliveryInfo treats a non-empty
     * province as the sign that a selection was made.
     */
    private var province = ""
    private var city = ""
    private var district = ""
    private var lids = ""

    override fun getPickerOptions(): PickerOptions {
        return if (options1Items.isNotEmpty()) {
            PickerOptions(view.context(), "选择常驻地区",
                    OnOptionsSelectListener { options1, options2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        val provinceText = options1Items[options1].pickerViewText
                        val cityText = options2Items[options1][options2].pickerViewText
                        val districtText = options3Items[options1][options2][options3].pickerViewText
                        province = provinceText
                        city = cityText
                        district = districtText
                        val address = "" + provinceText + cityText + districtText
                        val lidsBuilder = StringBuilder()
                        lidsBuilder.append(options1Items[options1].lid).append(",")
                                .append(options2Items[options1][options2].lid).append(",")
                        // Equal lids mean the city was listed as its own district. For example,
                        // province 10 with city 20 gives "10,20,", while a real district 30 gives
                        // "10,20,30".
                        if (options2Items[options1][options2].lid != options3Items[options1][options2][options3].lid) {
                            lidsBuilder.append(options3Items[options1][options2][options3].lid)
                        }
                        lids = lidsBuilder.toString()
                        view.setAddress(address)
                    },
                    options1Items,
                    options2Items,
                    options3Items,
                    view.decorView
            )
        } else {
            // Before area data is loaded, the picker gets one empty entry and a listener that does
            // nothing.
            PickerOptions(view.context(), "选择常驻地区",
                    OnOptionsSelectListener { options1, options2, options3, v -> },
                    arrayListOf(""),
                    view.decorView)
        }
    }

    override fun loadAreaData() {
        view.showProgress("正在加载")
        // The lists are filled inside map, so they are ready by the time onNext calls
        // showAreaPicker. On an unsuccessful response they stay empty.
        val flowable = userDataSource.getCitys().map {
            if (it.success) buildAreaLists(it.data!!)
            it
        }
        flowable.uiSubscribeBy(onError = {
            view.toast("数据解析失败")
        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.toast(it.msg)
        }, onNext = {
            view.showAreaPicker()
        })

    }

    override fun isAreaLoaded(): Boolean {
        return options1Items.isNotEmpty()
    }

    override fun saveDeliveryInfo(deliveryInfo: DeliveryInfo) {
        view.showProgress()
        // Without a picker selection, the region fields already in deliveryInfo are kept.
        if (province.isNotEmpty()) {
            deliveryInfo.province = province
            deliveryInfo.city = city
            deliveryInfo.district = district
        }
        val flowable = userDataSource.submitDeliveryInfo(deliveryInfo)
        flowable.uiSubscribeBy(
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                },
                onNext = {
                    view.onModifySuccess(deliveryInfo)
                }
        )
    }

    /**
     * Groups the flat list by parentId, keeping first-seen order, and treats entries with parentId
     * 1 as provinces. A province's lid keys its cities, and a city's lid keys its districts. The
     * !! calls require a parentId 1 group and at least one city for every province.
     */
    private fun buildAreaLists(list: List<Citys>) {
        val groupByMap = LinkedHashMap<Int, ArrayList<Citys>>()
        list.forEach {
            val groupList = groupByMap[it.parentId]
            if (groupList == null) {
                groupByMap[it.parentId] = arrayListOf(it)
            } else {
                groupList.add(it)
            }
        }
        options1Items.addAll(groupByMap[1]!!)
        options1Items.forEach {
            val cities = groupByMap[it.lid]!!
            val districtLists = ArrayList<ArrayList<Citys>>()
            cities.forEach {
                val districts = groupByMap[it.lid]
                if (districts != null) {
                    districtLists.add(districts)
                } else {
                    // A city with no children stands in as its own single district, so every city
                    // has at least one third-column entry.
                    districtLists.add(arrayListOf(it))
                }
            }
            options2Items.add(cities)
            options3Items.add(districtLists)
        }
    }

}
