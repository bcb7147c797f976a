/*
 * Declares a single callback that moves on to the next question.
 */
package com.allalix.fudao.homework.homework.question.photo

interface NextQuestionNavigator {
    fun next()
}
