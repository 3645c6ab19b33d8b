/*
 * Builds timelines on the screen's registered Timeline with TimelineBuilder and steps them with
 * explicit deltas. Animated values are read through the fields a and b, and calls through the log.
 * The builder keeps a cursor: end moves it past the animation, after moves it on, at sets it, and
 * call fires at it. The tests cover one-shot play, looping with calls re-armed each lap, seeking,
 * and stop, restart, pause and clear on the builder.
 */
package org.belnorex.animlib.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

import org.belnorex.animlib.api.builder.TimelineBuilder;
import org.belnorex.animlib.client.AnimLibTestScreen;
import org.belnorex.animlib.core.registry.TimelineRegistry;
import org.belnorex.animlib.runtime.timeline.Timeline;
import org.junit.jupiter.api.Test;

/** Job 9: timelines built over a screen's registered timeline. */
class TimelineTest {
    private final Screen screen = new AnimLibTestScreen();
    private final List<String> log = new ArrayList<>();
    private float a;
    private float b;

    /** a: 0..8 over 0..1, a call at 1, b: 0..4 over 1.5..2.5. */
    private TimelineBuilder build() {
        return new TimelineBuilder(TimelineRegistry.get(screen))
                .animate().from(0f).to(8f).duration(1f).bind(v -> a = v).end()
                .call(() -> log.add("call@" + a))
                .after(0.5f)
                .animate().from(0f).to(4f).duration(1f).bind(v -> b = v).end();
    }

    @Test
    void animationsRunAtTheirStartTimesAndCallsFireOnce() {
        // play must return the registry's own timeline. Its length is the last end time, 1.5 + 1 =
        // 2.5.
        Timeline timeline = build().once().play();
        assertSame(TimelineRegistry.get(screen), timeline);
        assertEquals(2.5f, timeline.getDuration());

        timeline.update(0.5f);
        assertEquals(List.of(4f, 0f), List.of(a, b));
        // Time reaches 1.5 and passes the call at 1, which logs a at its end value, 8.
        timeline.update(1f);
        assertEquals(List.of("call@8.0"), log);
        timeline.update(0.5f);
        // At 2 s, b is halfway through its 1.5..2.5 run, so it is 2.
        assertEquals(List.of(8f, 2f), List.of(a, b));
        // In once mode a large step clamps time at 2.5: b ends at 4, the call does not fire again
        // and playback stops.
        timeline.update(5f);
        assertEquals(4f, b);
        assertEquals(List.of("call@8.0"), log);
        assertFalse(timeline.isPlaying());
        assertEquals(2.5f, timeline.getTime());
    }

    @Test
    void atPlacesTheCursorAndEndMovesItOn() {
        // The animation runs from 2 to 2.5, and end moves the cursor to 2.5, where the "end" call
        // sits. at(0.5) then places the "early" call before it, and the length stays 2.5.
        Timeline timeline = new TimelineBuilder(TimelineRegistry.get(screen))
                .at(2f).animate().to(1f).duration(0.5f).bind(v -> a = v).end()
                .call(() -> log.add("end"))
                .at(0.5f).call(() -> log.add("early"))
                .build();
        assertEquals(2.5f, timeline.getDuration());
        // At 2.25 only the early call has been passed, and a is halfway to 1.
        timeline.play().update(2.25f);
        assertEquals(List.of("early"), log);
        assertEquals(0.5f, a);
    }

    @Test
    void loopingWrapsAndRearmsTheCalls() {
        Timeline timeline = build().loop().play();
        timeline.update(2f);
        // Time 3 wraps past the 2.5 length to 0.5, which puts a at 0.5 × 8 = 4.
        timeline.update(1f);
        assertEquals(0.5f, timeline.getTime());
        assertEquals(4f, a);
        // Going from 0.5 to 2.5 passes time 1 again, so the re-armed call fires a second time.
        timeline.update(2f);
        assertEquals(List.of("call@8.0", "call@8.0"), log);
        assertTrue(timeline.isPlaying());
    }

    @Test
    void seekPlacesValuesWithoutRunningPassedCalls() {
        Timeline timeline = build().build();
        // Seeking to 2 sets a to 8 and b to 2 without running the call at 1.
        timeline.seek(2f);
        assertEquals(List.of(8f, 2f), List.of(a, b));
        timeline.play().update(0.5f);
        assertEquals(4f, b);
        assertTrue(log.isEmpty());

        // Seeking back to 0 resets a, and playing on from there moves it again.
        timeline.seek(0f);
        assertEquals(0f, a);
        timeline.play().update(0.5f);
        assertEquals(4f, a);
    }

    @Test
    void stopRewindsAndRestartPlaysAgain() {
        TimelineBuilder builder = build();
        Timeline timeline = builder.play();
        timeline.update(1.25f);
        builder.stop();
        assertFalse(timeline.isPlaying());
        assertEquals(0f, timeline.getTime());
        // The call fired within the first 1.25 s. Stop rewinds to 0, then restart plays 1 s and
        // fires the call again.
        builder.restart().update(1f);
        assertEquals(List.of("call@8.0", "call@8.0"), log);
        // While paused, an update leaves the time at 1.
        builder.pause().update(1f);
        assertEquals(1f, timeline.getTime());
        // clear empties the timeline, so its length drops to 0.
        builder.clear();
        assertEquals(0f, timeline.getDuration());
    }
}
