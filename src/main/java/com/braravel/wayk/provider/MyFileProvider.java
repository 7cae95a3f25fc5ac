package com.braravel.wayk.provider;

import android.support.v4.content.FileProvider;

/**
 * Description：自定义的临时权限提供者，用于安装APK时提供文件访问权限
 */
public class MyFileProvider extends FileProvider {
}
