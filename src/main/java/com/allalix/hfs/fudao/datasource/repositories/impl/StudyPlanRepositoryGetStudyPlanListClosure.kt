/*
 * Rebuilds each study plan's allPackages list from its modes. A plan with no modes gets a single
 * SCP package carrying the plan's id and class progress. Otherwise every mode is tagged TCP and
 * ordered with "冲刺" first, then "同步", then all others. Each group keeps its original order. Null
 * data leaves the result unchanged.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageTypeV3
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Mode
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlan

internal object StudyPlanRepositoryGetStudyPlanListClosure : (HfsResult<List<StudyPlan>>) -> Unit {
    override fun invoke(it: HfsResult<List<StudyPlan>>) {
        it.data?.forEach {
            var modeChongci = arrayListOf<Mode>()
            var modeTongbu = arrayListOf<Mode>()
            var modeQita = arrayListOf<Mode>()
            var otherModes = arrayListOf<Mode>()
            // A null modes list and an empty one are treated the same way.
            if (it.modes.isNullOrEmpty()) {
                otherModes.add(Mode(packageType = ClassPackageTypeV3.SCP, biaozhunId = it.id, biaozhunClassProgress = it.classProgress))
            } else {
                it.modes!!.forEach {
                    // This mutates the Mode objects themselves, so the plan's modes list sees the
                    // TCP tag too.
                    it.packageType = ClassPackageTypeV3.TCP
                    when(it.mode){
                        "同步" ->modeTongbu.add(it)
                        "冲刺" ->modeChongci.add(it)
                        else ->modeQita.add(it)
                    }
                }
                // The order of these three calls sets the display order; for example, modes [同步,
                // 其他, 冲刺] become [冲刺, 同步, 其他].
                otherModes.addAll(modeChongci)
                otherModes.addAll(modeTongbu)
                otherModes.addAll(modeQita)
            }

            // Replaces any earlier allPackages value instead of appending to it.
            it.allPackages = otherModes
        }
    }

}
