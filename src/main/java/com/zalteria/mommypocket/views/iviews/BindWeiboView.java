/*
 * Callbacks a view implements to learn a bind succeeded, with name and result.
 */
package com.zalteria.mommypocket.views.iviews;

public interface BindWeiboView {

    void bindSuccess(String name,String result);
}
