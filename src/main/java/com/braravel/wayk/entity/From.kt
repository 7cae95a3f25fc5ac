package com.braravel.wayk.entity

/**
 * Every flag is required, because none has a default value.
 */
data class From(
    val ShowAdd:Boolean,
    val ShowAddCart:Boolean,

    val ShowNewOrder:Boolean,
    val ShowReNewOrder:Boolean,

    val ShowPrice:Boolean,
    val ShowScore:Boolean
)
