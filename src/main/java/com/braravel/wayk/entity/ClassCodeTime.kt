/*
 * Holds a single Gson-mapped JSON field, "Code", which may be null.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

data class ClassCodeTime (
        @SerializedName("Code") val code: String?
)
