// Stand-in for the game's font; a game install brings the real one.
package net.minecraft.client.gui;

/** A fixed-width font: every code point is {@value #GLYPH_WIDTH} px wide. */
public class Font {
    private static final int GLYPH_WIDTH = 6;

    public final int lineHeight = 9;

    public int width(String text) {
        return (int) text.codePoints().count() * GLYPH_WIDTH;
    }
}
