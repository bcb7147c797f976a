/*
 * Callback receiving the list position and the ErrorExerciseCountItem model of a clicked error
 * exercise entry.
 */
package com.allalix.hfs.raise.raiseReport.listener;

import com.allalix.yxrequest.raise.entity.ErrorExerciseCountItem;

public interface OnErrorExerciseItemClickListener {
    void onErrorExerciseItemClick(int position, ErrorExerciseCountItem model);
}
