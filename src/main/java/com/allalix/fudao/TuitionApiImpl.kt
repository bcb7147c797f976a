/*
 * Implements TuitionApi as an ARouter route, handing out the tuition module's fragments and
 * payment screens. Most methods build a fragment and pass it configuration, either as an argument
 * bundle or as plain fields set after construction. The payment paths set two RefreshConfig flags
 * when a purchase finishes, so payment and period-purchase screens know to reload. startPayment
 * chooses between a separate activity and a nested child fragment based on screen orientation.
 */
package com.allalix.fudao

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import com.dravotec.bussiness.account.StudentAccountFragment
import com.dravotec.bussiness.account.payment.GoodsPaymentActivity
import com.dravotec.bussiness.account.payment.PaymentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.api.tuition.TuitionApi
import com.allalix.fudao.bussiness.RefreshConfig
import com.allalix.fudao.bussiness.account.credit.CreditDetailFragmentForPad
import com.allalix.fudao.bussiness.account.lessonperiod.LessonPeriod4PhoneFragment
import com.allalix.fudao.bussiness.account.lessonperiod.LessonPeriodFragment
import com.allalix.fudao.bussiness.account.payment.GoodsPaymentFragment
import com.allalix.fudao.bussiness.account.payment.PaymentFragment
import com.allalix.fudao.bussiness.account.payment.PaymentInfo
import com.allalix.fudao.bussiness.account.studybean.BuyDoudouFragment
import com.allalix.fudao.bussiness.account.studybean.SurplusDoudouFragment
import com.allalix.fudao.bussiness.account.tuition.TuitionFragment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.extensions.fragment.replaceChildFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.isPortrait
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.withArguments

@Route(path = "/fd_tuition/default")
class TuitionApiImpl : TuitionApi {

    override fun newPurchaseFragment(activity: Activity, onFinish: () -> Unit): Fragment {
        // Both purchase entry points pass the same PaymentInfo(5000f, true). This completion
        // lambda sets both refresh flags before calling onFinish, so anything reacting to onFinish
        // already sees them set.
        return PaymentFragment.newInstance(activity, PaymentInfo(5000f, true)) {
            RefreshConfig.isPaymentNeedRefresh = true
            RefreshConfig.isBuyPeriodFragmentNeedRefresh = true
            onFinish()
        }
    }

    /**
     * Unlike newPurchaseFragment, this opens a separate PaymentActivity and sets no refresh flags
     * itself.
     */
    override fun showPurchaseDialog(requireActivity: Activity) {
        requireActivity.startActivity(PaymentActivity.createIntent(requireActivity, PaymentInfo(5000f, true)))
    }

    override fun startPayment(fragment: Fragment, containerId: Int, studyB: GoodsInfo) {
        fragment.apply {
            // Portrait starts GoodsPaymentActivity with the goods under keyPeriodPackage and sets
            // no refresh flags here. Landscape nests GoodsPaymentFragment among this fragment's
            // children in containerId instead.
            if (requireContext().isPortrait()) {
                val pairs = arrayOf("keyPeriodPackage" to studyB)
                requireActivity().startActivity<GoodsPaymentActivity>(*pairs)
            } else {
                replaceChildFragmentWithAnimation(GoodsPaymentFragment().withArguments(
                        "keyPeriodPackage" to studyB, "key_container_id" to containerId
                ).apply {
                    // On finish, the refresh flags are set and the host fragment's child back
                    // stack is popped.
                    onFinishListener = {
                        RefreshConfig.isPaymentNeedRefresh = true
                        RefreshConfig.isBuyPeriodFragmentNeedRefresh = true
                        fragment.childFragmentManager.popBackStack()
                    }
                }, containerId)
            }
        }
    }

    /**
     * The container id travels in the argument bundle. The two booleans are plain fields set after
     * construction, so they are not part of the bundle.
     */
    override fun newLessonPeriodFragment(containerId: Int, fromAppointment: Boolean, showSecond: Boolean): Fragment {
        val fragment = LessonPeriodFragment().withArguments(
                "EXTRA_CONTAINER_ID" to containerId
        )
        fragment.isFromAppointmentActivity = fromAppointment
        fragment.isShowSecond = showSecond
        return fragment
    }

    /**
     * The phone variant receives only the container id and sets no appointment or second-view
     * flags.
     */
    override fun newLessonPeriod4PhoneFragment(containerId: Int): Fragment {
        val fragment = LessonPeriod4PhoneFragment().withArguments(
                "EXTRA_CONTAINER_ID" to containerId
        )
        return fragment
    }

    override fun newTuitionFragment(containerId: Int, fromAppointment: Boolean): Fragment {
        return TuitionFragment.newInstance(containerId, fromAppointment)
    }

    /**
     * The optional class is passed straight through to BuyDoudouFragment.newInstance.
     */
    override fun newBuyDoudouFragment(clazz: Class<*>?): Fragment {
        return BuyDoudouFragment.newInstance(clazz)
    }

    /**
     * The callback is handed to SurplusDoudouFragment.newInstance unchanged.
     */
    override fun newCallbackFragment(function: () -> Unit): Fragment {
        return SurplusDoudouFragment.newInstance(function)
    }

    /**
     * The home fragment is the pad credit-detail screen, created with no arguments.
     */
    override fun newHomeFragment(): Fragment {
        return CreditDetailFragmentForPad()
    }

    /**
     * StudentAccountFragment is configured through property assignments, with no argument bundle.
     */
    override fun newStudentAccountFragment(replaceId: Int, showBack: Boolean, comeFromAppointment: Boolean): Fragment {
        val fragment = StudentAccountFragment()
        fragment.replaceId = replaceId
        fragment.isShowBack = showBack
        fragment.comeFromAppointment = comeFromAppointment
        return fragment
    }

    /**
     * This implementation does no initialization and ignores the context.
     */
    override fun init(context: Context?) {
    }
}
