/*
 * Two callbacks: an int total for the header, and a refresh notice that carries a String value.
 */
package com.zalteria.mommypocket.views.iviews;

public interface SubView {

    void subHeaderNum(int total);

    void notifySubRefresh(String value);

}
