/*
 * Draws text and textures through AnimLib into a recording GuiGraphics and compares the recorded
 * Draw entries. Each entry holds where the pose put the top-left corner, plus its rotation, scale
 * and colour. The drawText helper sends either a String or a Component with the same position,
 * colour and shadow flag, so the two paths can be compared draw for draw. Effects are lambdas that
 * edit the render state for each glyph or quad.
 */
package org.belnorex.animlib.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.belnorex.animlib.api.effects.AnimEffect;
import org.belnorex.animlib.api.text.TextEffects;
import org.junit.jupiter.api.Test;

/** Jobs 3, 4 and 6: text and textures drawn through AnimLib into the recording GuiGraphics stand-in. */
class AnimLibDrawTest {
    private static final Font FONT = new Font();
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("minecraft", "x.png");
    private static final float EPS = 1e-4f;

    /**
     * Each call gets a fresh GuiGraphics, so the returned list holds only that call's draws.
     */
    private static List<Draw> drawText(Object text, AnimEffect... effects) {
        GuiGraphics graphics = new GuiGraphics();
        if (text instanceof Component component) {
            AnimLib.drawText(graphics, FONT, component, 10, 20, 0xFF123456, true, effects);
        } else {
            AnimLib.drawText(graphics, FONT, (String) text, 10, 20, 0xFF123456, true, effects);
        }
        return graphics.draws();
    }

    @Test
    void textWithoutEffectsIsOnePlainDraw() {
        // With no effects, the text must come out as a single draw of the whole string, unrotated
        // and at scale 1.
        assertEquals(List.of(new Draw("text", "Hi!", 10, 20, 0, 1, 0xFF123456)), drawText("Hi!"));
    }

    @Test
    void textWithEffectsIsOneDrawPerCodePointScaledAboutTheGlyphCentre() {
        AnimEffect effect = (state, ctx) -> {
            state.moveY(ctx.getGlyphIndex());
            state.multiplyScale(2f);
            state.multiplyAlpha(0.5f);
        };
        // The emoji is a surrogate pair and must come out as one glyph, giving three draws in all.
        List<Draw> draws = drawText("a\uD83D\uDE00b", effect);

        assertEquals(List.of("a", "\uD83D\uDE00", "b"), draws.stream().map(Draw::content).toList());
        for (int i = 0; i < 3; i++) {
            Draw draw = draws.get(i);
            // Scale 2 about the 6x9 glyph's centre puts its corner half a glyph up and left; the
            // cursor still steps by the unscaled 6 px.
            assertEquals(10 + 6 * i - 3, draw.x(), EPS);
            // moveY by the glyph index shifts glyph i down by i px. Half of the 9 px line height
            // at scale 2 lifts the corner by 4.5.
            assertEquals(20 + i - 4.5f, draw.y(), EPS);
            assertEquals(2f, draw.scale(), EPS);
            // Halving alpha 0xFF gives 127.5, which must come out as 0x80 while the RGB stays the
            // same.
            assertEquals(0x80123456, draw.color());
        }
        // A Component with the same text must produce exactly the same draws as the String.
        assertEquals(draws, drawText(Component.literal("a\uD83D\uDE00b"), effect));
    }

    @Test
    void effectsApplyInOrderAndNullsAreSkipped() {
        AnimEffect red = (state, ctx) -> state.setColor(0xFF0000);
        AnimEffect blue = (state, ctx) -> state.setColor(0x0000FF);
        // The later effect's colour wins and a null in the array is passed over. setColor here
        // leaves the alpha at 0xFF.
        assertEquals(0xFF0000FF, drawText("a", red, null, blue).get(0).color());
        assertEquals(0xFFFF0000, drawText("a", blue, red, null).get(0).color());
    }

    @Test
    void blitWithoutEffectsIsPlainAndWithEffectsTurnsAboutTheQuadCentre() {
        GuiGraphics graphics = new GuiGraphics();
        AnimLib.blit(graphics, TEXTURE, 10, 20, 16, 16);
        AnimLib.blit(graphics, TEXTURE, 10, 20, 0, 0, 16, 16, 16, 16, (state, ctx) -> {
            state.moveX(3f);
            state.rotate(90f);
            state.multiplyScale(2f);
            state.multiplyAlpha(0.5f);
        });
        AnimLib.blit(graphics, TEXTURE, 10, 20, 16, 16);

        List<Draw> draws = graphics.draws();
        // The plain blit records the texture id at (10, 20) with the white shader colour.
        assertEquals(new Draw("texture", "minecraft:x.png", 10, 20, 0, 1, 0xFFFFFFFF), draws.get(0));
        Draw turned = draws.get(1);
        // Centre (10 + 3 + 8, 20 + 8); the corner, 16 px up and left at scale 2, turns to 16 right, 16 up.
        assertEquals(21 + 16, turned.x(), EPS);
        assertEquals(28 - 16, turned.y(), EPS);
        assertEquals(90f, turned.rotationDegrees(), EPS);
        assertEquals(2f, turned.scale(), EPS);
        // Halving alpha on the white shader colour gives 0x80FFFFFF.
        assertEquals(0x80FFFFFF, turned.color());
        // The third blit is plain again, and matching the first shows the pose and shader colour
        // were put back after the effect draw.
        assertEquals(draws.get(0), draws.get(2));
    }

    @Test
    void legacyTextEffectsActThroughDrawText() {
        // Speed 0 holds the gradient still, so the first of three glyphs gets the start colour and
        // the last gets the end colour, both with full alpha.
        List<Draw> draws = drawText("abc", TextEffects.gradient(0x102030, 0x405060, 0f));
        assertEquals(0xFF102030, draws.get(0).color());
        assertEquals(0xFF405060, draws.get(2).color());
    }
}
