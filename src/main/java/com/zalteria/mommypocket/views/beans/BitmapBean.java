package com.zalteria.mommypocket.views.beans;

import java.io.Serializable;

/**
 * A picture shown in a picture viewer, by its address.
 */
public class BitmapBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
