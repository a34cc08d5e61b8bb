package com.zalteria.mommypocket.views.custom_views.animator;

import android.animation.TypeEvaluator;

/**
 * Gives the point at fraction t between two steps of an AnimatorPath: along the Bezier curve of a
 * curve step, or straight from start to end otherwise.
 */
public class PathEvaluator implements TypeEvaluator<PathPoint> {

    @Override
    public PathPoint evaluate(float t, PathPoint startValue, PathPoint endValue) {
        float x, y;
        if (endValue.mOperation == PathPoint.CUBIC) {
            float u = 1 - t;
            x = u * u * u * startValue.mX + 3 * u * u * t * endValue.mControl0X
                    + 3 * u * t * t * endValue.mControl1X + t * t * t * endValue.mX;
            y = u * u * u * startValue.mY + 3 * u * u * t * endValue.mControl0Y
                    + 3 * u * t * t * endValue.mControl1Y + t * t * t * endValue.mY;
        } else {
            x = startValue.mX + t * (endValue.mX - startValue.mX);
            y = startValue.mY + t * (endValue.mY - startValue.mY);
        }
        return PathPoint.at(x, y);
    }
}
