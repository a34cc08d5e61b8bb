/*
 * Wraps a listMyPindao list of TagItem entries, which is null until assigned.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class MyOtherTagDTO {
    public List<TagItem> listMyPindao;
}
