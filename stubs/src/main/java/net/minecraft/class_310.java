// Stand-in for the game's client: it shows the current screen in the terminal and hands it each typed line.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_315 field_1690 = new class_315();
    /** The player: host.Main opens the config screen in a world; on the title screen it is null. */
    public class_746 field_1724 = new class_746();
    private class_437 screen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        // The game's client also closes the old screen and initialises the new one.
        this.screen = screen;
    }

    /** Runs while there is a screen to show, until the end of the input. */
    public void run() throws IOException {
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        while (screen != null) {
            screen.show();
            String line = input.readLine();
            if (line == null) {
                return;
            }
            screen.type(line.trim());
        }
    }
}
