// Stand-in for Cloth Config's entry of a config screen: a line named by its text, with the entries that it holds under it.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public abstract class AbstractConfigListEntry<T> {
    public final class_2561 name;
    public final List<AbstractConfigListEntry<?>> children = new ArrayList<>();

    protected AbstractConfigListEntry(class_2561 name) {
        this.name = name;
    }

    public T getValue() {
        // Returns null here, where Cloth Config declares getValue abstract.
        return null;
    }

    /** What the screen shows after the name; null for a header. */
    public String valueText() {
        return null;
    }

    /** Saves the entries under this one, in screen order. */
    public void save() {
        children.forEach(AbstractConfigListEntry::save);
    }
}
