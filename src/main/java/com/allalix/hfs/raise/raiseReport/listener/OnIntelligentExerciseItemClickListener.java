/*
 * Callback receiving the list position and the IntelligentExerciseCountItem model of a clicked
 * intelligent exercise entry.
 */
package com.allalix.hfs.raise.raiseReport.listener;

import com.allalix.yxrequest.raise.entity.IntelligentExerciseCountItem;

public interface OnIntelligentExerciseItemClickListener {
    void onIntelligentExerciseItemClick(int position, IntelligentExerciseCountItem model);
}
