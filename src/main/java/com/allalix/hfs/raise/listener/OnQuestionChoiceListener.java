/*
 * Callback interface with a no-argument method run after an option is chosen.
 */
package com.allalix.hfs.raise.listener;

/**
 * 选择选项后的回调函数
 */

public interface OnQuestionChoiceListener {
    public void onChoice();
}
