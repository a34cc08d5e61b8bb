/*
 * Holds a category's id, name, isgoods flag, _userId and markCount.
 */
package com.zalteria.model.rest.bean;

public class OthersCatrgoryDTO {
    public String categoryId;
    public String categoryName;
    public int isgoods; //1 好物收藏夹
    public String _userId;
    public int markCount;
}
