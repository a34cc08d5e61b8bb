/*
 * Linear easing, built as a CubicBezier initialised with the points (0, 0) and (1, 1).
 */
package com.zalteria.mommypocket.views.custom_views.lockview.Eases;

public class Linear extends CubicBezier {
    public Linear() {
        init(0, 0, 1, 1);
    }
}
