/*
 * Adds up the bytes of every file under a folder by recursing into subfolders, then scales the
 * total to the largest unit below 1024 and rounds it for display.
 */
package com.braravel.wayk.services;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的计算
 */
public class DataCleanManager {

    /**
     * 文件夹（含子文件夹）的大小，格式化为B、KB、MB、GB
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // A null folder, a plain file or an unreadable folder gives no listing and counts as 0.
        File[] files = file == null ? null : file.listFiles();
        if (files != null) {
            for (File item : files) {
                size += item.isDirectory() ? getFolderSize(item) : item.length();
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Bytes have no decimals and larger units keep two. For example, 1536 becomes 1.5 after
        // one division, which prints as "1.50KB", while 500 stays "500B". Anything over 1024 GB
        // stays in GB.
        return new BigDecimal(size).setScale(i == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
