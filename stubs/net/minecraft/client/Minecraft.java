// Stand-in for the game client, and the start of this project: it does the host's part and no more.
// It loads the mod as the loader would, opens the preview screen, renders a few frames into the
// recording GuiGraphics stand-in, prints their draws, then clicks Close. A game install brings the
// real client and loader.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.common.Mod;

import org.belnorex.animlib.AnimLibMod;
import org.belnorex.animlib.client.AnimLibTestScreen;

public class Minecraft {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    /** The classes on the mod's class path that may carry @Mod. */
    private static final Class<?>[] MOD_CLASSES = {AnimLibMod.class};
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Opens the screen at the GUI size and runs its init; null closes the open one. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** As the loader does: reads the modId from the mods.toml and constructs the @Mod class declaring it. */
    public static Object loadMod() throws IOException, ReflectiveOperationException {
        String modId = readModId();
        for (Class<?> type : MOD_CLASSES) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                Object instance = type.getDeclaredConstructor().newInstance();
                System.out.println("Loaded mod " + modId + " (" + type.getName() + ")");
                return instance;
            }
        }
        throw new IllegalStateException("No @Mod class declares the mod id " + modId);
    }

    private static String readModId() throws IOException {
        try (InputStream in = Minecraft.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            if (in == null) {
                throw new IOException("META-INF/neoforge.mods.toml is not on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                Matcher m = MOD_ID.matcher(line);
                if (m.find()) {
                    return m.group(1);
                }
            }
        }
        throw new IOException("META-INF/neoforge.mods.toml declares no modId");
    }

    public static void main(String[] args) throws Exception {
        loadMod();

        Minecraft client = getInstance();
        client.setScreen(new AnimLibTestScreen());
        System.out.println("Opened " + client.screen.getClass().getSimpleName() + " at " + GUI_WIDTH + "x"
                + GUI_HEIGHT + ", pauses the game: " + client.screen.isPauseScreen());

        for (int frame = 1; frame <= 3; frame++) {
            GuiGraphics graphics = new GuiGraphics();
            client.screen.render(graphics, 0, 0, 0f);
            System.out.println("Frame " + frame + ": " + graphics.draws().size() + " draws");
            graphics.draws().forEach(draw -> System.out.println("  " + draw));
            Thread.sleep(150);
        }

        Button close = client.screen.children().stream()
                .filter(button -> button.getMessage().getString().equals("Close"))
                .findFirst().orElseThrow();
        double clickX = close.getX() + close.getWidth() / 2.0;
        double clickY = close.getY() + close.getHeight() / 2.0;
        System.out.println("Click at (" + clickX + ", " + clickY + ")");
        client.screen.mouseClicked(clickX, clickY, 0);
        System.out.println(client.screen == null ? "Screen closed" : "Screen still open");
    }
}
