package com.zalteria.mommypocket.views.custom_views.animator;

/**
 * One step of an AnimatorPath: a move to (mX, mY) or a cubic Bezier curve to it from the previous
 * point through two control points.
 */
public class PathPoint {

    public static final int MOVE = 0;
    public static final int CUBIC = 1;

    public final float mX, mY;
    public final float mControl0X, mControl0Y, mControl1X, mControl1Y;
    public final int mOperation;

    private PathPoint(int operation, float x, float y, float c0X, float c0Y, float c1X, float c1Y) {
        mOperation = operation;
        mX = x;
        mY = y;
        mControl0X = c0X;
        mControl0Y = c0Y;
        mControl1X = c1X;
        mControl1Y = c1Y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y, 0, 0, 0, 0);
    }

    public static PathPoint curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        return new PathPoint(CUBIC, x, y, c0X, c0Y, c1X, c1Y);
    }

    /**
     * A point the animator hands out between two steps.
     */
    public static PathPoint at(float x, float y) {
        return new PathPoint(MOVE, x, y, 0, 0, 0, 0);
    }
}
