/*
 * Plays a list of TimelineEvents sorted by start time: update advances the clock by a delta and
 * hands each event the same from/to window, wrapping and resetting the events when looping, while
 * seek jumps directly by calling each event's seek. Duration is recomputed from the events on
 * every call.
 */
package org.belnorex.animlib.runtime.timeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Timeline {

    private float time = 0f;
    private boolean playing = false;
    private boolean loop = false;

    private final List<TimelineEvent> events = new ArrayList<>();

    /* ===================== EVENTS ===================== */

    public Timeline addEvent(TimelineEvent e) {
        events.add(e);
        // The list is re-sorted after each add, so events are updated in start order, and equal
        // starts keep their insertion order.
        events.sort(Comparator.comparing(TimelineEvent::getStartTime));
        return this;
    }

    public Timeline clear() {
        events.clear();
        time = 0f;
        playing = false;
        return this;
    }

    /* ===================== UPDATE ===================== */

    public void update(float delta) {

        if (!playing || delta <= 0f)
            return;

        float duration = getDuration();

        // With no events, or only events ending at 0, playback stops.
        if (duration <= 0f) {
            playing = false;
            return;
        }

        float remaining = delta;

        while (remaining > 0f) {

            float nextTime = time + remaining;

            if (nextTime < duration) {

                advance(time, nextTime);
                time = nextTime;
                return;
            }

            // достигли конца внутри этого delta
            float segmentDelta = duration - time;

            // Looping example: duration 3, time 2.5 and delta 1.2 advance from 2.5 to 3, reset the
            // events, then the next pass advances from 0 to 0.7.
            if (segmentDelta > 0f)
                advance(time, duration);

            remaining -= Math.max(segmentDelta, 0f);

            if (!loop) {
                // одноразово — просто остановить
                time = duration;
                playing = false;
                return;
            }

            // looping

            // сбрасываем АНИМАЦИИ
            resetEvents();

            // If time was already at the end, the leftover delta is dropped after the wrap.
            time = 0f;

            // защита от бесконечного цикла, если время уже было в конце
            if (segmentDelta == 0f)
                break;
        }
    }

    /**
     * Every event gets the full window whatever its own start, and each event clips the window
     * itself.
     */
    private void advance(float from, float to) {

        for (TimelineEvent e : events) {
            e.update(from, to);
        }
    }

    /* ===================== TIME CONTROL ===================== */

    public float getDuration() {

        float max = 0f;

        for (TimelineEvent e : events)
            max = Math.max(max, e.getEndTime());

        return max;
    }

    public List<TimelineEvent> getEvents() {
        return Collections.unmodifiableList(events);
    }

    public float getTime() {
        return time;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLooping() {
        return loop;
    }

    public Timeline play() {
        playing = true;
        return this;
    }

    public Timeline pause() {
        playing = false;
        return this;
    }

    /**
     * Unlike pause, stop rewinds to 0 and resets every event.
     */
    public Timeline stop() {
        playing = false;
        time = 0f;
        resetEvents();
        return this;
    }

    public Timeline restart() {
        stop();
        play();
        return this;
    }

    /**
     * Events are sought rather than updated, so CallEvent actions that are skipped do not run.
     */
    public Timeline seek(float t) {

        // просто ставим время БЕЗ прогона
        time = Math.max(0f, Math.min(t, getDuration()));

        for (TimelineEvent e : events)
            e.seek(time);

        return this;
    }

    public Timeline setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    /* ===================== INTERNAL ===================== */

    private void resetEvents() {
        events.forEach(TimelineEvent::reset);
    }
}
