/*
 * A list of DayMarkDTO entries with a total count and a score string.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PingCeInfoDTO implements Serializable {
    public ArrayList<DayMarkDTO> list;
    public int total;
    public String score;
}
