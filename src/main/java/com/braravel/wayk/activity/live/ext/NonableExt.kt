/*
 * Null-defaulting helpers: null becomes an empty string, 0 or false, and any other value passes
 * through, using toString for the string form. The JvmName wrappers expose them to Java callers.
 */
package com.braravel.wayk.activity.live.ext

/**
 * 扩展orNull，类似于可空类型，如果为空则返回空的String
 */
fun Any?.getNonNullString(): String {
    if (this == null) {
        return ""
    }
    // Non-null values use their own toString, so 5 gives "5".
    return this.toString()
}

/**
 * 扩展Null，类似于可空类型，如果为空则返回0
 */
fun Int?.getNonNullInt(): Int {
    if (this == null) {
        return 0
    }
    return this
}

/**
 * 扩展Null，类似于可空类型，如果为空则返回false
 */
fun Boolean?.getNonBoolean(): Boolean {
    if (this == null) {
        return  false
    }
    return this
}

/** The same helpers in the plain-function and property forms their callers use. */
@JvmName("nonNullStringOf") fun getNonNullString(value: Any?): String = value.getNonNullString()

@JvmName("nonBooleanOf") fun getNonBoolean(value: Boolean?): Boolean = value.getNonBoolean()

@get:JvmName("nonNullStringValue") val Any?.nonNullString: String get() = getNonNullString()
