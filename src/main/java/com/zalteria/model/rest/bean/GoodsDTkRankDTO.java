/*
 * Holds one subdivision entry: an int id plus its rank, name and title strings.
 */
package com.zalteria.model.rest.bean;

public class GoodsDTkRankDTO {
    public int subdivisionId;
    public String subdivisionRank;
    public String subdivisionName;
    public String subdivisionTitle;
}
