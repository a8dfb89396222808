// Stand-in for Cloth Config's list entry, whose elements are entries made by the mod's function.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class NestedListListEntry<T, INNER extends AbstractConfigListEntry<T>> extends AbstractConfigListEntry<List<T>> {
    private final Consumer<List<T>> saveConsumer;
    private final boolean insertInFront;
    private final BiFunction<T, NestedListListEntry<T, INNER>, INNER> createNewCell;

    /**
     * tooltipSupplier, defaultValue, resetButtonKey, deleteButtonEnabled and defaultExpanded are
     * ignored, so elements can't be reset or removed here as they can in Cloth Config.
     */
    public NestedListListEntry(class_2561 fieldName, List<T> value, boolean defaultExpanded,
            Supplier<Optional<class_2561[]>> tooltipSupplier, Consumer<List<T>> saveConsumer,
            Supplier<List<T>> defaultValue, class_2561 resetButtonKey, boolean deleteButtonEnabled,
            boolean insertInFront, BiFunction<T, NestedListListEntry<T, INNER>, INNER> createNewCell) {
        super(fieldName);
        this.saveConsumer = saveConsumer;
        this.insertInFront = insertInFront;
        this.createNewCell = createNewCell;
        value.forEach(element -> children.add(createNewCell.apply(element, this)));
    }

    /** What the list's + button does: an element made for no value. */
    public void add() {
        children.add(insertInFront ? 0 : children.size(), createNewCell.apply(null, this));
    }

    /** Saves the elements' entries, then hands on the list of their values. */
    @Override
    @SuppressWarnings("unchecked")
    public void save() {
        super.save();
        List<T> values = new ArrayList<>();
        children.forEach(cell -> values.add((T) cell.getValue()));
        saveConsumer.accept(values);
    }
}
