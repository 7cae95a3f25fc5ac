/*
 * Resolves app folders on external storage and in the cache, creating them on demand. It also
 * turns a Uri into a file path: file Uris directly, document-provider Uris by decoding their
 * document id, and other content Uris by querying the _data column.
 */
package com.braravel.wayk.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {

    /** 应用在SD卡上的根目录 */
    private static final String ROOT = "Qxu";

    /**
     * SD卡是否挂载
     */
    public static boolean isExternalExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡上应用目录下的文件夹（不存在时创建），返回其路径
     */
    public static String getFilesDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), ROOT + File.separator + name);
        // The path is returned whether or not the folders could be made.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 应用缓存目录下的文件夹（不存在时创建），SD卡可用时用外部缓存目录
     */
    public static String getCacheFilesDir(Context context, String name) {
        // Falls back to internal cache when external storage is not mounted or the app has no
        // external cache folder.
        File cache = isExternalExist() && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(cache, name);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 由Uri得到文件的绝对路径（file、媒体库和文档Uri）
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (AndroidUtils.isKitKatOrLater() && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids look like "<type>:<rest>", so split[0] is the type or volume and
            // split[1] the remainder.
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the part after the colon is used. The path is built under the primary
                // external storage directory.
                return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // Some download ids carry the path itself. "raw:/x/y.pdf" yields "/x/y.pdf".
                    return docId.substring(4);
                }
                // Otherwise the id must be numeric. A non-numeric id throws NumberFormatException
                // out of this method.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Any type other than video or audio is looked up in the images table. An id with
                // no colon has no split[1] and throws.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // Document Uris from any other provider resolve to null.
            return null;
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // try-with-resources closes the cursor. A null cursor, an empty result or any query error
        // yields null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
