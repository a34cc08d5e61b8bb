/*
 * The outer class holds no fields; only its nested OptionBean carries data.
 */
package com.zalteria.model.rest.bean;

public class DiaoChaOptionDTO {

    public static class OptionBean {
        public int id;
        public String name;
        public boolean select;
    }
}
