// Stand-in for JD Kepler's AsyncInitListener (the SDK is not served).
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
