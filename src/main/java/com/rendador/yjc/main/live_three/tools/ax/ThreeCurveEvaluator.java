/*
 * Gives an animator the point at fraction t between its start and end values, bending the path
 * toward the two stored control points; a new PointF is allocated on every call.
 */
package com.rendador.yjc.main.live_three.tools.ax;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Cubic Bezier evaluator with two fixed control points.
 */
public class ThreeCurveEvaluator implements TypeEvaluator<PointF> {
    private final PointF mControlP1;
    private final PointF mControlP2;

    public ThreeCurveEvaluator(PointF controlP1, PointF controlP2) {
        mControlP1 = controlP1;
        mControlP2 = controlP2;
    }

    @Override
    public PointF evaluate(float t, PointF p0, PointF p3) {
        PointF pointF = new PointF();

        // The weights are (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3; at t=0.5 they are 0.125, 0.375,
        // 0.375 and 0.125, and t=0 or t=1 returns p0 or p3 exactly.
        pointF.x = (float) Math.pow(1 - t, 3) * p0.x + (float) Math.pow(1 - t, 2) * 3 * t * mControlP1.x
                + (float) Math.pow(t, 2) * ((1 - t) * 3) * mControlP2.x + (float) Math.pow(t, 3) * p3.x;

        pointF.y = (float) Math.pow(1 - t, 3) * p0.y + (float) Math.pow(1 - t, 2) * 3 * t * mControlP1.y
                + ((1 - t) * 3) * t * t * mControlP2.y + (float) Math.pow(t, 3) * p3.y;

        return pointF;
    }
}
