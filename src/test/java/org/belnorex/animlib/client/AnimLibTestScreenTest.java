/*
 * Plays the host's part for the mod. It loads the @Mod class from the mods.toml as the loader
 * does. It then opens AnimLibTestScreen on the shared client, renders one frame into a recording
 * GuiGraphics and checks the recorded draws by kind and content. Finally it clicks Close.
 */
package org.belnorex.animlib.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.client.gui.components.Button;

import org.belnorex.animlib.AnimLibMod;
import org.junit.jupiter.api.Test;

class AnimLibTestScreenTest {

    @Test
    void loaderFindsTheModThroughItsTomlAndConstructsIt() throws Exception {
        // loadMod compares the modId read from META-INF/neoforge.mods.toml with each @Mod value
        // and constructs the class that matches.
        assertInstanceOf(AnimLibMod.class, Minecraft.loadMod());
    }

    @Test
    void previewScreenDrawsEveryRowAndClosesOnClose() {
        Minecraft client = Minecraft.getInstance();
        AnimLibTestScreen screen = new AnimLibTestScreen();
        // setScreen runs the screen's init at the 427 × 240 GUI size, which the button position
        // below depends on.
        client.setScreen(screen);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0f);

        Button close = screen.children().get(0);
        assertEquals("Close", close.getMessage().getString());
        // At 427 × 240 the button lands at x = 213 − 80 = 133 and y = 240 − 32 = 208.
        assertEquals(List.of(screen.width / 2 - 80, screen.height - 32, 80, 20),
                List.of(close.getX(), close.getY(), close.getWidth(), close.getHeight()));

        // The expected word draws, in order, are: the button label, the title, one label per
        // text-effect row, a heading, then one label per texture-effect row.
        List<String> labels = new ArrayList<>(List.of("Close", "AnimLib TestScreen"));
        labels.addAll(List.of("wave", "bounce", "shake", "wiggle", "swing", "pendulum", "turbulence", "glitch",
                "fade", "rainbow", "gradient", "scalePulse"));
        labels.add("Texture blit");
        labels.addAll(List.of("wave", "bounce", "shake", "wiggle", "swing", "pendulum", "turbulence", "glitch",
                "fade", "scalePulse"));
        List<Draw> text = graphics.draws().stream().filter(d -> d.kind().equals("text")).toList();
        // Labels are words; the animated samples are drawn a glyph at a time.
        assertEquals(labels, text.stream().map(Draw::content).filter(s -> s.length() > 1).toList());
        // Each of the 12 text rows draws the sample one glyph at a time, so joining the
        // one-character draws must give the sample 12 times.
        assertEquals("Sample text".repeat(12),
                text.stream().map(Draw::content).filter(s -> s.length() == 1).collect(Collectors.joining()));
        List<String> textures = graphics.draws().stream()
                .filter(d -> d.kind().equals("texture")).map(Draw::content).toList();
        assertEquals(List.of("minecraft:textures/item/diamond.png"), textures.stream().distinct().toList());
        // Each of the ten texture rows blits the same diamond texture once.
        assertEquals(10, textures.size());
        // The base screen's render draws the background; the preview must not draw it again.
        assertEquals(1, graphics.draws().stream().filter(d -> d.kind().equals("fill")).count());
        assertFalse(screen.isPauseScreen());

        assertSame(screen, client.screen);
        // A click one pixel inside the button's top-left corner must close the screen, leaving the
        // client with no screen.
        screen.mouseClicked(close.getX() + 1, close.getY() + 1, 0);
        assertNull(client.screen);
    }
}
