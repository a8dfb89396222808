// Stand-in for Cloth Config's category, a tab of the config screen.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigCategory extends AbstractConfigListEntry<Object> {
    ConfigCategory(class_2561 name) {
        super(name);
    }

    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
        children.add(entry);
        return this;
    }

    /** The terminal screen shows no descriptions. */
    public ConfigCategory setDescription(class_2561... description) {
        return this;
    }
}
