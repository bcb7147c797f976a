/*
 * Hosts one study-plan fragment, chosen by the serializable "type" extra. That extra counts as SCP
 * when it is missing or is not a ClassPackageTypeV3. For SCP it reads the name, subject, count and
 * id extras into fields, then puts them under the same keys in the arguments of
 * StandardStudyFragment. For any other type it reads the "tcpMode" Mode and passes it on to
 * PlanStudyFragment. Intent extras are read on every onCreate, but arguments are built only when a
 * new fragment is added.
 */
package com.allalix.fudao.lessonplan.studyPlan

import android.os.Bundle
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.studyPlan.noPlan.StandardStudyFragment
import com.allalix.fudao.lessonplan.studyPlan.plan.PlanStudyFragment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageTypeV3
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Mode
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

class StudyPlanActivity : BaseActivity() {
    /**
     * Stays null for SCP, and also when "tcpMode" is missing or not a Mode; in that case
     * PlanStudyFragment gets a null value under that key.
     */
    private var tcpMode: Mode? = null

    private var scpName: String = ""
    private var scpSubject: String = ""
    /**
     * Falls back to 0 when the intent has no "scpCount" extra.
     */
    private var scpCount: Int = 0
    private var scpId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_without_titlle)
        val intent = intent
        // The safe cast turns a missing or wrong-typed extra into null, so an intent with no
        // "type" is handled as SCP.
        val type = (intent.getSerializableExtra("type") as? ClassPackageTypeV3)?: ClassPackageTypeV3.SCP
        if (type == ClassPackageTypeV3.SCP) {
            // SCP intents need "scpName", "scpSubject" and "scpId", because a missing string extra
            // is null and these fields are non-null Strings.
            scpName = intent.getStringExtra("scpName")
            scpSubject = intent.getStringExtra("scpSubject")
            scpCount = intent.getIntExtra("scpCount", 0)
            scpId = intent.getStringExtra("scpId")
        } else {
            // This branch covers every type except SCP, not only TCP.
            tcpMode = (intent.getSerializableExtra("tcpMode") as? Mode)
        }
        // Only SCP and TCP add a fragment; any other type leaves the container empty.
        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            when (type) {
                ClassPackageTypeV3.SCP -> {
                    addFragment(StandardStudyFragment().apply {
                        arguments = Bundle().apply {
                            putString("scpName", scpName)
                            putString("scpSubject", scpSubject)
                            putInt("scpCount", scpCount)
                            putString("scpId", scpId)
                        }
                    }, R.id.contentFl, "StandardStudyFragment")
                }
                ClassPackageTypeV3.TCP -> {
                    addFragment(PlanStudyFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("tcpMode", tcpMode)
                        }
                    }, R.id.contentFl, "PlanStudyFragment")
                }
                else -> {
                }
            }
        }
    }
}
