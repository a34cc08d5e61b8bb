/*
 * Wraps a list of ranking categories, each with a name, an int rank type, a header picture and its
 * own list of PingdaoDTO entries.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class DtkCategoryDTO implements Serializable{

    public List<DtkCategoryListDTO> list;

    public static class DtkCategoryListDTO implements Serializable {
        public String headPic;
        public int rankType;
        public String name;
        public List<PingdaoDTO> listPindao;
    }
}
