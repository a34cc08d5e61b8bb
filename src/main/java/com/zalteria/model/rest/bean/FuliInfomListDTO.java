/*
 * A list of entries, each one a title paired with an Android URL.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class FuliInfomListDTO {
    public List<FuliInfomDTO> list;

    public static class FuliInfomDTO {
        public String title;
        public String androidUrl;
    }
}
