/*
 * Shows a class package's detail screen as a single fragment inside a title-less container layout.
 * On first creation, onCreate reads the package type, plan id, package id, discount end, flags and
 * source label from the launching intent. After recreation it reads them from the saved bundle
 * instead, which onSaveInstanceState fills under the same keys. Only after these fields are set
 * does removeStaleFragments decide whether showPackageDetailFragment must build a new fragment
 * from them.
 */
package com.allalix.fudao.lessonplan.detail

import android.os.Bundle
import android.support.v4.app.Fragment
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageTypeV3
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.extensions.fragment.removeFragments
import com.allalix.hfs.fudao.mvp.BaseActivity

class PackageDetailActivity : BaseActivity() {

    private lateinit var packageType: ClassPackageTypeV3
    private var planId: String = ""
    private var packageId: String = ""
    private var discountEnd: Long = 0
    private var discountPrice: Int = 0
    private var fromCom: Boolean = false
    private var sourceFrom: String = "home_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_without_titlle)
        if (savedInstanceState == null) {
            // A missing extra, or one that is not a ClassPackageTypeV3, falls back to SCP, so the
            // lateinit packageType is set on both branches.
            packageType = intent.getSerializableExtra(TYPE_KEY) as? ClassPackageTypeV3 ?: ClassPackageTypeV3.SCP
            planId = intent.getStringExtra(PLAN_ID) ?: ""
            packageId = intent.getStringExtra(PACKAGE_Id) ?: ""
            discountEnd = intent.getLongExtra(DISCOUNT_END, 0)
            fromCom = intent.getBooleanExtra(FROM_COM, false)
            discountPrice = intent.getIntExtra(DISCOUNT_PRICE, 0)
            sourceFrom = intent.getStringExtra("from") ?: "home_page"
        } else {
            packageType = savedInstanceState.getSerializable(TYPE_KEY) as? ClassPackageTypeV3
                    ?: ClassPackageTypeV3.SCP
            planId = savedInstanceState.getString(PLAN_ID) ?: ""
            packageId = savedInstanceState.getString(PACKAGE_Id) ?: ""
            discountEnd = savedInstanceState.getLong(DISCOUNT_END, 0)
            fromCom = savedInstanceState.getBoolean(FROM_COM, false)
            discountPrice = savedInstanceState.getInt(DISCOUNT_PRICE, 0)
            sourceFrom = savedInstanceState.getString("from", "home_page")
                    ?: "home_page"
        }
        removeStaleFragments(supportFragmentManager.fragments)
    }


    /**
     * Writes the same keys that onCreate reads, so a recreated activity gets the saved values back
     * rather than the defaults.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putSerializable(TYPE_KEY, packageType)
        outState?.putString(PLAN_ID, planId)
        outState?.putString(PACKAGE_Id, packageId)
        outState?.putLong(DISCOUNT_END, discountEnd)
        outState?.putBoolean(FROM_COM, fromCom)
        outState?.putInt(DISCOUNT_PRICE, discountPrice)
        outState?.putString("from", sourceFrom)
    }


    /**
     * Builds the detail fragment from the current fields and adds it to contentFl under a tag
     * chosen by packageType. SCP and TCP get different tags, and any other type adds nothing.
     */
    private fun showPackageDetailFragment() {
        val fragments = BasePackageDetailFragment.newInstance(packageType, planId, packageId, discountEnd, sourceFrom)
        when (packageType) {
            ClassPackageTypeV3.SCP -> {
                fragments.let {
                    addFragment(it, R.id.contentFl, "StandardPackageDetailFragment")
                }
            }

            ClassPackageTypeV3.TCP -> {
                fragments.let {
                    addFragment(it, R.id.contentFl, "LessonPlanDetailFragment")
                }

            }

            else -> {
            }
        }

    }


    /**
     * With no existing fragments, it adds a new one. With exactly one, for example one restored
     * after recreation, it keeps it. With two or more, it removes each and adds one new fragment,
     * so the container ends with a single detail fragment.
     */
    private fun removeStaleFragments(fragments: List<Fragment>) {
        when {
            // a single existing fragment is kept as it is
            fragments.size == 1 -> {

            }
            fragments.size > 1 -> {
                fragments.forEach {
                    supportFragmentManager.removeFragments(it)
                }
                showPackageDetailFragment()
            }
            else -> {
                showPackageDetailFragment()
            }
        }
    }


    /**
     * Intent-extra and saved-state keys. The source label uses the literal key "from" instead.
     */
    companion object {
        const val TYPE_KEY = "ClassPackageType"
        const val PLAN_ID = "planId"
        const val PACKAGE_Id = "packageId"
        const val DISCOUNT_END = "discount_end"
        const val FROM_COM = "isFromCom"
        const val DISCOUNT_PRICE = "discountPrice"
    }
}
