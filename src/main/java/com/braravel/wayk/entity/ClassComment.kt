package com.braravel.wayk.entity

/**
 * Every field is non-null. Equality and hashCode compare all seven, including ReviewAuditState.
 */
data class ClassComment (
        val Id: String,
        val UserAccountName: String,
        val ReviewContent: String,
        val CreateTime: String,
        val ReviewRate: Double,
        val HeadImage: String,
        val ReviewAuditState: Int
)
