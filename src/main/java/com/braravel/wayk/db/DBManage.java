/*
 * Runs every read and write on the two cache tables for the current user. The user id comes from
 * UserManage on each call rather than being stored, so results follow whoever is logged in at call
 * time. Course rows in course_info group media rows in media_cache_list by course id. Media rows
 * are inserted, then their download state and save path are updated by vid as downloads progress.
 * The course listing also prunes courses that have no media rows left.
 */
package com.braravel.wayk.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.braravel.wayk.media.FileCache;
import com.braravel.wayk.media.MediaCacheInfo;
import com.cydadex.library.account.UserManage;

import java.util.ArrayList;
import java.util.List;

import static com.braravel.wayk.db.DBConstants.*;

public class DBManage {
    private DBHelper dbHelper = null;
    private static DBManage dbManage;
    /**
     * Package-visible because DBHelper uses these names when creating the tables.
     */
    static String COURSE_INFO = "course_info";
    static String MEDIA_CACHE = "media_cache_list";

    private DBManage(Application application) {
        dbHelper = DBHelper.getInstance(application);
    }

    /**
     * The first Application passed builds the instance; later arguments are ignored.
     */
    public static DBManage getInstance(Application application) {
        if (dbManage == null) {
            synchronized (DBManage.class) {
                if (dbManage == null) {
                    dbManage = new DBManage(application);
                }
            }
        }
        return dbManage;
    }

    public List<MediaCacheInfo> getAllMediaCacheInfo() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        List<MediaCacheInfo> infos = new ArrayList<>();
        try {
            // The subquery counts media rows by course id only, while the outer filter keeps
            // course rows of the current user.
            cursor = db.rawQuery("select a." + CREATE_TIME + "," +
                    "a." + COURSE_ID + "," +
                    "a." + COURSE_NAME + "," +
                    "a." + COVER_IMAGE + "," +
                    "a." + MEDIA_TYPE + "," +
                    "(select count(*)from " + MEDIA_CACHE + " b  where a." + COURSE_ID + "=b." + COURSE_ID + ") as cacheCount, * from  " + COURSE_INFO + " a where a." + USER_ID + "=?", new String[]{String.valueOf(UserManage.getInstance().getUserInfo().getUserId())});
            while (cursor.moveToNext()) {
                MediaCacheInfo cacheInfo = new MediaCacheInfo();
                cacheInfo.setCreateTime(cursor.getString(cursor.getColumnIndex(CREATE_TIME)));
                cacheInfo.setCourseId(cursor.getString(cursor.getColumnIndex(COURSE_ID)));
                cacheInfo.setCourseName(cursor.getString(cursor.getColumnIndex(COURSE_NAME)));
                cacheInfo.setCoverImage(cursor.getString(cursor.getColumnIndex(COVER_IMAGE)));
                cacheInfo.setIntroduction(cursor.getString(cursor.getColumnIndex(COURSE_INTRODUCATION)));
                cacheInfo.setMediaType(cursor.getInt(cursor.getColumnIndex(MEDIA_TYPE)));
                cacheInfo.setCacheSize(cursor.getInt(cursor.getColumnIndex("cacheCount")));
                // Example: a course with cacheCount 3 is returned, while one with cacheCount 0 is
                // deleted from course_info while the cursor is still being read.
                if (cacheInfo.getCacheSize() > 0) {
                    infos.add(cacheInfo);
                } else {
                    removeCourse(cacheInfo.getCourseId());
                }
            }
        } catch (Exception e) {
            System.out.print("");
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return infos;
    }

    /**
     * The delete matches course id only, with no user filter, and leaves that course's media rows
     * untouched.
     */
    public void removeCourse(String courseId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //删除课程
        db.delete(COURSE_INFO, COURSE_ID + "=?", new String[]{courseId});

    }

    public void insertCourseInfo(MediaCacheInfo info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COURSE_ID, info.getCourseId());
        values.put(COURSE_NAME, info.getCourseName());
        values.put(MEDIA_TYPE, info.getMediaType());
        values.put(COVER_IMAGE, info.getCoverImage());
        values.put(COURSE_INTRODUCATION, info.getIntroduction());
        values.put(USER_ID, UserManage.getInstance().getUserInfo().getUserId());
        // On a unique-constraint conflict, SQLiteDatabase.insert returns -1 instead of throwing;
        // the result is ignored here, so a duplicate course id is silently skipped.
        db.insert(COURSE_INFO, null, values);
    }

    public void delMediaInfoCache() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes every course row for all users; media_cache_list is not touched.
        db.delete(COURSE_INFO, null, null);
    }

    /**************************************文件缓存信息**********************************************/
    public void insertMediaCache(FileCache resourceCacheInfo) {
        // Save path is not written here; it stays null until updateMediaFileSavePath runs for the
        // same vid. A media id already present makes the insert return -1, which is ignored.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COURSE_ID, resourceCacheInfo.getCourseId());
        values.put(VID, resourceCacheInfo.getVid());
        values.put(MEDIA_NAME, resourceCacheInfo.getMediaName());
        values.put(MEDIA_DURATION, resourceCacheInfo.getDuration());
        values.put(MEDIA_TYPE, resourceCacheInfo.getMediaType());
        values.put(MEDIA_DOWNLOAD_STATE, resourceCacheInfo.getDownloadState());
        values.put(MEDIA_ID, resourceCacheInfo.getMediaId());
        values.put(COVER_IMAGE, resourceCacheInfo.getCoverImage());
        values.put(USER_ID, UserManage.getInstance().getUserInfo().getUserId());
        db.insert(MEDIA_CACHE, null, values);
    }

    public List<FileCache> getFileCache(String courseId) {
        String sql = "select * from " + MEDIA_CACHE + " where " + COURSE_ID + "=? and " + USER_ID + "=?";
        return getCacheFileList(sql, new String[]{String.valueOf(courseId), String.valueOf(UserManage.getInstance().getUserInfo().getUserId())});
    }

    /**
     * 按照课程ID和VID移除当前用户下载的资源
     */
    public void removeVideoCache(String courseId, String vid) {
        // Only rows matching course, vid and current user are removed, so another user's copy of
        // the same vid remains.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //删除资源信息
        db.delete(MEDIA_CACHE, COURSE_ID + "=? and " + VID + "=? and " + USER_ID + "=?", new String[]{courseId, vid, UserManage.getInstance().getUserInfo().getUserId()});

    }


    public void updateDownloadState(String status, String vid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MEDIA_DOWNLOAD_STATE, status);
        // The match uses vid and user only, so every row of this user with that vid is updated
        // across all courses.
        db.update(MEDIA_CACHE, values, VID + "=? and " + USER_ID + "=?", new String[]{vid, UserManage.getInstance().getUserInfo().getUserId()});
    }

    public void updateMediaFileSavePath(String savePath, String vid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SAVE_PATH, savePath);
        // This uses the same vid-and-user match as updateDownloadState.
        db.update(MEDIA_CACHE, values, VID + "=? and " + USER_ID + "=?", new String[]{vid, UserManage.getInstance().getUserInfo().getUserId()});
    }

    public boolean isExistCache(String courseId, String mediaId) {
        Cursor cursor;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Only the row count matters; any exception, such as having no logged-in user, yields
            // false.
            cursor = db.rawQuery("select * from " + MEDIA_CACHE + " where " + COURSE_ID + "=? and " + MEDIA_ID + "=? and " + USER_ID + "=?", new String[]{String.valueOf(courseId), String.valueOf(mediaId), String.valueOf(UserManage.getInstance().getUserInfo().getUserId())});
            cursor.moveToFirst();
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                return true;
            }
        } catch (Exception e) {
            System.out.print("");
        }
        return false;
    }

    public List<FileCache> getAllDownloadingFileCache() {
        // The state is compared with the status enum's name as text. In SQL, != against NULL is
        // never true, so rows whose download_state is null are excluded too.
        String sql = "select * from " + MEDIA_CACHE + " where " + USER_ID + "=? and " + MEDIA_DOWNLOAD_STATE + "!='" + AliyunDownloadMediaInfo.Status.Complete.name() + "'";
        return getCacheFileList(sql, new String[]{String.valueOf(UserManage.getInstance().getUserInfo().getUserId())});
    }

    public List<FileCache> getAllDownloadingFileCache(String courseId) {
        // This narrows the same not-complete filter to one course.
        String sql = "select * from " + MEDIA_CACHE + " where " + USER_ID + "=? and " + MEDIA_DOWNLOAD_STATE + "!='" + AliyunDownloadMediaInfo.Status.Complete.name() + "' and "+COURSE_ID+ "=?";
        return getCacheFileList(sql, new String[]{String.valueOf(UserManage.getInstance().getUserInfo().getUserId()), String.valueOf(courseId)});
    }

    public List<FileCache> getAllDownloadErrorFiles() {
        // This selects only rows whose state text equals the Error status name.
        String sql = "select * from " + MEDIA_CACHE + " where " + USER_ID + "=? and " + MEDIA_DOWNLOAD_STATE + "='" + AliyunDownloadMediaInfo.Status.Error.name() + "'";
        return getCacheFileList(sql, new String[]{String.valueOf(UserManage.getInstance().getUserInfo().getUserId())});
    }

    /**
     * Columns are read by name, so the query must select all media_cache_list columns; the title
     * is copied from the media name rather than stored.
     */
    private List<FileCache> getCacheFileList(String sql, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<FileCache> fileCaches = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        while (cursor.moveToNext()) {
            FileCache resourceCacheInfo = new FileCache();
            resourceCacheInfo.setCourseId(cursor.getString(cursor.getColumnIndex(COURSE_ID)));
            resourceCacheInfo.setCoverImage(cursor.getString(cursor.getColumnIndex(COVER_IMAGE)));
            resourceCacheInfo.setCreateTime(cursor.getString(cursor.getColumnIndex(CREATE_TIME)));
            resourceCacheInfo.setDownloadState(cursor.getString(cursor.getColumnIndex(MEDIA_DOWNLOAD_STATE)));
            resourceCacheInfo.setDuration(cursor.getLong(cursor.getColumnIndex(MEDIA_DURATION)));
            resourceCacheInfo.setMediaId(cursor.getString(cursor.getColumnIndex(MEDIA_ID)));
            resourceCacheInfo.setMediaName(cursor.getString(cursor.getColumnIndex(MEDIA_NAME)));
            resourceCacheInfo.setSavePath(cursor.getString(cursor.getColumnIndex(SAVE_PATH)));
            resourceCacheInfo.setTitle(resourceCacheInfo.getMediaName());
            resourceCacheInfo.setMediaType(cursor.getInt(cursor.getColumnIndex(MEDIA_TYPE)));
            resourceCacheInfo.setVid(cursor.getString(cursor.getColumnIndex(VID)));
            fileCaches.add(resourceCacheInfo);
        }
        cursor.close();
        return fileCaches;
    }

}
