/*
 * Sixteen colour constants whose names are what shur.json stores, with a helper that turns one
 * into a translatable key, for example GOLD into color_code.gold.
 */
package com.jalletec.shur.Util;

import java.util.Locale;

import net.minecraft.class_2561;

/**
 * The sixteen colour codes, in their usual order.
 */
public enum ColorCode {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
    DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    /**
     * The colour's name, as the translatable text color_code.&lt;name in lower case&gt;.
     */
    public static class_2561 colorTranslation(ColorCode colorCode) {
        return class_2561.method_43471("color_code." + colorCode.name().toLowerCase(Locale.ROOT));
    }
}
