package com.braravel.wayk.entity

/**
 * Code is nullable, so callers must handle its absence. Equality depends on Code alone.
 */
data class ClassCodeTime (
        val Code: String?
)
