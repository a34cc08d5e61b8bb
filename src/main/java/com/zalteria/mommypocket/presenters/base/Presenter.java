package com.zalteria.mommypocket.presenters.base;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.ZalteriaApplication;

/**
 * Base of the presenters: the screen they serve, and start/stop, which register them on the data
 * bus for the rest sources' responses and take them off again.
 */
public class Presenter {

    protected Activity context;
    protected Gson gson = new Gson();

    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    public boolean checkLogin() {
        return ZalteriaApplication.checkLogin();
    }
}
