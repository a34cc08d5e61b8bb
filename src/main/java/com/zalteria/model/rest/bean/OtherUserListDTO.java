/*
 * Wraps a freeList of OtherUserDTO entries, which is null until assigned.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class OtherUserListDTO {
    public List<OtherUserDTO> freeList;
}
