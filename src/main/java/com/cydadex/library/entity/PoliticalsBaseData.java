/*
 * Wrapper that only holds a list of political-status options, each option a type, text and value
 * triple kept in the nested static bean.
 */
package com.cydadex.library.entity;

import java.util.List;

/**
 * 政治面貌基础参数
 */
public class PoliticalsBaseData {

    /**
     * Null until set; the list is stored and returned without copying, so changes made through the
     * getter affect this object.
     */
    private List<PoliticalsBean> Politicals;

    public List<PoliticalsBean> getPoliticals() {
        return Politicals;
    }

    public void setPoliticals(List<PoliticalsBean> Politicals) {
        this.Politicals = Politicals;
    }

    /**
     * Static nested, so beans can be created without an outer instance.
     */
    public static class PoliticalsBean {
        /**
         * Type : Zzmm
         * Text : 中共党员
         * Value : 中共党员
         */

        private String Type;
        private String Text;
        private String Value;

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
