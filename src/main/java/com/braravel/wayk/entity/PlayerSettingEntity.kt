package com.braravel.wayk.entity

/**
 * All four strings are non-null and must be given at construction.
 */
data class PlayerSettingEntity(val AppId:String,val AppName:String,val PlayDomain:String,val PushDomain:String)
