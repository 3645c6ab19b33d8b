/*
 * Tracks time inside a duration, advanced by update and read as 0..1 progress. ONCE and PING_PONG
 * count completed cycles against repeatCount, which defaults to 1, and then set finished; after
 * that update does nothing until reset. LOOP never finishes.
 */
package org.belnorex.animlib.runtime.animation;

public class Animation {

    private final float duration;
    private float time;
    private boolean forward = true;
    private final AnimMode mode;

    private boolean finished = false;
    private int repeatCount = 1;
    private int currentRepeat = 0;

    public Animation(float duration, AnimMode mode) {
        // A negative duration becomes 0. Then every update hits the bound, and getProgress reports
        // 1.
        this.duration = Math.max(0, duration);
        this.mode = mode;
    }

    public void update(float delta) {
        if (finished) return;

        if (forward) time += delta;
        else time -= delta;

        // Reaching the bound it moves towards triggers the mode's handling; any overshoot is
        // dropped, not carried into the next cycle.
        if (time >= duration || (!forward && time <= 0)) {
            switch (mode) {
                case ONCE -> {
                    currentRepeat++;
                    if (currentRepeat >= repeatCount) {
                        time = duration;
                        finished = true;
                    } else {
                        // With repeats left, ONCE restarts from 0 instead of finishing.
                        time = 0;
                    }
                }
                case LOOP -> {
                    time = 0f;
                }
                case PING_PONG -> {
                    // Only the end of the backward leg counts as a cycle, so one repeat is a full
                    // there-and-back that finishes at progress 0.
                    if (!forward) {
                        currentRepeat++;
                        if (currentRepeat >= repeatCount) {
                            finished = true;
                            time = 0f;
                            return;
                        }
                    }
                    forward = !forward;
                    // Pins any overshoot to the bound; with duration 1 and time 1.03, this sets
                    // time to 1 and switches to running backward.
                    time = Math.max(0f, Math.min(time, duration));
                }
            }
        }
    }

    public float getProgress() {
        // Avoids dividing by zero.
        if (duration == 0f) return 1f;
        return Math.max(0f, Math.min(1f, time / duration));
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Counts below 1 become 1.
     */
    public void setRepeatCount(int count) {
        this.repeatCount = Math.max(1, count);
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Leaves repeatCount unchanged, so the same repeat setting applies after a reset.
     */
    public void reset() {
        time = 0f;
        finished = false;
        forward = true;
        currentRepeat = 0;
    }
}
