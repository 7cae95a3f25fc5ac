/*
 * Mutable tree node for education-period choices, carrying an id, a display name, an integer sort
 * key, a string value and an optional list of child nodes of the same type, so a whole hierarchy
 * hangs off one root object.
 */
package com.cydadex.library.entity;

import java.util.List;

/**
 * 学历申明实体类
 */
public class PeriodDeclare {

    /**
     * Id : e0a54305-5e75-4af7-a436-7c3688a875fe
     * Name : 小学
     * SortNumber : 1
     * Value : 1
     */

    private String Id;
    private String Name;
    private int SortNumber;
    private String Value;
    /**
     * Stored and returned by reference, and null until setChildren is called, so code walking the
     * tree has to handle both null and empty lists.
     */
    private List<PeriodDeclare> children;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(int SortNumber) {
        this.SortNumber = SortNumber;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public List<PeriodDeclare> getChildren() {
        return children;
    }

    public void setChildren(List<PeriodDeclare> children) {
        this.children = children;
    }
}
