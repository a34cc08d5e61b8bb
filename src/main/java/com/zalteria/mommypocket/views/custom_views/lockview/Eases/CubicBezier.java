package com.zalteria.mommypocket.views.custom_views.lockview.Eases;

/**
 * An easing curve given by the two control points of a cubic Bezier from (0,0) to (1,1), as CSS
 * gives them; subclasses call init with their points.
 */
public abstract class CubicBezier {

    private float x1, y1, x2, y2;

    protected void init(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * The eased value at time t (0 to 1): t is turned into the curve's parameter by bisection on
     * x, and y is returned.
     */
    public float getOffset(float t) {
        float low = 0, high = 1, s = t;
        for (int i = 0; i < 30; i++) {
            s = (low + high) / 2;
            if (bezier(s, x1, x2) < t)
                low = s;
            else
                high = s;
        }
        return bezier(s, y1, y2);
    }

    private static float bezier(float s, float p1, float p2) {
        float u = 1 - s;
        return 3 * u * u * s * p1 + 3 * u * s * s * p2 + s * s * s;
    }
}
