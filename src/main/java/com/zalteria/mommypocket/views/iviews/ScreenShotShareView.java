/*
 * One callback that reports a share upload's outcome as an int code.
 */
package com.zalteria.mommypocket.views.iviews;

public interface ScreenShotShareView {

    void uploadShareResponse(int code);

}
