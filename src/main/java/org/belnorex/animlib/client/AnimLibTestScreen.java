/*
 * Demo screen that draws two columns of labelled samples: animated text on the left and an
 * animated 16x16 item texture on the right, each row passing one AnimEffect to AnimLib. Rows are
 * laid out from fixed offsets relative to the screen centre, and a Close button sits at the
 * bottom.
 */
package org.belnorex.animlib.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.belnorex.animlib.api.AnimLib;
import org.belnorex.animlib.api.effects.AnimEffect;
import org.belnorex.animlib.api.effects.AnimEffects;

public class AnimLibTestScreen extends Screen {
    private static final int TEXT_COLOR = 0xD9CAD5;
    private static final ResourceLocation TEST_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/item/diamond.png");

    public AnimLibTestScreen() {
        super(Component.literal("AnimLib Test"));
    }

    @Override
    protected void init() {
        // The button is 80 wide and starts 80 left of centre, so its right edge meets the screen
        // centre; it sits 32 above the bottom edge.
        this.addRenderableWidget(Button.builder(Component.literal("Close"), button -> this.onClose())
                .pos(this.width / 2 - 80, this.height - 32)
                .size(80, 20)
                .build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The base render draws the background, then the widgets; the sample rows are drawn over both.
        super.render(graphics, mouseX, mouseY, partialTick);

        // The text column starts 150 left of centre, and the texture column is placed 190 to the
        // right of it.
        int left = this.width / 2 - 150;
        int top = 28;

        graphics.drawString(this.font, "AnimLib TestScreen", left, top, 0xFFFFFF, true);
        // Both columns start 36 below the title line.
        renderTextRows(graphics, left, top + 36);
        renderTextureRows(graphics, left + 190, top + 36);
    }

    /**
     * Rows are 18 apart, so the twelve rows span y to y + 198.
     */
    private void renderTextRows(GuiGraphics graphics, int x, int y) {
        drawTextEffect(graphics, "wave", x, y, AnimEffects.wave(2.0F, 1.0F, 0.7F));
        drawTextEffect(graphics, "bounce", x, y + 18, AnimEffects.bounce(3.0F, 1.3F, 0.6F));
        drawTextEffect(graphics, "shake", x, y + 36, AnimEffects.shake(1.0F, 1.0F));
        drawTextEffect(graphics, "wiggle", x, y + 54, AnimEffects.wiggle(1.4F, 1.0F, 0.6F));
        drawTextEffect(graphics, "swing", x, y + 72, AnimEffects.swing(18.0F, 1.0F, 0.18F));
        drawTextEffect(graphics, "pendulum", x, y + 90, AnimEffects.pendulum(10.0F, 1.2F, 1.0F));
        drawTextEffect(graphics, "turbulence", x, y + 108, AnimEffects.turbulence(1.0F, 1.0F));
        drawTextEffect(graphics, "glitch", x, y + 126, AnimEffects.glitch(1.0F));
        drawTextEffect(graphics, "fade", x, y + 144, AnimEffects.fade(0.35F, 1.2F, 0.3F));
        drawTextEffect(graphics, "rainbow", x, y + 162, AnimEffects.rainbow(0.18F, 0.08F));
        drawTextEffect(graphics, "gradient", x, y + 180, AnimEffects.gradient(0x80FFE1, 0xA98DFF, 0.18F));
        drawTextEffect(graphics, "scalePulse", x, y + 198, AnimEffects.scalePulse(0.85F, 1.15F, 1.0F, 0.35F));
    }

    /**
     * Texture rows are 24 apart to fit the 16-pixel icons, and the column header sits 18 above the
     * first row. Rainbow and gradient are not shown here, and several effects get 0.0F as their
     * last argument where the text column uses a nonzero value.
     */
    private void renderTextureRows(GuiGraphics graphics, int x, int y) {
        graphics.drawString(this.font, "Texture blit", x, y - 18, 0xFFFFFF, true);

        drawTextureEffect(graphics, "wave", x, y, AnimEffects.wave(2.0F, 1.0F, 0.0F));
        drawTextureEffect(graphics, "bounce", x, y + 24, AnimEffects.bounce(3.0F, 1.3F, 0.0F));
        drawTextureEffect(graphics, "shake", x, y + 48, AnimEffects.shake(1.0F, 1.0F));
        drawTextureEffect(graphics, "wiggle", x, y + 72, AnimEffects.wiggle(1.4F, 1.0F, 0.0F));
        drawTextureEffect(graphics, "swing", x, y + 96, AnimEffects.swing(18.0F, 1.0F, 0.0F));
        drawTextureEffect(graphics, "pendulum", x, y + 120, AnimEffects.pendulum(10.0F, 1.2F, 1.0F));
        drawTextureEffect(graphics, "turbulence", x, y + 144, AnimEffects.turbulence(1.0F, 1.0F));
        drawTextureEffect(graphics, "glitch", x, y + 168, AnimEffects.glitch(1.0F));
        drawTextureEffect(graphics, "fade", x, y + 192, AnimEffects.fade(0.35F, 1.2F, 0.0F));
        drawTextureEffect(graphics, "scalePulse", x, y + 216, AnimEffects.scalePulse(0.85F, 1.15F, 1.0F, 0.0F));
    }

    /**
     * The grey label is drawn at x and the animated sample 72 to its right, so labels up to about
     * 72 pixels wide do not overlap it.
     */
    private void drawTextEffect(GuiGraphics graphics, String label, int x, int y, AnimEffect effect) {
        graphics.drawString(this.font, label, x, y, 0x777777, false);
        AnimLib.drawText(graphics, this.font, "Sample text", x + 72, y, TEXT_COLOR, true, effect);
    }

    private void drawTextureEffect(GuiGraphics graphics, String label, int x, int y, AnimEffect effect) {
        // The label is dropped 5 pixels so it sits about level with the middle of the 16-pixel
        // texture drawn at y.
        graphics.drawString(this.font, label, x, y + 5, 0x777777, false);
        // Draws the whole 16x16 texture from u = 0, v = 0 at its full size.
        AnimLib.blit(graphics, TEST_TEXTURE, x + 72, y, 0, 0, 16, 16, 16, 16, effect);
    }

    /**
     * Returning false keeps a singleplayer game running while this screen is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
