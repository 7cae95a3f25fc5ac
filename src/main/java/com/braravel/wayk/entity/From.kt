/*
 * Holds six Boolean flags that Gson fills from the JSON keys named in each @SerializedName, such
 * as ShowPrice and ShowScore; it carries no logic.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

data class From(
    @SerializedName("ShowAdd") val showAdd:Boolean,
    @SerializedName("ShowAddCart") val showAddCart:Boolean,

    @SerializedName("ShowNewOrder") val showNewOrder:Boolean,
    @SerializedName("ShowReNewOrder") val showReNewOrder:Boolean,

    @SerializedName("ShowPrice") val showPrice:Boolean,
    @SerializedName("ShowScore") val showScore:Boolean
)
