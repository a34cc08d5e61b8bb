/*
 * Declares no fields itself; the nested WelfareItem holds a name, logo and url.
 */
package com.zalteria.model.rest.bean;

public class WelfareDTO {

    public static class WelfareItem {
        public String name;
        public String logo;
        public String url;
    }
}
