// Stand-in for Cloth Config's entry builder: one field builder serves every kind of field.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.class_2561;

/**
 * Gives each kind of entry a parser from typed text to its value, which FieldBuilder.set applies;
 * text that doesn't parse throws IllegalArgumentException, and a text description gets no parser.
 */
public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value, text -> {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException(text + " is neither true nor false");
            }
            return text.equals("true");
        });
    }

    public FieldBuilder<Long> startLongField(class_2561 name, long value) {
        return new FieldBuilder<>(name, value, Long::valueOf);
    }

    public FieldBuilder<Double> startDoubleField(class_2561 name, double value) {
        return new FieldBuilder<>(name, value, Double::valueOf);
    }

    public FieldBuilder<Integer> startIntField(class_2561 name, int value) {
        return new FieldBuilder<>(name, value, Integer::valueOf);
    }

    public FieldBuilder<Float> startFloatField(class_2561 name, float value) {
        return new FieldBuilder<>(name, value, Float::valueOf);
    }

    public FieldBuilder<String> startStrField(class_2561 name, String value) {
        return new FieldBuilder<>(name, value, text -> text);
    }

    public <T extends Enum<T>> FieldBuilder<T> startEnumSelector(class_2561 name, Class<T> type, T value) {
        return new FieldBuilder<>(name, value, text -> Enum.valueOf(type, text));
    }

    /** A line of text, which is no field: it reads no typed value. */
    public FieldBuilder<Object> startTextDescription(class_2561 text) {
        return new FieldBuilder<>(text, null, null);
    }

    public SubCategoryBuilder startSubCategory(class_2561 name) {
        return new SubCategoryBuilder(name);
    }

    public class_2561 getResetButtonKey() {
        return class_2561.method_43471("text.cloth-config.reset_value");
    }
}
