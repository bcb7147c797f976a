/*
 * One method that implementers use to open a chat screen from two strings.
 */
package com.allalix.fudao

interface ChatNavigator {
    fun showChatScreen(fragManager:String,target_id:String)
}
