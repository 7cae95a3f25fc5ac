package com.zz.framework.core.utils.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

/**
 * 运行时权限申请
 * requestPermission asks for the permissions not yet granted; the result is handed to the callbacks once
 * the activity forwards onRequestPermissionsResult here.
 * @property activity Activity 申请权限的界面
 */
class KPermission(private val activity: Activity) {
    private var granted: ((Boolean) -> Unit)? = null
    private var denied: ((Permission) -> Unit)? = null

    /**
     * @param permissions 要申请的权限
     * @param granted 申请结束时回调，全部授权为 true
     * @param denied 每个被拒绝的权限回调一次
     */
    fun requestPermission(permissions: Array<String>, granted: (Boolean) -> Unit, denied: (Permission) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            granted(true)
            return
        }
        this.granted = granted
        this.denied = denied
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val granted = this.granted ?: return
        val denied = this.denied
        this.granted = null
        this.denied = null
        var all = permissions.isNotEmpty()
        permissions.forEachIndexed { i, name ->
            if (grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED) {
                all = false
                denied?.invoke(Permission(name, false,
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, name)))
            }
        }
        granted(all)
    }

    companion object {
        private const val REQUEST_CODE = 0x4b50
    }
}
