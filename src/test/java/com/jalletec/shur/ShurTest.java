/*
 * Drives the mod end to end: each test starts from an empty run folder and default settings, calls
 * host.Main with typed lines, then checks the printed text, shur.json and Manager.settings.
 * Entries are reached by the numbers the screen prints, so adding, removing or reordering screen
 * entries shifts the numbers in these lines. Saved JSON is matched as text, so the asserts also
 * rely on Gson's pretty printing, with a space after each colon.
 */
package com.jalletec.shur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalletec.shur.Configure.Manager;
import com.jalletec.shur.Configure.Settings;
import com.jalletec.shur.Initializer.Client;
import com.jalletec.shur.Util.ColorCode;

import host.Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job of the mod, started as host.Main starts it, with its config screen driven by typed lines.
 */
class ShurTest {
    private static final Path CONFIG = Path.of("run", "config");
    private static final Path SETTINGS = CONFIG.resolve("shur.json");
    private static final Path EXPORT = CONFIG.resolve("shur_export.json");
    private static final Path IMPORT = CONFIG.resolve("shur_import.json");

    @BeforeEach
    void startEmpty() throws Exception {
        if (Files.exists(Path.of("run"))) {
            try (Stream<Path> paths = Files.walk(Path.of("run"))) {
                // Sorted in reverse, every path comes after its children, so each folder is
                // already empty when File.delete reaches it; File.delete does not remove a folder
                // that still holds files.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(CONFIG);
        // Manager.settings is static and outlives each test, so it is reset here as well as the
        // files.
        Manager.settings = new Settings();
        // Each test starts with a non-null field_1724; tests that set it to null cover the runs
        // without one.
        class_310.method_1551().field_1724 = new class_746();
    }

    /** Starts the game with these lines typed into the config screen, and gives what it printed. */
    private static String play(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        // Error output is dropped, which hides the stack traces Manager prints when a file fails
        // to read or write.
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        try {
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startWritesTheDefaultsThenReadsTheSavedValues() throws Exception {
        play();
        assertTrue(Files.readString(SETTINGS).contains("\"maxDuration\": 3000"));
        Files.writeString(SETTINGS, "{\"maxDuration\": 5000}");
        // Shows that the second start read the 5000 written above rather than saving over it with
        // the defaults.
        assertTrue(play().contains("Remove delay (ms): 5000"));
    }

    @Test
    void aFieldThatTheFileLacksKeepsItsDefaultAndAFileThatDoesNotParseLeavesThem() throws Exception {
        Files.writeString(SETTINGS, "{\"colorSettings\": {\"ambient\": \"RED\"}}");
        new Client().onInitializeClient();
        assertEquals(ColorCode.RED, Manager.settings.colorSettings.ambient);
        assertEquals(ColorCode.GOLD, Manager.settings.colorSettings.entity.mob.player.attack);
        assertEquals(3000, Manager.settings.maxDuration);

        Manager.settings = new Settings();
        // An unparsable file leaves the defaults in memory, and load's save then rewrites the file
        // with them.
        Files.writeString(SETTINGS, "{");
        play();
        assertTrue(Files.readString(SETTINGS).contains("\"maxDuration\": 3000"));
    }

    @Test
    void savingWritesGeneralValuesAndColoursAndShowSubtitles() throws Exception {
        play("1=true", "2=4000", "3=0.5", "11=RED", "save");
        String saved = Files.readString(SETTINGS);
        assertTrue(saved.contains("\"maxDuration\": 4000"), saved);
        assertTrue(saved.contains("\"startRatio\": 0.5"), saved);
        assertTrue(saved.contains("\"ambient\": \"RED\""), saved);
        assertEquals("showSubtitles:true\n", Files.readString(CONFIG.resolveSibling("options.txt")));
    }

    @Test
    void aValueOutsideTheScreensBoundsSavesNothing() throws Exception {
        // 4000 is within bounds but is still not saved, because one value outside its bounds stops
        // the whole save.
        String shown = play("2=4000", "3=1.5", "save");
        assertTrue(shown.contains("Start ratio: 1.5 is more than 1.0; nothing was saved"), shown);
        assertTrue(Files.readString(SETTINGS).contains("\"maxDuration\": 3000"));
    }

    @Test
    void aCustomEntryIsSavedAndReadBackWithItsColour() throws Exception {
        // After 41+ the entries are numbered anew, so 43, 44 and 46 reach the new element's key,
        // colour and bold toggle. In the other tests, 43 and 44 are the export and import toggles.
        // 65280 is 0x00FF00.
        play("41+", "43=entity.creeper.primed", "44=65280", "46=true", "save");
        assertEquals("entity.creeper.primed", Manager.settings.customList.get(0).translationKey);
        assertTrue(Manager.settings.customList.get(0).bold);

        Manager.settings = new Settings();
        // Reads shur.json back without a screen, to show that the element and its colour survive
        // the round trip.
        new Client().onInitializeClient();
        assertEquals("entity.creeper.primed", Manager.settings.customList.get(0).translationKey);
        assertEquals(0x00FF00, Manager.settings.customList.get(0).color.method_27716());
    }

    @Test
    void exportWritesTheSettingsAndTellsThePlayerWhere() throws Exception {
        String shown = play("2=4000", "43=true", "save");
        assertTrue(Files.readString(EXPORT).contains("\"maxDuration\": 4000"));
        assertTrue(shown.contains("[CHAT] Settings exported to " + EXPORT.toAbsolutePath()), shown);

        // With field_1724 null, the export still happens and the typed value is saved too.
        class_310.method_1551().field_1724 = null;
        play("2=5000", "43=true", "save");
        assertTrue(Files.readString(EXPORT).contains("\"maxDuration\": 5000"));
        assertTrue(Files.readString(SETTINGS).contains("\"maxDuration\": 5000"));
    }

    @Test
    void importReplacesTheSettingsAndOpensAScreenWithThem() throws Exception {
        Files.writeString(IMPORT, "{\"maxDuration\": 7000}");
        String shown = play("44=true", "save");
        assertEquals(7000, Manager.settings.maxDuration);
        assertTrue(Files.readString(SETTINGS).contains("\"maxDuration\": 7000"));
        // Only the listing printed after the chat line counts, so the 7000 must come from a screen
        // opened after the import.
        assertTrue(shown.substring(shown.indexOf("[CHAT] Settings imported.")).contains("Remove delay (ms): 7000"), shown);

        class_310.method_1551().field_1724 = null;
        Files.writeString(IMPORT, "{\"maxDuration\": 8000}");
        assertTrue(play("44=true", "save").contains("Remove delay (ms): 8000"));
    }

    @Test
    void aMissingOrBrokenImportFileLeavesTheSettings() throws Exception {
        // null means no import file at all, since startEmpty deleted the run folder; the second
        // pass writes text that is not JSON.
        for (String file : new String[] {null, "not json"}) {
            if (file != null) {
                Files.writeString(IMPORT, file);
            }
            String shown = play("2=4000", "44=true", "save");
            assertTrue(shown.contains("[CHAT] The settings could not be imported"), shown);
            // 4000 shows that the typed value was still saved and that the failed import did not
            // replace it.
            assertEquals(4000, Manager.settings.maxDuration);
        }
        class_310.method_1551().field_1724 = null;
        play("2=5000", "44=true", "save");
        assertTrue(Files.readString(SETTINGS).contains("\"maxDuration\": 5000"));
    }

    @Test
    void settingsWithANullPartAreResetWhenTheScreenOpens() throws Exception {
        Files.writeString(SETTINGS, "{\"maxDuration\": 5000, \"colorSettings\": null}");
        // The screen shows 3000, not the file's 5000: one null part resets all the settings to
        // their defaults, which are then written back.
        assertTrue(play().contains("Remove delay (ms): 3000"));
        assertTrue(Files.readString(SETTINGS).contains("\"ambient\": \"DARK_BLUE\""));
    }
}
