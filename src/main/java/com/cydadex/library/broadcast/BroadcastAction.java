/*
 * String keys for broadcast actions that refresh a comment list or grade info.
 */
package com.cydadex.library.broadcast;

public class BroadcastAction {

    public static final String UPDATE_COMMEND_LIST="action.update.comment.list";

    public static final String UPDATE_GRADE_INFO="action.update.grade.info";

}
