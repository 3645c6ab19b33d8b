/*
 * Base for timeline entries: Timeline calls update with consecutive windows, seek for jumps, and
 * reset on stop or loop wrap.
 */
package org.belnorex.animlib.runtime.timeline;

public abstract class TimelineEvent {

    private final float startTime;

    public TimelineEvent(float startTime) {
        // Negative starts become 0.
        this.startTime = Math.max(0f, startTime);
    }

    public float getStartTime() {
        return startTime;
    }

    public abstract void update(float previousTime, float currentTime);

    public abstract void seek(float timelineTime);

    public abstract float getEndTime();

    public abstract void reset();
}
