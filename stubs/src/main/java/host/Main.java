// The example that does the game's part, with Fabric Loader's and Mod Menu's: it starts the mod's entrypoints
// as fabric.mod.json names them, then opens the mod's config screen in the terminal.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class Main {
    public static void main(String[] args) throws Exception {
        JsonObject mod = read("/fabric.mod.json");
        read("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(text -> class_2561.LANGUAGE.put(text.getKey(), text.getValue().getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Entries must be bare class names with public no-argument constructors, unlike Fabric
        // Loader, which also takes class::member references. A missing client or modmenu array
        // throws here.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            class_310.method_1551().method_1507(((ModMenuApi) create(name)).getModConfigScreenFactory().create(null));
        }
        class_310.method_1551().run();
    }

    private static JsonObject read(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }
}
