/*
 * Upload form of one option group: its group type and the chosen tags.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class CustomOptionItemUploadDTO {
    public int groupType;
    public List<Integer> groupOption; //选中的 tagId
}
