/*
 * Drives one AnimatedValue from timeline time: update turns the timeline window into local time,
 * clamps it to the animation's duration and feeds only the difference, while seek resets the value
 * and applies the local time in one step.
 */
package org.belnorex.animlib.runtime.events;

import org.belnorex.animlib.runtime.animation.AnimatedValue;
import org.belnorex.animlib.runtime.timeline.TimelineEvent;

public class AnimationEvent extends TimelineEvent {

    private final AnimatedValue value;

    public AnimationEvent(float startTime, AnimatedValue value) {
        super(startTime);
        this.value = value;
    }

    @Override
    public void update(float previousTime, float currentTime) {

        float prevLocal = previousTime - getStartTime();
        float currLocal = currentTime - getStartTime();

        if (currLocal < 0f) {
            value.reset();
            return;
        }

        // Crossing the start resets the value and counts only the part after it, e.g. start 2 and
        // window 1.5 to 2.4 give a step of 0.4.
        if (prevLocal < 0f) {
            value.reset();
            prevLocal = 0f;
        }

        float duration = value.getAnimation().getDuration();

        // Clamping stops steps past the end: with duration 1, a local window of 0.8 to 1.5 gives a
        // step of 0.2.
        float clampedPrev = Math.min(prevLocal, duration);
        float clampedCurr = Math.min(currLocal, duration);

        float delta = clampedCurr - clampedPrev;

        // A zero-length animation never gets a positive step, so the else branch feeds it 0
        // instead.
        if (delta > 0f && !value.isFinished()) {
            value.update(delta);
        }
        else if (duration == 0f && currLocal >= 0f && !value.isFinished()) {
            value.update(0f);
        }
    }
    @Override
    public void seek(float timelineTime) {

        value.reset();
        float localTime = timelineTime - getStartTime();

        if (localTime < 0f)
            return;

        value.update(Math.min(localTime, value.getAnimation().getDuration()));
    }

    @Override
    public float getEndTime() {
        return getStartTime() + value.getAnimation().getDuration();
    }

    @Override
    public void reset() {
        value.reset();
    }
}
