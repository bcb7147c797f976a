package com.allalix.hfs.fudao.mvp

/** A server reply's code and message. */
interface BaseResult {
    var code: Int
    var msg: String
}
