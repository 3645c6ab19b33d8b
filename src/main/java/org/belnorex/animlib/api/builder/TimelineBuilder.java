/*
 * Fluent front end for one Timeline that tracks a time cursor in seconds. at() and after() move
 * the cursor, while animate() and call() schedule events at it. The animation sub-builder pushes
 * the cursor forward via moveCursorTo when it ends. Playback methods forward to the timeline and
 * return it rather than the builder.
 */
package org.belnorex.animlib.api.builder;

import org.belnorex.animlib.runtime.events.CallEvent;
import org.belnorex.animlib.runtime.timeline.Timeline;

public class TimelineBuilder {
    private final Timeline timeline;
    /**
     * Cursor in seconds; every setter clamps it so it never goes below 0.
     */
    private float currentTime = 0f;

    public TimelineBuilder(Timeline timeline) {
        this.timeline = timeline;
    }

    public TimelineBuilder clear() {
        timeline.clear();
        // Resets the cursor together with the events so new steps start from time 0 again.
        currentTime = 0f;
        return this;
    }

    public TimelineBuilder at(float time) {
        this.currentTime = Math.max(0f, time);
        return this;
    }

    public TimelineBuilder after(float seconds) {
        // Relative move that clamps at zero, e.g. cursor 2 with after(-5) lands at 0.
        this.currentTime = Math.max(0f, currentTime + seconds);
        return this;
    }

    public TimelineAnimationBuilder animate() {
        return new TimelineAnimationBuilder(this, timeline, currentTime);
    }

    public TimelineBuilder call(Runnable action) {
        timeline.addEvent(new CallEvent(currentTime, action));
        return this;
    }

    /**
     * Only moves forward: with the cursor at 3, moveCursorTo(2) leaves it at 3.
     */
    TimelineBuilder moveCursorTo(float time) {
        this.currentTime = Math.max(currentTime, time);
        return this;
    }

    public TimelineBuilder loop() {
        timeline.setLoop(true);
        return this;
    }

    public TimelineBuilder once() {
        timeline.setLoop(false);
        return this;
    }

    public Timeline play() {
        timeline.play();
        return timeline;
    }

    public Timeline restart() {
        timeline.restart();
        return timeline;
    }

    public Timeline pause() {
        timeline.pause();
        return timeline;
    }

    public Timeline stop() {
        timeline.stop();
        return timeline;
    }

    public Timeline build() {
        return timeline;
    }
}
