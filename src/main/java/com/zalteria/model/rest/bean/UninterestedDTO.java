/*
 * Serializable record pairing a goods id with feedback text.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class UninterestedDTO implements Serializable {
    public int id;
    public int userId;
    public int platform;
    public long numIid;
    public String uninterested;
    public String feedback;
}
