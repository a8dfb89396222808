// Stand-in for the game's options, of which only show subtitles is needed; they are written to run/options.txt.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

public class class_315 {
    private final class_7172<Boolean> showSubtitles = new class_7172<>(false);

    public class_7172<Boolean> method_42443() {
        return showSubtitles;
    }

    public void method_1640() {
        try {
            Files.writeString(FabricLoader.getInstance().getConfigDir().resolveSibling("options.txt"),
                    "showSubtitles:" + showSubtitles.method_41753() + "\n");
        } catch (IOException e) {
            // The game's options log a failed save rather than throw.
            throw new UncheckedIOException(e);
        }
    }
}
