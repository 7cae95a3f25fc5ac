package com.zz.framework.core.utils.permission

/**
 * 权限申请结果属性
 * @property name String 权限名称
 * @property granted Boolean 是否授权
 * @property shouldShowRequestPermission Boolean 是否应该申请权限
 * @constructor 申请权限结果属性构造函数
 */
data class Permission(
    var name: String,
    var granted: Boolean,
    var shouldShowRequestPermission: Boolean
)
