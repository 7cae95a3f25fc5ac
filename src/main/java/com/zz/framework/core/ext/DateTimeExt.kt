package com.zz.framework.core.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期格式表达式 "yyyy-MM"
 * @receiver Any 扩展的对象
 * @return String 日期格式表达式 "yyyy-MM"
 */
val Any.timeFormatStringYM : String
    get() {
        return "yyyy-MM"
    }
/**
 * 日期格式表达式 "yyyy-MM-dd"
 * @receiver Any 扩展的对象
 * @return String 日期格式表达式 "yyyy-MM-dd"
 */
val Any.timeFormatStringYMD : String
    get() {
        return "yyyy-MM-dd"
    }
/**
 * 日期时间格式表达式 "yyyy-MM-dd HH:mm:ss"
 * @receiver Any 扩展的对象
 * @return String 日期时间格式表达式 "yyyy-MM-dd HH:mm:ss"
 */
val Any.timeFormatStringYMDHMS : String
    get() {
        return "yyyy-MM-dd HH:mm:ss"
    }


/**
 * 将 字符串 转为时间戳 如果未传入日期格式表达式，则使用默认日期格式表达式：yyyy-MM-dd HH:mm:ss
 * @receiver String 扩展的字符串
 * @param format String 日期格式，如：yyyy-MM-dd HH:mm:ss
 * @return Long 返回时间戳
 */
fun String.toDateMills(format: String = timeFormatStringYMDHMS): Long {
    // A new formatter is built on each call because SimpleDateFormat is not thread-safe. Parsing
    // uses the default time zone and throws ParseException when the start of the text does not
    // match the format.
    return SimpleDateFormat(format, Locale.getDefault()).parse(this).time
}

/**
 * 将 Long 时间戳 格式化为 日期时间格式字符串 如果未传入日期格式表达式，则使用默认日期格式表达式：yyyy-MM-dd HH:mm:ss
 * @receiver Long 扩展的时间戳
 * @param format String 日期格式，如：yyyy-MM-dd HH:mm:ss
 * @return String 返回格式化后的时间
 */
fun Long.toDateString(format: String = timeFormatStringYMDHMS): String {
    // The output depends on the default time zone: 0L prints "1970-01-01 00:00:00" only in UTC.
    return SimpleDateFormat(format, Locale.getDefault()).format(Date(this))
}

/**
 * 将 Int 时间戳 格式化为 日期时间格式字符串 如果未传入日期格式表达式，则使用默认日期格式表达式：yyyy-MM-dd HH:mm:ss
 * @receiver Int 扩展的时间戳
 * @param format String 日期格式，如：yyyy-MM-dd HH:mm:ss
 * @return String 返回格式化后的时间
 */
fun Int.toDateString(format: String = timeFormatStringYMDHMS): String {
    // The Int is read as seconds since the epoch: the milliseconds of a current date overflow an Int.
    return SimpleDateFormat(format, Locale.getDefault()).format(Date(this * 1000L))
}
