package com.zalteria.mommypocket.common;

import android.content.Context;

/**
 * Work that waits for the user to log in: MainPresenter queues it and runs it after the login,
 * on the main thread when mainThread is set, else on a worker.
 */
public abstract class LoginTask implements Runnable {
    public Context context;
    public boolean mainThread;

    public LoginTask setContext(Context context) {
        this.context = context;
        return this;
    }

    public LoginTask setMainThread(boolean mainThread) {
        this.mainThread = mainThread;
        return this;
    }
}
