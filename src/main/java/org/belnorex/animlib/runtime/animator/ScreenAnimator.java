/*
 * Owns a list of AnimatedValues and advances them together. create builds and registers a value,
 * add registers one that already exists, and each tick updates every value by the same delta in
 * insertion order and then drops any that report finished. A LOOP value never finishes, so it
 * stays until clear.
 */
package org.belnorex.animlib.runtime.animator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.belnorex.animlib.core.Time;
import org.belnorex.animlib.runtime.animation.AnimMode;
import org.belnorex.animlib.runtime.animation.AnimatedValue;

public class ScreenAnimator {

    private final List<AnimatedValue> values = new ArrayList<>();

    public AnimatedValue create(float start,
                                float end,
                                float duration,
                                AnimMode mode,
                                Function<Float, Float> easing) {

        AnimatedValue v = new AnimatedValue(start, end, duration, mode, easing);
        values.add(v);
        return v;
    }

    /**
     * Duplicates are not checked, so a value added twice is updated twice per tick.
     */
    public void add(AnimatedValue value) {
        values.add(value);
    }

    public List<AnimatedValue> getValues() {
        // A read-only view over the live list, so it shows values added or removed later.
        return Collections.unmodifiableList(values);
    }

    public void clear() {
        values.clear();
    }

    public void tick() {
        // Uses the global Time delta, so Time.update must run first each frame; otherwise the
        // previous delta is applied again.
        tick(Time.getDelta());
    }

    public void tick(float delta) {
        Iterator<AnimatedValue> it = values.iterator();
        while (it.hasNext()) {
            AnimatedValue v = it.next();
            v.update(delta);
            if (v.isFinished()) {
                // Removing through the iterator lets finished values drop out during the loop
                // without a ConcurrentModificationException.
                it.remove();
            }
        }
    }
}
