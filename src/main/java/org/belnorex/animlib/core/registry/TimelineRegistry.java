/*
 * Lazily assigns one Timeline per Screen in a static weak-keyed map. A screen's timeline is
 * created on first get() and dropped on remove() or once the screen becomes unreachable.
 */
package org.belnorex.animlib.core.registry;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.screens.Screen;

import org.belnorex.animlib.runtime.timeline.Timeline;

public final class TimelineRegistry {
    private static final Map<Screen, Timeline> MAP = new WeakHashMap<>();

    private TimelineRegistry() {
    }

    public static Timeline get(Screen screen) {
        return MAP.computeIfAbsent(screen, s -> new Timeline());
    }

    public static void remove(Screen screen) {
        MAP.remove(screen);
    }
}
