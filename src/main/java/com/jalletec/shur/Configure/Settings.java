/*
 * Plain public fields that Gson writes to and reads from shur.json, nested in the same shape as
 * the JSON objects. Every class has a no-argument constructor with these initialisers, so a key
 * missing from the file keeps the default below, while a key set to null leaves the field null.
 * Colours are ColorCode constants, stored by their names such as "RED". Each sound category has a
 * nested class with one colour per kind and an other for the rest.
 */
package com.jalletec.shur.Configure;

import com.jalletec.shur.Util.ColorCode;

import java.util.ArrayList;

import net.minecraft.class_5251;

/**
 * The mod's settings, as saved in shur.json; each field starts at the configuration screen's default.
 */
public class Settings {
    public long maxDuration = 3000;
    public double startRatio = 1.0;
    public double endRatio = 0.29411764705882354;
    public int backgroundColor = 0xCC000000;
    public float scale = 1.0f;
    public float bottomMargin = 30.0f;
    public float sideMargin = 1.0f;
    public boolean ikunEasterEgg = true;
    /**
     * This can be null after loading a file that says "colorSettings": null, and ShurTest expects
     * the whole settings to be reset in that case.
     */
    public ColorSettings colorSettings = new ColorSettings();
    /**
     * Starts empty; each Custom added on the screen becomes one JSON object in this array, in list
     * order.
     */
    public ArrayList<Custom> customList = new ArrayList<>();

    /**
     * Colours by sound category.
     */
    public static class ColorSettings {
        public ColorCode ambient = ColorCode.DARK_BLUE;
        public Block block = new Block();
        public ColorCode enchant = ColorCode.DARK_PURPLE;
        public Entity entity = new Entity();
        public Item item = new Item();
        public ColorCode other = ColorCode.WHITE;
    }

    public static class Block {
        public ColorCode generic = ColorCode.WHITE;
        public ColorCode interact = ColorCode.AQUA;
        public ColorCode working = ColorCode.DARK_AQUA;
        public ColorCode dangerous = ColorCode.RED;
        public ColorCode crop = ColorCode.DARK_GREEN;
        public ColorCode other = ColorCode.DARK_GRAY;
    }

    public static class Entity {
        public Mob mob = new Mob();
        public ColorCode vehicle = ColorCode.GRAY;
        public ColorCode projectile = ColorCode.GOLD;
        public ColorCode explosive = ColorCode.RED;
        public ColorCode decoration = ColorCode.GRAY;
        public ColorCode other = ColorCode.DARK_GRAY;
    }

    public static class Mob {
        public Player player = new Player();
        public ColorCode passive = ColorCode.GREEN;
        public ColorCode neutral = ColorCode.YELLOW;
        public ColorCode hostile = ColorCode.RED;
        public ColorCode boss = ColorCode.LIGHT_PURPLE;
    }

    public static class Player {
        public ColorCode attack = ColorCode.GOLD;
        public ColorCode hurt = ColorCode.DARK_RED;
        public ColorCode other = ColorCode.WHITE;
    }

    public static class Item {
        public ColorCode weapon = ColorCode.GOLD;
        public ColorCode armor = ColorCode.DARK_GREEN;
        public ColorCode tool = ColorCode.BLUE;
        public ColorCode other = ColorCode.WHITE;
    }

    /**
     * A sound's subtitle, by its translation key, with a colour and formatting of its own.
     */
    public class Custom {
        public String translationKey = "";
        /**
         * Starts from method_27717(0xFFFFFF); ShurTest reads the stored value back through
         * method_27716, where typing 65280 gives 0x00FF00.
         */
        public class_5251 color = class_5251.method_27717(0xFFFFFF);
        public boolean obfuscated = false;
        public boolean bold = false;
        public boolean strikethrough = false;
        public boolean underline = false;
        public boolean italic = false;
    }
}
