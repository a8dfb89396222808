// Stand-in for Cloth Config's sub-category, a header with the entries under it; the builder is itself the entry.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class SubCategoryBuilder extends AbstractConfigListEntry<Object> {
    public SubCategoryBuilder(class_2561 name) {
        super(name);
    }

    /** The terminal screen shows no tooltips. */
    public SubCategoryBuilder setTooltip(class_2561... tooltip) {
        return this;
    }

    /** The terminal screen shows every sub-category expanded. */
    public SubCategoryBuilder setExpanded(boolean expanded) {
        return this;
    }

    public boolean add(AbstractConfigListEntry<?> entry) {
        return children.add(entry);
    }

    public AbstractConfigListEntry<Object> build() {
        return this;
    }
}
