/*
 * Parses strings to Int, returning 0 on any parse failure, with a wrapper that Java can call.
 */
package com.braravel.wayk.activity.live.ext

/**
 * String 转换 成int，如果出错默认为0;
 */
fun String.getInt(): Int {
    return try {
        this.toInt()
    } catch (e: Exception) {
        0
    }
}

@JvmName("intOf") fun getInt(value: String): Int = value.getInt()
