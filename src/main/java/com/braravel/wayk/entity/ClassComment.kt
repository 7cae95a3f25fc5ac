/*
 * Maps one comment JSON object, whose keys are capitalised, onto Kotlin properties through Gson's
 * SerializedName annotations.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

/**
 * Times stay raw strings, and reviewAuditState is an unparsed integer code.
 */
data class ClassComment (
        @SerializedName("Id") val id: String,
        @SerializedName("UserAccountName") val userAccountName: String,
        @SerializedName("ReviewContent") val reviewContent: String,
        @SerializedName("CreateTime") val createTime: String,
        @SerializedName("ReviewRate") val reviewRate: Double,
        @SerializedName("HeadImage") val headImage: String,
        @SerializedName("ReviewAuditState") val reviewAuditState: Int
)
