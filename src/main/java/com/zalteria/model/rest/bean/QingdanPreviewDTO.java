/*
 * Serializable holder of a bill id and the list of MarkDTO goods that go with it.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class QingdanPreviewDTO implements Serializable {
    public List<MarkDTO> goodList;
    public String billId;
}
