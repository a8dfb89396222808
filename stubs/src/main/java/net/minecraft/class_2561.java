// Stand-in for the game's text: a translation key and its arguments, shown in the language loaded at start.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    /** Translation keys to their English texts, filled by host.Main from the mod's lang file. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    @Override
    public String toString() {
        // Gives the translated text, as the game's getString does; the game's own toString gives a
        // debug form instead.
        String text = LANGUAGE.get(key);
        return text == null ? key : String.format(text, args);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2561 text && key.equals(text.key) && Arrays.equals(args, text.args);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
