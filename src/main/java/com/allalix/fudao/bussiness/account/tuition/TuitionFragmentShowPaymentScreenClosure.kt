/*
 * Shows payment for an amount and bill id, chosen by orientation: portrait starts a separate
 * activity, any other orientation swaps a payment fragment into the host layout. In the fragment
 * case, isFromAppointment decides both where the fragment is placed and how its completion
 * callback leaves it, so the two branches must stay paired.
 */
package com.allalix.fudao.bussiness.account.tuition

import com.dravotec.bussiness.account.payment.PaymentActivity
import com.allalix.fudao.bussiness.RefreshConfig
import com.allalix.fudao.bussiness.account.payment.PaymentFragment
import com.allalix.fudao.bussiness.account.payment.PaymentInfo
import com.allalix.hfs.fudao.extensions.fragment.replaceChildFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.fragment.replaceFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.isPortrait

/**
 * Opens the payment screen: as an activity in portrait mode, otherwise as a fragment
 * placed into the container given by the fragment's arguments.
 */
internal class TuitionFragmentShowPaymentScreenClosure(private val fragment: TuitionFragment)
    : (Float, Boolean, String) -> Unit {
    override fun invoke(amount: Float, isShowDialog: Boolean, analysesBillId: String) {
        if (fragment.requireContext().isPortrait()) {
            fragment.startActivity(PaymentActivity.createIntent(
                    fragment.requireActivity(),
                    PaymentInfo(amount, isShowDialog, analysesBillId = analysesBillId)))
        } else {
            val paymentFragment = PaymentFragment.newInstance(
                    fragment.requireActivity(),
                    PaymentInfo(amount, isShowDialog, analysesBillId = analysesBillId)) {
                // The completion callback marks the payment and period-purchase screens for
                // refresh, then undoes the navigation the same way it was done below.
                RefreshConfig.isPaymentNeedRefresh = true
                RefreshConfig.isBuyPeriodFragmentNeedRefresh = true
                if (fragment.isFromAppointment) {
                    fragment.parentFragment?.activity?.onBackPressed()
                } else {
                    fragment.parentFragment?.parentFragment?.childFragmentManager?.popBackStack()
                }
            }
            if (fragment.isFromAppointment) {
                // Needs arguments holding EXTRA_CONTAINER_ID, and arguments!! throws if there are
                // none. If a parent in the ?. chain is null, the transaction is silently skipped.
                fragment.parentFragment?.activity?.replaceFragmentWithAnimation(
                        paymentFragment, fragment.arguments!!.getInt("EXTRA_CONTAINER_ID"))
            } else {
                // Unlike the activity branch, this one tags the transaction with the fragment's
                // simple class name.
                fragment.parentFragment?.parentFragment?.replaceChildFragmentWithAnimation(
                        paymentFragment, fragment.arguments!!.getInt("EXTRA_CONTAINER_ID"), paymentFragment.javaClass.simpleName)
            }
        }
    }

}
