// Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart, not served by Maven Central).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations. Each curve maps the elapsed fraction of an animation (0 to 1)
 * to the drawn fraction (0 to 1).
 */
public class Easing {

    /**
     * A curve usable as an animator's interpolator.
     */
    public interface EasingFunction extends TimeInterpolator {
    }

    /**
     * Circular ease-out: fast at the start, slowing to a stop, sqrt(1 - (t - 1)^2).
     */
    public static final EasingFunction EaseOutCirc = input -> {
        float t = input - 1f;
        return (float) Math.sqrt(1f - t * t);
    };
}
