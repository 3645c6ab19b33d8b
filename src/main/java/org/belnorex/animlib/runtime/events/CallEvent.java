/*
 * Runs an action once when playback crosses its start time, and the called flag keeps it from
 * firing twice.
 */
package org.belnorex.animlib.runtime.events;

import org.belnorex.animlib.runtime.timeline.TimelineEvent;

public class CallEvent extends TimelineEvent {

    private final Runnable action;
    private boolean called = false;

    public CallEvent(float startTime, Runnable action) {
        super(startTime);
        this.action = action;
    }

    @Override
    public void update(float previousTime, float currentTime) {

        // Both bounds are inclusive, so windows 0.5 to 1 and then 1 to 1.5 both touch a start of
        // 1, and called blocks the second run.
        if (!called &&
                previousTime <= getStartTime() &&
                currentTime >= getStartTime()) {

            called = true;
            action.run();
        }
    }

    @Override
    public void seek(float timelineTime) {
        // Seeking to or past the start marks the action as fired without running it.
        called = timelineTime >= getStartTime();
    }

    @Override
    public float getEndTime() {
        return getStartTime();
    }

    @Override
    public void reset() {
        called = false;
    }
}
