/*
 * Collects the settings for one tweened float and, on end(), schedules it on the timeline. The
 * settings are start and end values, duration, easing, repeat mode and a setter. end() wraps them
 * in an AnimatedValue that pushes each updated value to the setter, adds it as an AnimationEvent
 * at the start time captured from the parent builder, and returns the parent with its cursor
 * advanced past the animation. Settings can be chained in any order, but bind must precede end.
 */
package org.belnorex.animlib.api.builder;

import java.util.function.Consumer;
import java.util.function.Function;

import org.belnorex.animlib.runtime.animation.AnimMode;
import org.belnorex.animlib.runtime.animation.AnimatedValue;
import org.belnorex.animlib.runtime.animation.animation.Easing;
import org.belnorex.animlib.runtime.events.AnimationEvent;
import org.belnorex.animlib.runtime.timeline.Timeline;

public class TimelineAnimationBuilder {
    private final TimelineBuilder parent;
    private final Timeline timeline;
    /**
     * Fixed at construction from the parent's cursor at the moment animate() was called, so cursor
     * changes made afterwards do not shift this animation.
     */
    private final float startTime;

    /**
     * Both endpoints default to 0 when from() or to() is never called.
     */
    private float from;
    private float to;
    private float duration = 1f;

    private AnimMode mode = AnimMode.ONCE;
    /**
     * Without easeInOut() or easeOut() the value changes linearly over the duration.
     */
    private Function<Float, Float> easing = Easing::linear;

    private Consumer<Float> setter;

    public TimelineAnimationBuilder(TimelineBuilder parent, Timeline timeline, float startTime) {
        this.parent = parent;
        this.timeline = timeline;
        this.startTime = startTime;
    }

    public TimelineAnimationBuilder from(float value) {
        this.from = value;
        return this;
    }

    public TimelineAnimationBuilder to(float value) {
        this.to = value;
        return this;
    }

    public TimelineAnimationBuilder duration(float seconds) {
        // Negative input is clamped, e.g. duration(-2) stores 0, so end() then advances the parent
        // cursor only to startTime.
        this.duration = Math.max(0f, seconds);
        return this;
    }

    public TimelineAnimationBuilder easeInOut() {
        this.easing = Easing::easeInOut;
        return this;
    }

    public TimelineAnimationBuilder easeOut() {
        this.easing = Easing::easeOut;
        return this;
    }

    public TimelineAnimationBuilder loop() {
        this.mode = AnimMode.LOOP;
        return this;
    }

    public TimelineAnimationBuilder pingPong() {
        this.mode = AnimMode.PING_PONG;
        return this;
    }

    public TimelineAnimationBuilder bind(Consumer<Float> setter) {
        this.setter = setter;
        return this;
    }

    public TimelineBuilder end() {
        if (setter == null) {
            throw new IllegalStateException("TimelineAnimationBuilder.bind(...) must be called before end().");
        }

        // Pushes every updated value to the bound setter
        AnimatedValue val = new AnimatedValue(from, to, duration, mode, easing) {
            @Override
            public void update(float delta) {
                super.update(delta);
                if (setter != null) setter.accept(get());
            }
        };

        timeline.addEvent(new AnimationEvent(startTime, val));
        // The cursor moves by one duration even for LOOP or PING_PONG, so the next step starts
        // after the first cycle. Example: start at 1s, duration 0.5 puts the cursor at 1.5s.
        return parent.moveCursorTo(startTime + duration);
    }
}
