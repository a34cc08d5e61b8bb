package com.zalteria.model.rest.bean;

import java.util.List;

/**
 * The yellow notice bars (黄条) of one place in the app, told apart by type.
 */
public class ListAppHuangTiaoDTO {
    public int type;
    public List<ListAppHuangTiaoItemDTO> huangtiaoList;
}
