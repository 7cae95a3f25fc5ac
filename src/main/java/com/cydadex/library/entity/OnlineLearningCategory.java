/*
 * Plain data holder for one online learning category, with a GUID, a number, a parent number, a
 * display name and an integer type, each read and written only through its getter and setter, with
 * no checks or derived values.
 */
package com.cydadex.library.entity;

public class OnlineLearningCategory {

    private String CourseTypeGuid;

    public String getCourseTypeGuid() {
        return CourseTypeGuid;
    }

    public void setCourseTypeGuid(String courseTypeGuid) {
        CourseTypeGuid = courseTypeGuid;
    }


    /**
     * Nothing here links one category object to another; a parent relation exists only as the
     * CourseParentNum string.
     */
    private String CourseNum;
    private String CourseParentNum;
    private String CourseTypeName;
    /**
     * A primitive int, so an object whose type was never set reports 0 rather than null.
     */
    private int CourseType;

    public String getCourseNum() {
        return CourseNum;
    }

    public void setCourseNum(String courseNum) {
        CourseNum = courseNum;
    }

    public String getCourseParentNum() {
        return CourseParentNum;
    }

    public void setCourseParentNum(String courseParentNum) {
        CourseParentNum = courseParentNum;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        CourseTypeName = courseTypeName;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }
}
