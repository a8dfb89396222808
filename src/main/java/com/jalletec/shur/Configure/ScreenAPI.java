/*
 * Builds the client-side settings screen that Mod Menu opens for this mod, using Cloth Config to
 * lay out four categories: general options, a nested tree of color selectors, an editable list of
 * custom entries, and share toggles for export and import. Every entry reads its starting value
 * from the static Manager.settings object when the screen is built, and writes back through its
 * own save consumer when the player saves. Cloth Config then runs Manager::save as the saving
 * runnable to persist the result. The screen is rebuilt from scratch on every open and after a
 * successful import. A NullPointerException while building replaces the settings with a fresh
 * Settings and then retries.
 */
package com.jalletec.shur.Configure;

import com.jalletec.shur.Util.ColorCode;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.gui.entries.MultiElementListEntry;
import me.shedaniel.clothconfig2.gui.entries.NestedListListEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5251;

/**
 * Configuration
 */
@Environment(EnvType.CLIENT)
public class ScreenAPI implements ModMenuApi {

    /**
     * Mod Menu calls the returned factory's create method, passing the screen to go back to. The
     * factory holds no state of its own, so the import path and the recovery path below can call
     * this method again to get a new factory and build another screen the same way.
     */
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Runs on every open, so each screen takes a snapshot of Manager.settings at that moment;
        // values changed elsewhere afterwards are not shown until the screen is rebuilt. The try
        // block covers only building: the save consumers below run later, when the player saves,
        // so anything they throw is outside this catch.
        return parent -> {
            //创建配置页面
            try {
                // Save confirmation is turned off, so leaving the screen does not ask first. On
                // save, Cloth Config calls every entry's save consumer and only then the saving
                // runnable, so Manager::save sees the values already written into
                // Manager.settings. The background texture is given as a namespace plus a path
                // inside it.
                ConfigBuilder builder = ConfigBuilder.create()
                        .setParentScreen(parent)
                        .setTitle(class_2561.method_43471("shur.configure.title"))
                        .setDoesConfirmSave(false)
                        .setSavingRunnable(Manager::save)
                        .setDefaultBackgroundTexture(class_2960.method_60655("minecraft", "textures/block/white_concrete.png"));

                {//general
                    // Entries here appear in the order they are added. The color subcategory built
                    // further down is appended to this same category at the end, because
                    // getOrCreateCategory returns the existing category for an equal key.
                    // remove_delay may not go below 0, and both ratios stay within 0.0 to 1.0. The
                    // background color default 0xCC000000 is -872415232 as a signed int, which is
                    // why its minimum has to be Integer.MIN_VALUE. scale and the two margins have
                    // defaults but no bounds, so any float, including a negative one, is accepted.
                    builder.getOrCreateCategory(class_2561.method_43471("shur.configure.general")) //
                            .addEntry(builder.entryBuilder()
                                    .startBooleanToggle(
                                            class_2561.method_43471("options.showSubtitles"),
                                            class_310.method_1551().field_1690.method_42443().method_41753())
                                    .setTooltip(class_2561.method_43471("shur.configure.general.option.tooltip"))
                                    .setDefaultValue(false)
                                    .setSaveConsumer(value -> {
                                        // This toggle is not backed by Manager.settings. It reads
                                        // its starting value from
                                        // class_310.method_1551().field_1690.method_42443() and
                                        // writes the chosen value back to that same object, so it
                                        // mirrors that state rather than the mod's own settings.
                                        class_310.method_1551().field_1690.method_42443().method_41748(value);
                                        // Runs only after method_41748 has stored the new value,
                                        // so it acts with that value already in place.
                                        class_310.method_1551().field_1690.method_1640();
                                    })
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startLongField(class_2561.method_43471("shur.configure.general.remove_delay"), Manager.settings.maxDuration)
                                    .setTooltip(
                                            class_2561.method_43471("shur.configure.general.remove_delay.tooltip_1"),
                                            class_2561.method_43471("shur.configure.general.remove_delay.tooltip_2"),
                                            class_2561.method_43471("shur.configure.general.remove_delay.tooltip_3"))
                                    .setDefaultValue(3000L)
                                    .setMin(0L)
                                    .setSaveConsumer(value -> Manager.settings.maxDuration = value)
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startDoubleField(class_2561.method_43471("shur.configure.general.start_ratio"), Manager.settings.startRatio)
                                    .setTooltip(
                                            class_2561.method_43471("shur.configure.general.start_ratio.tooltip_1"),
                                            class_2561.method_43471("shur.configure.general.start_ratio.tooltip_2"))
                                    .setDefaultValue(1.0)
                                    .setMax(1.0)
                                    .setMin(0.0)
                                    .setSaveConsumer(value -> Manager.settings.startRatio = value)
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startDoubleField(class_2561.method_43471("shur.configure.general.end_ratio"), Manager.settings.endRatio)
                                    .setTooltip(
                                            class_2561.method_43471("shur.configure.general.end_ratio.tooltip_1"),
                                            class_2561.method_43471("shur.configure.general.end_ratio.tooltip_2"))
                                    .setDefaultValue(0.29411764705882354)
                                    .setMax(1.0)
                                    .setMin(0.0)
                                    .setSaveConsumer(value -> Manager.settings.endRatio = value)
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startIntField(class_2561.method_43471("shur.configure.general.background_color"), Manager.settings.backgroundColor)
                                    .setTooltip(
                                            class_2561.method_43471("shur.configure.general.background_color.tooltip_1"),
                                            class_2561.method_43471("shur.configure.general.background_color.tooltip_2"))
                                    .setDefaultValue(0xCC000000)
                                    // ARGB values use the whole signed int range
                                    .setMin(Integer.MIN_VALUE)
                                    .setMax(Integer.MAX_VALUE)
                                    .setSaveConsumer(value -> Manager.settings.backgroundColor = value)
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startFloatField(class_2561.method_43471("shur.configure.general.scale"), Manager.settings.scale)
                                    .setTooltip(
                                            class_2561.method_43471("shur.configure.general.scale.tooltip_1"),
                                            class_2561.method_43471("shur.configure.general.scale.tooltip_2"))
                                    .setDefaultValue(1.0f)
                                    .setSaveConsumer(value -> Manager.settings.scale = value)
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startFloatField(class_2561.method_43471("shur.configure.general.bottom_margin"), Manager.settings.bottomMargin)
                                    .setTooltip(
                                            class_2561.method_43471("shur.configure.general.bottom_margin.tooltip_1"),
                                            class_2561.method_43471("shur.configure.general.bottom_margin.tooltip_2"))
                                    .setDefaultValue(30.0f)
                                    .setSaveConsumer(value -> Manager.settings.bottomMargin = value)
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startFloatField(class_2561.method_43471("shur.configure.general.side_margin"), Manager.settings.sideMargin)
                                    .setTooltip(
                                            class_2561.method_43471("shur.configure.general.side_margin.tooltip_1"),
                                            class_2561.method_43471("shur.configure.general.side_margin.tooltip_2"))
                                    .setDefaultValue(1.0f)
                                    .setSaveConsumer(value -> Manager.settings.sideMargin = value)
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startBooleanToggle(class_2561.method_43471("shur.configure.general.ikun"), Manager.settings.ikunEasterEgg)
                                    .setTooltip(
                                            class_2561.method_43471("shur.configure.general.ikun.tooltip_1"),
                                            class_2561.method_43471("shur.configure.general.ikun.tooltip_2"))
                                    .setDefaultValue(true)
                                    .setSaveConsumer(value -> Manager.settings.ikunEasterEgg = value)
                                    .build())
                            .setDescription(class_2561.method_43471("shur.configure.general.description"));
                }
                {//color
                    // The color subcategory is collected in its own builder and filled with
                    // selectors and nested subcategories below. It is added to the general
                    // category only at the end of this block, and setExpanded(true) makes it open
                    // by default. Every selector inside lists the ColorCode constants and stores
                    // the picked constant into one field of Manager.settings.colorSettings.
                    SubCategoryBuilder colorSubCategory = builder.entryBuilder().startSubCategory(class_2561.method_43471("shur.configure.general.color"))
                            .setTooltip(class_2561.method_43471("shur.configure.general.color.tooltip"))
                            .setExpanded(true);
                    {
                        // The name provider receives the value as a plain Enum, so each selector
                        // casts it back to ColorCode before asking ColorCode.colorTranslation for
                        // the label. The reset button restores the setDefaultValue constant, here
                        // DARK_BLUE for ambient.
                        colorSubCategory.add(
                                builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.ambient"), ColorCode.class, Manager.settings.colorSettings.ambient)
                                        .setDefaultValue(ColorCode.DARK_BLUE)
                                        .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                        .setSaveConsumer(value -> Manager.settings.colorSettings.ambient = value)
                                        .build()
                        );
                    }
                    {
                        // Block colors get their own nested group. Its selectors are added first
                        // and the finished builder is added to colorSubCategory afterwards, so the
                        // group shows right after the ambient selector.
                        SubCategoryBuilder blockSubCategory = builder.entryBuilder().startSubCategory(class_2561.method_43471("shur.configure.general.color.block"))
                                .setExpanded(true);
                        // generic resets to WHITE. Like every block entry, its save consumer
                        // replaces only its own field and leaves the other block fields alone.
                        blockSubCategory.add(
                                builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.block.generic"), ColorCode.class, Manager.settings.colorSettings.block.generic)
                                        .setDefaultValue(ColorCode.WHITE)
                                        .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                        .setSaveConsumer(value -> Manager.settings.colorSettings.block.generic = value)
                                        .build()
                        );
                        // Second block entry; it resets to AQUA, independent of the generic color.
                        blockSubCategory.add(
                                builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.block.interact"), ColorCode.class, Manager.settings.colorSettings.block.interact)
                                        .setDefaultValue(ColorCode.AQUA)
                                        .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                        .setSaveConsumer(value -> Manager.settings.colorSettings.block.interact = value)
                                        .build()
                        );
                        // working resets to DARK_AQUA, a darker shade than the AQUA default of
                        // interact just above.
                        blockSubCategory.add(
                                builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.block.working"), ColorCode.class, Manager.settings.colorSettings.block.working)
                                        .setDefaultValue(ColorCode.DARK_AQUA)
                                        .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                        .setSaveConsumer(value -> Manager.settings.colorSettings.block.working = value)
                                        .build()
                        );
                        // dangerous resets to RED. That is the same default as mob.hostile and
                        // entity.explosive, but each of the three is stored in a separate field.
                        blockSubCategory.add(
                                builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.block.dangerous"), ColorCode.class, Manager.settings.colorSettings.block.dangerous)
                                        .setDefaultValue(ColorCode.RED)
                                        .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                        .setSaveConsumer(value -> Manager.settings.colorSettings.block.dangerous = value)
                                        .build()
                        );
                        // crop resets to DARK_GREEN, which item.armor also uses as its default.
                        blockSubCategory.add(
                                builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.block.crop"), ColorCode.class, Manager.settings.colorSettings.block.crop)
                                        .setDefaultValue(ColorCode.DARK_GREEN)
                                        .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                        .setSaveConsumer(value -> Manager.settings.colorSettings.block.crop = value)
                                        .build()
                        );
                        // Last of the six block entries; other resets to DARK_GRAY, as
                        // entity.other does.
                        blockSubCategory.add(
                                builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.block.other"), ColorCode.class, Manager.settings.colorSettings.block.other)
                                        .setDefaultValue(ColorCode.DARK_GRAY)
                                        .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                        .setSaveConsumer(value -> Manager.settings.colorSettings.block.other = value)
                                        .build()
                        );
                        // Closes the block group and places it in the color subcategory after
                        // ambient; insertion order is display order throughout this tree.
                        colorSubCategory.add(blockSubCategory.build());
                    }
                    {
                        // enchant resets to DARK_PURPLE and sits between the block group and the
                        // entity group.
                        colorSubCategory.add(
                                builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.enchant"), ColorCode.class, Manager.settings.colorSettings.enchant)
                                        .setDefaultValue(ColorCode.DARK_PURPLE)
                                        .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                        .setSaveConsumer(value -> Manager.settings.colorSettings.enchant = value)
                                        .build()
                        );
                    }
                    {
                        // The entity group nests three levels deep: entity, then mob, then player.
                        // Each inner builder is filled and added to its parent before the parent
                        // itself is built, so groups are assembled from the innermost outward.
                        SubCategoryBuilder entitySubCategory = builder.entryBuilder().startSubCategory(class_2561.method_43471("shur.configure.general.color.entity"))
                                .setExpanded(true);
                        {
                            // The mob group holds the player group first and then four single
                            // selectors for mob kinds.
                            SubCategoryBuilder mobSubCategory = builder.entryBuilder().startSubCategory(class_2561.method_43471("shur.configure.general.color.entity.mob"))
                                    .setExpanded(true);
                            {
                                // Innermost group, holding three player colors; it is also
                                // expanded by default.
                                SubCategoryBuilder playerSubCategory = builder.entryBuilder().startSubCategory(class_2561.method_43471("shur.configure.general.color.entity.mob.player"))
                                        .setExpanded(true);
                                // attack resets to GOLD, the same default as entity.projectile and
                                // item.weapon.
                                playerSubCategory.add(
                                        builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.mob.player.attack"), ColorCode.class, Manager.settings.colorSettings.entity.mob.player.attack)
                                                .setDefaultValue(ColorCode.GOLD)
                                                .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                                .setSaveConsumer(value -> Manager.settings.colorSettings.entity.mob.player.attack = value)
                                                .build()
                                );
                                // hurt resets to DARK_RED, the only selector in this tree with
                                // that default.
                                playerSubCategory.add(
                                        builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.mob.player.hurt"), ColorCode.class, Manager.settings.colorSettings.entity.mob.player.hurt)
                                                .setDefaultValue(ColorCode.DARK_RED)
                                                .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                                .setSaveConsumer(value -> Manager.settings.colorSettings.entity.mob.player.hurt = value)
                                                .build()
                                );
                                // The player group's other resets to WHITE and is separate from
                                // colorSettings.other and the other "other" fields.
                                playerSubCategory.add(
                                        builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.mob.player.other"), ColorCode.class, Manager.settings.colorSettings.entity.mob.player.other)
                                                .setDefaultValue(ColorCode.WHITE)
                                                .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                                .setSaveConsumer(value -> Manager.settings.colorSettings.entity.mob.player.other = value)
                                                .build()
                                );
                                // The player group is added before passive, neutral, hostile and
                                // boss, so it is listed first inside mob.
                                mobSubCategory.add(playerSubCategory.build());
                            }
                            {
                                // passive resets to GREEN.
                                mobSubCategory.add(
                                        builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.mob.passive"), ColorCode.class, Manager.settings.colorSettings.entity.mob.passive)
                                                .setDefaultValue(ColorCode.GREEN)
                                                .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                                .setSaveConsumer(value -> Manager.settings.colorSettings.entity.mob.passive = value)
                                                .build()
                                );
                                // neutral resets to YELLOW.
                                mobSubCategory.add(
                                        builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.mob.neutral"), ColorCode.class, Manager.settings.colorSettings.entity.mob.neutral)
                                                .setDefaultValue(ColorCode.YELLOW)
                                                .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                                .setSaveConsumer(value -> Manager.settings.colorSettings.entity.mob.neutral = value)
                                                .build()
                                );
                                // hostile resets to RED, matching block.dangerous and
                                // entity.explosive by default but stored apart from them.
                                mobSubCategory.add(
                                        builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.mob.hostile"), ColorCode.class, Manager.settings.colorSettings.entity.mob.hostile)
                                                .setDefaultValue(ColorCode.RED)
                                                .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                                .setSaveConsumer(value -> Manager.settings.colorSettings.entity.mob.hostile = value)
                                                .build()
                                );
                                // boss resets to LIGHT_PURPLE and is the last selector in the mob
                                // group.
                                mobSubCategory.add(
                                        builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.mob.boss"), ColorCode.class, Manager.settings.colorSettings.entity.mob.boss)
                                                .setDefaultValue(ColorCode.LIGHT_PURPLE)
                                                .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                                .setSaveConsumer(value -> Manager.settings.colorSettings.entity.mob.boss = value)
                                                .build()
                                );
                            }
                            // The mob group goes into the entity group ahead of the five single
                            // entity selectors below.
                            entitySubCategory.add(mobSubCategory.build());
                        }
                        {
                            // vehicle resets to GRAY, the same default as decoration.
                            entitySubCategory.add(
                                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.vehicle"), ColorCode.class, Manager.settings.colorSettings.entity.vehicle)
                                            .setDefaultValue(ColorCode.GRAY)
                                            .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                            .setSaveConsumer(value -> Manager.settings.colorSettings.entity.vehicle = value)
                                            .build()
                            );
                        }
                        {
                            // projectile resets to GOLD.
                            entitySubCategory.add(
                                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.projectile"), ColorCode.class, Manager.settings.colorSettings.entity.projectile)
                                            .setDefaultValue(ColorCode.GOLD)
                                            .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                            .setSaveConsumer(value -> Manager.settings.colorSettings.entity.projectile = value)
                                            .build()
                            );
                        }
                        {
                            // explosive resets to RED.
                            entitySubCategory.add(
                                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.explosive"), ColorCode.class, Manager.settings.colorSettings.entity.explosive)
                                            .setDefaultValue(ColorCode.RED)
                                            .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                            .setSaveConsumer(value -> Manager.settings.colorSettings.entity.explosive = value)
                                            .build()
                            );
                        }
                        {
                            // decoration resets to GRAY.
                            entitySubCategory.add(
                                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.decoration"), ColorCode.class, Manager.settings.colorSettings.entity.decoration)
                                            .setDefaultValue(ColorCode.GRAY)
                                            .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                            .setSaveConsumer(value -> Manager.settings.colorSettings.entity.decoration = value)
                                            .build()
                            );
                        }
                        {
                            // The entity group's other resets to DARK_GRAY and closes the entity
                            // group.
                            entitySubCategory.add(
                                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.entity.other"), ColorCode.class, Manager.settings.colorSettings.entity.other)
                                            .setDefaultValue(ColorCode.DARK_GRAY)
                                            .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                            .setSaveConsumer(value -> Manager.settings.colorSettings.entity.other = value)
                                            .build()
                            );
                        }
                        // The entity group follows enchant in the color subcategory.
                        colorSubCategory.add(entitySubCategory.build());
                    }
                    {
                        // The item group holds four flat selectors with no deeper nesting.
                        SubCategoryBuilder itemSubCategory = builder.entryBuilder().startSubCategory(class_2561.method_43471("shur.configure.general.color.item"))
                                .setExpanded(true);
                        {
                            // weapon resets to GOLD.
                            itemSubCategory.add(
                                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.item.weapon"), ColorCode.class, Manager.settings.colorSettings.item.weapon)
                                            .setDefaultValue(ColorCode.GOLD)
                                            .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                            .setSaveConsumer(value -> Manager.settings.colorSettings.item.weapon = value)
                                            .build()
                            );
                        }
                        {
                            // armor resets to DARK_GREEN.
                            itemSubCategory.add(
                                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.item.armor"), ColorCode.class, Manager.settings.colorSettings.item.armor)
                                            .setDefaultValue(ColorCode.DARK_GREEN)
                                            .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                            .setSaveConsumer(value -> Manager.settings.colorSettings.item.armor = value)
                                            .build()
                            );
                        }
                        {
                            // tool resets to BLUE, the only BLUE default in the color tree.
                            itemSubCategory.add(
                                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.item.tool"), ColorCode.class, Manager.settings.colorSettings.item.tool)
                                            .setDefaultValue(ColorCode.BLUE)
                                            .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                            .setSaveConsumer(value -> Manager.settings.colorSettings.item.tool = value)
                                            .build()
                            );
                        }
                        {
                            // The item group's other resets to WHITE.
                            itemSubCategory.add(
                                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.item.other"), ColorCode.class, Manager.settings.colorSettings.item.other)
                                            .setDefaultValue(ColorCode.WHITE)
                                            .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                            .setSaveConsumer(value -> Manager.settings.colorSettings.item.other = value)
                                            .build()
                            );
                        }
                        // The item group comes after the entity group.
                        colorSubCategory.add(itemSubCategory.build());
                    }
                    {
                        // The top-level other resets to WHITE and is the last entry in the color
                        // subcategory.
                        colorSubCategory.add(
                                builder.entryBuilder().startEnumSelector(class_2561.method_43471("shur.configure.general.color.other"), ColorCode.class, Manager.settings.colorSettings.other)
                                        .setDefaultValue(ColorCode.WHITE)
                                        .setEnumNameProvider(enums -> ColorCode.colorTranslation((ColorCode) enums))
                                        .setSaveConsumer(value -> Manager.settings.colorSettings.other = value)
                                        .build()
                        );
                    }
                    // Uses the same key as the general block above, so the color subcategory lands
                    // at the bottom of the existing general category rather than in a new tab.
                    builder.getOrCreateCategory(class_2561.method_43471("shur.configure.general")).addEntry(colorSubCategory.build());
                }

                {//custom
                    // One nested list edits Manager.settings.customList. The arguments, in order,
                    // are: expanded by default, no tooltip, a save consumer that replaces the
                    // whole list, an empty list as the reset target, delete buttons enabled, and
                    // new cells inserted at the front. The last argument builds the editor for
                    // each cell.
                    builder.getOrCreateCategory(class_2561.method_43471("shur.configure.custom")).addEntry(
                            new NestedListListEntry<Settings.Custom, AbstractConfigListEntry<Settings.Custom>>(
                                    class_2561.method_43471("shur.configure.custom.list"),
                                    Manager.settings.customList,
                                    true,
                                    Optional::empty,
                                    newValue -> Manager.settings.customList = (ArrayList<Settings.Custom>) newValue,
                                    List::of,
                                    builder.entryBuilder().getResetButtonKey(),
                                    true,
                                    true,
                                    (element, entry) -> {
                                        // A null element marks a newly added cell, so a fresh
                                        // Custom is created as an inner instance of
                                        // Manager.settings. An existing element is edited in
                                        // place: the save consumers below write straight into the
                                        // same Custom object that the list holds.
                                        Settings.Custom custom = element == null ? Manager.settings.new Custom() : element;
                                        // Groups the seven fields of one Custom into a single
                                        // expandable row, open by default (the final true). The
                                        // color field accepts 0 to 0xFFFFFF (16777215) with no
                                        // alpha byte. For example, 0xFF8800 (16744448) is
                                        // accepted, while 0x1000000 (16777216) is above the
                                        // maximum. The int shown comes from
                                        // custom.color.method_27716(), and the saved int is turned
                                        // back into a color through class_5251.method_27717.
                                        return new MultiElementListEntry<>(class_2561.method_43471("shur.configure.custom.entry"), custom, List.of(
                                                builder.entryBuilder()
                                                        .startStrField(class_2561.method_43471("shur.configure.custom.entry.translation_key"), custom.translationKey)
                                                        .setTooltip(class_2561.method_43471("shur.configure.custom.entry.translation_key.tooltip"))
                                                        .setDefaultValue("")
                                                        .setSaveConsumer(value -> custom.translationKey = value)
                                                        .build(),
                                                builder.entryBuilder()
                                                        .startIntField(class_2561.method_43471("shur.configure.custom.entry.color"), custom.color.method_27716())
                                                        .setTooltip(
                                                                class_2561.method_43471("shur.configure.custom.entry.color.tooltip_1"),
                                                                class_2561.method_43471("shur.configure.custom.entry.color.tooltip_2"))
                                                        .setDefaultValue(0xFFFFFF)
                                                        .setMin(0x000000)
                                                        .setMax(0xFFFFFF)
                                                        .setSaveConsumer(value -> custom.color = class_5251.method_27717(value))
                                                        .build(),
                                                builder.entryBuilder()
                                                        .startBooleanToggle(class_2561.method_43471("formatting_code.obfuscated"), custom.obfuscated)
                                                        .setDefaultValue(false)
                                                        .setSaveConsumer(value -> custom.obfuscated = value)
                                                        .build(),
                                                builder.entryBuilder()
                                                        .startBooleanToggle(class_2561.method_43471("formatting_code.bold"), custom.bold)
                                                        .setDefaultValue(false)
                                                        .setSaveConsumer(value -> custom.bold = value)
                                                        .build(),
                                                builder.entryBuilder()
                                                        .startBooleanToggle(class_2561.method_43471("formatting_code.strikethrough"), custom.strikethrough)
                                                        .setDefaultValue(false)
                                                        .setSaveConsumer(value -> custom.strikethrough = value)
                                                        .build(),
                                                builder.entryBuilder()
                                                        .startBooleanToggle(class_2561.method_43471("formatting_code.underline"), custom.underline)
                                                        .setDefaultValue(false)
                                                        .setSaveConsumer(value -> custom.underline = value)
                                                        .build(),
                                                builder.entryBuilder()
                                                        .startBooleanToggle(class_2561.method_43471("formatting_code.italic"), custom.italic)
                                                        .setDefaultValue(false)
                                                        .setSaveConsumer(value -> custom.italic = value)
                                                        .build()
                                        ), true);
                                    }
                            )
                    ).setDescription(class_2561.method_43471("shur.configure.custom.description"));
                }

                {//share
                    // The share category has no stored settings: a text description plus two
                    // toggles that act as one-shot buttons. Both start false on every build, so an
                    // action runs only when its toggle is switched on and the screen is then
                    // saved.
                    builder.getOrCreateCategory(class_2561.method_43471("shur.configure.share"))
                            .addEntry(builder.entryBuilder()
                                    .startTextDescription(class_2561.method_43471("shur.configure.share.description"))
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startBooleanToggle(class_2561.method_43471("shur.configure.share.export"), false)
                                    .setDefaultValue(false)
                                    .setSaveConsumer(value -> {
                                        // The consumer runs on every save, but it does nothing
                                        // while the toggle is still off.
                                        if (value) {
                                            // Any failure in building the path or exporting is
                                            // caught here, so the remaining save steps and
                                            // Manager::save still run.
                                            try {
                                                // Writes to a fixed name, shur_export.json, inside
                                                // the Fabric config directory. Because the file name
                                                // differs from the import file, an export cannot
                                                // feed directly into the next import.
                                                File exportFile = new File(FabricLoader.getInstance().getConfigDir().toFile(), "shur_export.json");
                                                // The absolute path of the exported file is then
                                                // passed into the success message, so the player
                                                // sees where the file went.
                                                Manager.exportConfig(exportFile);
                                                // Optional.ofNullable skips the message when
                                                // class_310.method_1551().field_1724 is null. In
                                                // that case the export still happens, but nothing is
                                                // shown.
                                                Optional.ofNullable(class_310.method_1551().field_1724).ifPresent(player -> player.method_7353(
                                                        class_2561.method_43469("shur.configure.share.export.success", exportFile.getAbsolutePath()), false));
                                            } catch (Exception e) {
                                                // The failure message has no argument, so the cause
                                                // reaches only the stack trace printed next.
                                                Optional.ofNullable(class_310.method_1551().field_1724).ifPresent(player -> player.method_7353(
                                                        class_2561.method_43471("shur.configure.share.export.error"), false));
                                                // Prints to standard error and keeps the screen
                                                // working.
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .build())
                            .addEntry(builder.entryBuilder()
                                    .startBooleanToggle(class_2561.method_43471("shur.configure.share.import"), false)
                                    .setDefaultValue(false)
                                    .setSaveConsumer(value -> {
                                        // Like export, this runs only when the toggle was switched
                                        // on before saving.
                                        if (value) {
                                            // Both a missing file and a thrown exception end in
                                            // the same import.error message; only the exception
                                            // path also prints a stack trace.
                                            try {
                                                // Reads from a fixed name, shur_import.json, in the
                                                // same config directory, so the player has to place
                                                // or rename a file there first.
                                                File importFile = new File(FabricLoader.getInstance().getConfigDir().toFile(), "shur_import.json");
                                                // A missing file is handled without an exception: it
                                                // only shows the error message, and the settings are
                                                // left untouched.
                                                if (importFile.exists()) {
                                                    // Only an existing file reaches
                                                    // Manager.importConfig, and any exception from it
                                                    // falls to the catch below.
                                                    Manager.importConfig(importFile);
                                                    // Sent, when possible, before the screen is rebuilt,
                                                    // so the message still shows even though the current
                                                    // screen is about to be replaced.
                                                    Optional.ofNullable(class_310.method_1551().field_1724).ifPresent(player -> player.method_7353(
                                                            class_2561.method_43471("shur.configure.share.import.success"), false));
                                                    // Rebuilds the settings screen through the same
                                                    // factory with the original parent, so the fields
                                                    // show the imported values and going back still
                                                    // returns to the screen Mod Menu came from.
                                                    class_310.method_1551().method_1507(getModConfigScreenFactory().create(parent));
                                                } else {
                                                    // Same null guard as the export messages; without a
                                                    // value in field_1724, the missing-file case passes
                                                    // silently.
                                                    Optional.ofNullable(class_310.method_1551().field_1724).ifPresent(player -> player.method_7353(
                                                            class_2561.method_43471("shur.configure.share.import.error"), false));
                                                }
                                            } catch (Exception e) {
                                                // Reuses the missing-file message, so the player
                                                // cannot tell a bad file from an absent one.
                                                Optional.ofNullable(class_310.method_1551().field_1724).ifPresent(player -> player.method_7353(
                                                        class_2561.method_43471("shur.configure.share.import.error"), false));
                                                // The printed trace is the only record that tells
                                                // the two error cases apart.
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .build());
                }

                // Produces the screen only after all four categories have been filled. The
                // categories appear in the order of their first getOrCreateCategory call: general,
                // custom, then share.
                return builder.build();
            } catch (NullPointerException e) {
                //存在空指针异常
                Manager.settings = new Settings();
                // Persists the replacement settings right away, so the next start does not reload
                // the values that caused the exception.
                Manager.save();
                // Retries with the fresh Settings. The retry goes through this same catch, so it
                // ends only once a build with default settings finishes without a
                // NullPointerException.
                return getModConfigScreenFactory().create(parent);
            }
        };
    }
}
