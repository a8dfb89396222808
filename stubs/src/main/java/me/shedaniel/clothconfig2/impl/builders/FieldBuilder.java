// Stand-in for Cloth Config's field builders, one for every kind of field; the builder is itself the entry that build() gives.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class FieldBuilder<T> extends AbstractConfigListEntry<T> {
    private final Function<String, T> parser;
    private T value;
    private T min;
    private T max;
    private Function<T, class_2561> nameProvider;
    private Consumer<T> saveConsumer = value -> {
    };

    /** A null parser makes a line of text that is no field. */
    public FieldBuilder(class_2561 name, T value, Function<String, T> parser) {
        super(name);
        this.value = value;
        this.parser = parser;
    }

    /** The terminal screen shows no tooltips. */
    public FieldBuilder<T> setTooltip(class_2561... tooltip) {
        return this;
    }

    /** The terminal screen has no reset button. */
    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public FieldBuilder<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public FieldBuilder<T> setEnumNameProvider(Function<T, class_2561> nameProvider) {
        this.nameProvider = nameProvider;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return this;
    }

    public boolean isField() {
        return parser != null;
    }

    /** Sets the value from typed text; throws IllegalArgumentException when the text is no value of this field. */
    public void set(String text) {
        value = parser.apply(text);
    }

    /** Why the value can't be saved, or null when it lies within the min and max. */
    @SuppressWarnings("unchecked")
    public String outOfRange() {
        if (min != null && ((Comparable<T>) value).compareTo(min) < 0) {
            return name + ": " + value + " is less than " + min;
        }
        if (max != null && ((Comparable<T>) value).compareTo(max) > 0) {
            return name + ": " + value + " is more than " + max;
        }
        return null;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public String valueText() {
        if (!isField()) {
            return null;
        }
        return nameProvider == null ? String.valueOf(value) : nameProvider.apply(value).toString();
    }

    @Override
    public void save() {
        saveConsumer.accept(value);
    }
}
