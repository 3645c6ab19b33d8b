/*
 * Eases a float between start and end: each update advances an Animation, passes its 0..1 progress
 * through the easing function, and interpolates from the result.
 */
package org.belnorex.animlib.runtime.animation;

import java.util.function.Function;

public class AnimatedValue {
    protected float start;
    protected float end;
    protected float value;
    protected Animation animation;
    protected Function<Float, Float> easing;

    public AnimatedValue(float start, float end, float duration, AnimMode mode, Function<Float, Float> easing) {
        this.start = start;
        this.end = end;
        // The value stays at start until the first update.
        this.value = start;
        this.animation = new Animation(duration, mode);
        this.easing = easing;
    }

    public void update(float delta) {
        animation.update(delta);
        // The eased progress is not clamped, so an easing that returns 1.2 with start 0 and end 10
        // gives 12.
        float progress = easing.apply(animation.getProgress());
        value = lerp(start, end, progress);
    }

    public boolean isFinished() {
        return animation.isFinished();
    }

    protected float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    public float get() {
        return value;
    }

    public Animation getAnimation() {
        return animation;
    }

    /**
     * Puts the value back to start at once instead of waiting for the next update.
     */
    public void reset() {
        animation.reset();
        value = start;
    }
}
