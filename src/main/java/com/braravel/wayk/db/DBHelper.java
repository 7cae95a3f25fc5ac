/*
 * Opens the local video_cache.db and creates both cache tables the first time a database is
 * requested. DBManage reaches it through getInstance and calls getWritableDatabase, which runs
 * onCreate once on a fresh file. Table names come from DBManage and column names from DBConstants,
 * so these definitions must match the queries there.
 */
package com.braravel.wayk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import static com.braravel.wayk.db.DBConstants.*;

class DBHelper extends SQLiteOpenHelper {

    private static DBHelper dbHelper;

    private static final String DB_NAME = "video_cache.db";//创建的数据库名

    private static final int VERSION = 1;            //表的结构发生变化时，改变数据库的版本

    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * The first caller's context builds the single instance; later calls ignore their argument and
     * return that same helper.
     */
    public static DBHelper getInstance(Context context) {
        if (null == dbHelper) {
            synchronized (DBHelper.class) {
                if (null == dbHelper) {
                    dbHelper = new DBHelper(context);
                }
            }
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        // COURSE_ID is UNIQUE across all users here, so a second row with an existing course id is
        // rejected whichever user inserts it.
        sb.append("create table " + DBManage.COURSE_INFO + " (id integer primary key autoincrement,");
        sb.append(USER_ID + " text,");
        sb.append(COURSE_NAME + " text,");
        sb.append(COURSE_INTRODUCATION + " text,");
        sb.append(MEDIA_TYPE + " INTEGER,");
        // Inserts never set this column, so SQLite fills it at insert time with the device's local
        // time.
        sb.append(CREATE_TIME + " datetime default (datetime('now', 'localtime')),");
        sb.append(COURSE_ID + " text UNIQUE,");
        sb.append(COVER_IMAGE + " text )");
        db.execSQL(sb.toString());

        sb = new StringBuffer();
        // Media rows reference a course only by the course id text; there is no foreign key, so
        // deleting a course leaves its media rows in place.
        sb.append("create table " + DBManage.MEDIA_CACHE + " (id integer primary key autoincrement,");
        sb.append(USER_ID + " text,");
        sb.append(COURSE_ID + " text,");
        sb.append(VID + " text,");
        sb.append(SAVE_PATH + " text,");
        sb.append(MEDIA_NAME + " text,");
        sb.append(MEDIA_DURATION + " INTEGER,");
        sb.append(MEDIA_TYPE + " INTEGER,");
        sb.append(MEDIA_DOWNLOAD_STATE + " text,");
        sb.append(CREATE_TIME + " datetime default (datetime('now', 'localtime')),");
        // MEDIA_ID is unique table-wide, so caching the same media id twice keeps only the first
        // row.
        sb.append(MEDIA_ID + " text UNIQUE,");
        sb.append(COVER_IMAGE + " text )");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
