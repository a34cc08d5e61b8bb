/*
 * Serializable wrapper around a single URL string.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class VideoGoodsUrlDTO implements Serializable {
    public String videoGoodsUrl;
}
