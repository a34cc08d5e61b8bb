/*
 * Callbacks that report either initialization success or a network error.
 */
package com.zalteria.mommypocket.views.iviews;

public interface InitialzeView {

    void initSuccess();

    void netWorkError();
}
