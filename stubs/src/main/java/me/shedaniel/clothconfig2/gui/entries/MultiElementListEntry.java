// Stand-in for Cloth Config's entry of one object, edited through the entries under it.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class MultiElementListEntry<T> extends AbstractConfigListEntry<T> {
    private final T object;

    /**
     * defaultExpanded is ignored; the entries under it are always listed.
     */
    public MultiElementListEntry(class_2561 categoryName, T object, List<AbstractConfigListEntry<?>> entries, boolean defaultExpanded) {
        super(categoryName);
        this.object = object;
        children.addAll(entries);
    }

    @Override
    public T getValue() {
        return object;
    }
}
