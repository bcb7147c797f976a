/*
 * Callback interface that receives an int state once multiple-choice selection happens.
 */
package com.allalix.hfs.raise.listener;

/**
 * 多选选择后的回调函数
 */

public interface OnMultipleChoiceSelectedListener {
    public void onMultipleChoiceSelected(int state);
}
