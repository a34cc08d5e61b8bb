package com.zalteria.mommypocket.views.custom_views.animator;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A path for an ObjectAnimator to follow with a PathEvaluator: a start point and cubic Bezier
 * curves from it.
 */
public class AnimatorPath {

    private final ArrayList<PathPoint> mPoints = new ArrayList<>();

    public void moveTo(float x, float y) {
        mPoints.add(PathPoint.moveTo(x, y));
    }

    /**
     * A curve from the last point to (x, y) through the control points (c0X, c0Y) and (c1X, c1Y).
     */
    public void thirdBesselCurveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        mPoints.add(PathPoint.curveTo(c0X, c0Y, c1X, c1Y, x, y));
    }

    public Collection<PathPoint> getPoints() {
        return mPoints;
    }
}
