// Stand-in for the game's chat component; a game install brings the real one.
package net.minecraft.network.chat;

/** A piece of text shown in the GUI. */
public interface Component {

    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
