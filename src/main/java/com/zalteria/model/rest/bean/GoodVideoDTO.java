/*
 * Serializable wrapper whose nested ModelBean holds a video URL and a thumbnail; model is null
 * until it is assigned.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class GoodVideoDTO implements Serializable {
    public ModelBean model;

    public static class ModelBean implements Serializable {
        public String videoUrl;
        public String thumbnail;
    }
}
