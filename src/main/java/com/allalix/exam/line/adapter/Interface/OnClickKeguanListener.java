/*
 * Callback fired after an objective option tap, with the question identity and its current
 * selection.
 */
package com.allalix.exam.line.adapter.Interface;

import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import java.util.List;

public interface OnClickKeguanListener {
    void onClickOption(QuestionsAndOriginal.QuestionIdentify questionIdentify,List<String> options);
}
