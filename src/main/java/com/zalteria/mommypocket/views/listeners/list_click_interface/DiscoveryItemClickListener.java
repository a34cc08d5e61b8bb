/*
 * Click callbacks for discovery list items, each keyed by theme number; the 302 callbacks add a
 * sub-item position, and the 302 sub-click also carries a user-or-source flag.
 */
package com.zalteria.mommypocket.views.listeners.list_click_interface;

import android.view.View;

public interface DiscoveryItemClickListener {

    public void theme301ItemClick(View view, int position);

    public void theme302ItemClick(View view, int position, int subposition);

    public void theme302ItemSubClick(int position, int subposition, short userOrSourceFlag);

    public void theme306ItemClick(int position, String text);

    public void theme308ItemClick(String name, int position);

    public void themeHotSearchItemCLick(String pkgname, String typeName);
}
