/*
 * Column names shared by DBHelper's table definitions and DBManage's queries, pulled in by static
 * import. USER_ID, COURSE_ID, MEDIA_TYPE, CREATE_TIME and COVER_IMAGE appear in both tables.
 */
package com.braravel.wayk.db;

interface DBConstants {
    String VID = "vid";
    String MEDIA_ID = "media_id";
    String MEDIA_NAME = "media_name";
    String MEDIA_DURATION = "media_duration";
    String MEDIA_TYPE = "mediaType";
    String MEDIA_DOWNLOAD_STATE = "download_state";
    String SAVE_PATH = "save_path";

    String USER_ID = "userId";
    String COURSE_NAME = "courseName";
    String COURSE_INTRODUCATION = "courseIntroducation";
    String CREATE_TIME = "createTime";
    String COURSE_ID = "courseId";
    String COVER_IMAGE = "coverImage";

}
