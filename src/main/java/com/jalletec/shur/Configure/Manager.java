/*
 * Keeps one shared Settings object in a static field and moves it between memory and JSON through
 * one pretty-printing Gson. load always ends in save, so the file exists after the first start.
 * importConfig replaces the object with a file's contents and saves it as well. Both swap in a new
 * object rather than change the old one, so callers must read Manager.settings again after calling
 * either.
 */
package com.jalletec.shur.Configure;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the settings and keeps them in shur.json, in the game's config folder.
 */
public class Manager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static Settings settings = new Settings();

    /**
     * Reads shur.json when it exists, then saves, so that the first start writes the defaults.
     */
    public static void load() {
        File file = settingsFile();
        if (file.exists()) {
            try {
                settings = read(file);
            } catch (Exception e) {
                // A file that exists but doesn't parse leaves the settings as they were, and the
                // save below then overwrites the file with them.
                e.printStackTrace();
            }
        }
        save();
    }

    /**
     * Writes the settings to shur.json; it runs as the screen's saving Runnable, so an error is printed.
     */
    public static void save() {
        try {
            exportConfig(settingsFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void exportConfig(File file) throws IOException {
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(settings, writer);
        }
    }

    public static void importConfig(File file) throws IOException {
        settings = read(file);
        save();
    }

    private static Settings read(File file) throws IOException {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            // Gson gives null for an empty file, and requireNonNull turns that into a
            // NullPointerException. load catches it, but importConfig passes it on to its caller.
            return Objects.requireNonNull(GSON.fromJson(reader, Settings.class), file + " is empty");
        }
    }

    private static File settingsFile() {
        return new File(FabricLoader.getInstance().getConfigDir().toFile(), "shur.json");
    }
}
