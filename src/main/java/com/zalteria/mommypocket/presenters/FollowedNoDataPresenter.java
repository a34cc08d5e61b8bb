/*
 * A Presenter whose only method, getData, has an empty body.
 */
package com.zalteria.mommypocket.presenters;

import com.zalteria.mommypocket.presenters.base.Presenter;

public class FollowedNoDataPresenter extends Presenter {

    public void getData(){
    }


}
