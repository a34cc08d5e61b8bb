package com.zalteria.mommypocket.views.custom_views.scroll_recycler_view;

/**
 * 适用于 ScrollRecyclerView 的 RightData 列表的 item<br>
 * 供 ScrollRecyclerView 相关类使用时, 数据类型要求<br>
 */
public abstract class ScrollRecyclerBaseBean {



    /**
     * @return string type tag.
     */
    public abstract String tagStr();

    /**
     * @return long type tag.
     */
    public abstract long tagInt();

}
