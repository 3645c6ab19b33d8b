package org.belnorex.animlib.runtime.animation.animation;

/**
 * Easing curves over progress 0..1; each gives 0 at 0 and 1 at 1.
 *
 * <p>The general presets {@link #easeIn}, {@link #easeOut} and {@link #easeInOut} are the cubic
 * curves.
 */
public final class Easing {
    private static final float PI = (float) Math.PI;
    /** How far back curves pull before they move on. */
    private static final float BACK = 1.70158f;
    private static final float ELASTIC_PERIOD = (float) (2.0 * Math.PI / 3.0);
    private static final float BOUNCE = 7.5625f;
    private static final float BOUNCE_STEP = 2.75f;

    private Easing() {
    }

    public static float linear(float t) {
        return t;
    }

    public static float easeIn(float t) {
        return cubicIn(t);
    }

    public static float easeOut(float t) {
        return cubicOut(t);
    }

    public static float easeInOut(float t) {
        return cubicInOut(t);
    }

    public static float sineIn(float t) {
        return 1f - (float) Math.cos(t * PI / 2f);
    }

    public static float sineOut(float t) {
        return (float) Math.sin(t * PI / 2f);
    }

    public static float sineInOut(float t) {
        return (1f - (float) Math.cos(t * PI)) / 2f;
    }

    public static float quadIn(float t) {
        return t * t;
    }

    public static float quadOut(float t) {
        return 1f - (1f - t) * (1f - t);
    }

    public static float quadInOut(float t) {
        // Each half is a quadratic that meets the other at 0.5.
        return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
    }

    public static float cubicIn(float t) {
        return t * t * t;
    }

    public static float cubicOut(float t) {
        float u = 1f - t;
        return 1f - u * u * u;
    }

    public static float cubicInOut(float t) {
        float u = 1f - t;
        return t < 0.5f ? 4f * t * t * t : 1f - 4f * u * u * u;
    }

    public static float backIn(float t) {
        // Dips below 0 early on before it speeds towards 1.
        return (BACK + 1f) * t * t * t - BACK * t * t;
    }

    public static float backOut(float t) {
        // Mirror of backIn: overshoots past 1 late on and settles back.
        return 1f - backIn(1f - t);
    }

    public static float elasticOut(float t) {
        if (t <= 0f) return 0f;
        if (t >= 1f) return 1f;
        // A sine swing past 1 and back, damped exponentially towards 1.
        return (float) (Math.pow(2.0, -10.0 * t) * Math.sin((t * 10f - 0.75f) * ELASTIC_PERIOD)) + 1f;
    }

    public static float bounceIn(float t) {
        return 1f - bounceOut(1f - t);
    }

    public static float bounceOut(float t) {
        // Four parabolic hops, each lower than the one before, the last landing on 1.
        if (t < 1f / BOUNCE_STEP) {
            return BOUNCE * t * t;
        }
        if (t < 2f / BOUNCE_STEP) {
            t -= 1.5f / BOUNCE_STEP;
            return BOUNCE * t * t + 0.75f;
        }
        if (t < 2.5f / BOUNCE_STEP) {
            t -= 2.25f / BOUNCE_STEP;
            return BOUNCE * t * t + 0.9375f;
        }
        t -= 2.625f / BOUNCE_STEP;
        return BOUNCE * t * t + 0.984375f;
    }
}
