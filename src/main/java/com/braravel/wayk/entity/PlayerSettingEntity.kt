/*
 * Carries four strings that Gson fills from the JSON keys AppId, AppName, PlayDomain and
 * PushDomain.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

data class PlayerSettingEntity(@SerializedName("AppId") val appId:String,@SerializedName("AppName") val appName:String,@SerializedName("PlayDomain") val playDomain:String,@SerializedName("PushDomain") val pushDomain:String)
