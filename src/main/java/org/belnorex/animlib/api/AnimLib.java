/*
 * Connects GUI screens to the animation system and draws text or textures with per-call effects.
 * animate, animator, update and clear all go through AnimatorRegistry keyed by the screen; update
 * advances Time and ticks that screen's animator by the delta. drawText walks the text one code
 * point at a time, gives each glyph a fresh TextRenderState, lets each non-null effect change it
 * in argument order, then draws it rotated and scaled about its own centre. blit applies the
 * effects once for the whole texture.
 */
package org.belnorex.animlib.api;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.belnorex.animlib.api.builder.AnimationBuilder;
import org.belnorex.animlib.api.effects.AnimEffect;
import org.belnorex.animlib.api.text.TextEffectContext;
import org.belnorex.animlib.api.text.TextRenderState;
import org.belnorex.animlib.core.Time;
import org.belnorex.animlib.core.registry.AnimatorRegistry;
import org.belnorex.animlib.runtime.animator.ScreenAnimator;

/**
 * AnimLib 入口
 *
 * <p>用法：
 * <pre>{@code
 * AnimLib.drawText(
 *     guiGraphics,
 *     font,
 *     Component.translatable("my.mod"),
 *     x, y,
 *     0x00FFFFAA,
 *     true,
 *     AnimEffects.wave(2f, 3f, 0.5f),
 *     AnimEffects.rainbow(0.4f, 0.15f)
 * );
 * }</pre>
 */
public final class AnimLib {

    /**
     * Captured at class initialization; effectTime measures from here, so every drawText and blit
     * call on any screen reads one shared clock.
     */
    private static final long TEXT_EFFECT_START_NANOS = System.nanoTime();

    private AnimLib() {
    }

    public static AnimationBuilder animate(Screen screen) {
        return new AnimationBuilder(AnimatorRegistry.get(screen));
    }

    public static ScreenAnimator animator(Screen screen) {
        return AnimatorRegistry.get(screen);
    }

    public static void update(Screen screen) {
        // Time.update runs before getDelta so the delta passed to tick belongs to this call.
        Time.update();
        AnimatorRegistry.get(screen).tick(Time.getDelta());
    }

    public static void clear(Screen screen) {
        AnimatorRegistry.remove(screen);
    }

    public static void drawText(GuiGraphics graphics, Font font, Component text,
                                int x, int y, int color, boolean shadow,
                                AnimEffect... effects) {
        drawText(graphics, font, text.getString(), x, y, color, shadow, effects);
    }

    public static void drawText(GuiGraphics graphics, Font font, String text,
                                int x, int y, int color, boolean shadow,
                                AnimEffect... effects) {
        // With no effects the string is drawn directly, with no pose push and no per-glyph work.
        if (effects == null || effects.length == 0) {
            graphics.drawString(font, text, x, y, color, shadow);
            return;
        }

        PoseStack pose = graphics.pose();
        pose.pushPose();
        pose.translate(x, y, 0);

        // Code points keep a surrogate pair as one glyph, so the index and count given to effects
        // count code points, not chars.
        int[] codePoints = text.codePoints().toArray();
        float cursorX = 0f;
        // Sampled once so all glyphs of this call share one time and stay in phase.
        float time = effectTime();

        for (int i = 0; i < codePoints.length; i++) {
            String glyph = new String(Character.toChars(codePoints[i]));
            // A new state per glyph keeps one glyph's offsets from leaking into the next; only the
            // starting x differs.
            TextRenderState state = new TextRenderState(cursorX, 0f, color);
            TextEffectContext context = new TextEffectContext(text, codePoints[i], i, codePoints.length, time);

            for (AnimEffect effect : effects) {
                if (effect != null) {
                    effect.apply(state, context);
                }
            }

            drawGlyph(graphics, font, glyph, state, shadow);
            // The cursor advances by the plain glyph width, so offsets and scale from effects
            // never push later glyphs along.
            cursorX += font.width(glyph);
        }

        pose.popPose();
    }

    public static void blit(GuiGraphics graphics, ResourceLocation atlasLocation,
                            int x, int y, int width, int height,
                            AnimEffect... effects) {
        blit(graphics, atlasLocation, x, y, 0, 0, width, height, width, height, effects);
    }

    public static void blit(GuiGraphics graphics, ResourceLocation atlasLocation,
                            int x, int y, int u, int v,
                            int width, int height, int texW, int texH,
                            AnimEffect... effects) {
        if (effects == null || effects.length == 0) {
            graphics.blit(atlasLocation, x, y, u, v, width, height, texW, texH);
            return;
        }

        // Effects may set a colour here, but only x, y, rotation, scale and alpha of this state
        // are used below.
        TextRenderState state = new TextRenderState(0f, 0f, 0xFFFFFF);
        TextEffectContext context = new TextEffectContext("texture", 0, 1, effectTime());
        for (AnimEffect effect : effects) {
            if (effect != null) {
                effect.apply(state, context);
            }
        }

        PoseStack pose = graphics.pose();
        pose.pushPose();
        // Translate to the centre, rotate, scale, translate back: both pivot about the texture
        // centre, so with width 16 and scale 2 the image spans -8 to 24 from x.
        pose.translate(x + state.getX() + width / 2f, y + state.getY() + height / 2f, 0f);
        pose.mulPose(Axis.ZP.rotationDegrees(state.getRotationDegrees()));
        pose.scale(state.getScale(), state.getScale(), 1f);
        pose.translate(-width / 2f, -height / 2f, 0f);
        // The tint is reset to opaque white afterwards so later draws are not faded.
        graphics.setColor(1f, 1f, 1f, state.getAlpha());
        graphics.blit(atlasLocation, 0, 0, u, v, width, height, texW, texH);
        graphics.setColor(1f, 1f, 1f, 1f);
        pose.popPose();
    }

    private static void drawGlyph(GuiGraphics graphics, Font font, String glyph,
                                  TextRenderState state, boolean shadow) {
        PoseStack pose = graphics.pose();
        float glyphWidth = font.width(glyph);
        pose.pushPose();
        pose.translate(state.getX() + glyphWidth / 2f, state.getY() + font.lineHeight / 2f, 0f);
        pose.mulPose(Axis.ZP.rotationDegrees(state.getRotationDegrees()));
        pose.scale(state.getScale(), state.getScale(), 1f);
        pose.translate(-glyphWidth / 2f, -font.lineHeight / 2f, 0f);
        graphics.drawString(font, glyph, 0, 0, colorWithAlpha(state), shadow);
        pose.popPose();
    }

    private static int colorWithAlpha(TextRenderState state) {
        // Alpha is clamped to 0..1 and scaled, so 0.5 gives round(127.5) = 128 in the top byte;
        // the incoming colour's own top byte is replaced.
        int alpha = Math.round(Math.max(0f, Math.min(1f, state.getAlpha())) * 255f);
        return (alpha << 24) | (state.getColor() & 0xFFFFFF);
    }

    private static float effectTime() {
        return (System.nanoTime() - TEXT_EFFECT_START_NANOS) / 1_000_000_000f;
    }
}
