package com.zalteria.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The two Otto buses of the app: the data bus carries results from the rest and database sources
 * to the presenters, the UI bus carries events between screens. Subscribers update views, so a
 * post made on another thread is handed on to the main thread.
 */
public class BusProvider {

    private static final Bus DATA_BUS = new MainThreadBus("data");
    private static final Bus UI_BUS = new MainThreadBus("ui");

    public static Bus getDataBusInstance() {
        return DATA_BUS;
    }

    public static Bus getUiBusInstance() {
        return UI_BUS;
    }

    private static class MainThreadBus extends Bus {

        private final Handler handler = new Handler(Looper.getMainLooper());

        MainThreadBus(String name) {
            super(ThreadEnforcer.ANY, name);
        }

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadBus.super.post(event);
                    }
                });
            }
        }
    }
}
