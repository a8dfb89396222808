// Stand-in for Cloth Config's config screen, in a terminal: it lists the entries, numbered, and takes typed lines.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.NestedListListEntry;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private static final Pattern TYPED = Pattern.compile("([1-9][0-9]{0,5})(\\+|=(.*))");

    private final class_437 parent;
    private final class_2561 title;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private final List<AbstractConfigListEntry<?>> shown = new ArrayList<>();

    public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.parent = parent;
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    @Override
    public void show() {
        shown.clear();
        System.out.println("== " + title + " ==");
        for (ConfigCategory category : categories) {
            System.out.println("[" + category.name + "]");
            show(category.children, 1);
        }
        System.out.println("Type N=VALUE to set field N, N+ to add to list N, save, or done:");
    }

    private void show(List<AbstractConfigListEntry<?>> entries, int depth) {
        for (AbstractConfigListEntry<?> entry : entries) {
            shown.add(entry);
            String value = entry.valueText();
            System.out.println("  ".repeat(depth) + shown.size() + " " + entry.name + (value == null ? "" : ": " + value));
            show(entry.children, depth + 1);
        }
    }

    @Override
    public void type(String line) {
        Matcher typed = TYPED.matcher(line);
        int number = typed.matches() ? Integer.parseInt(typed.group(1)) : 0;
        if (line.equals("save")) {
            save();
        } else if (line.equals("done")) {
            class_310.method_1551().method_1507(parent);
        } else if (number < 1 || number > shown.size()) {
            System.out.println("Not understood: " + line);
        } else if (typed.group(3) == null) {
            if (shown.get(number - 1) instanceof NestedListListEntry<?, ?> list) {
                list.add();
            } else {
                System.out.println(number + " is no list");
            }
        } else if (shown.get(number - 1) instanceof FieldBuilder<?> field && field.isField()) {
            try {
                field.set(typed.group(3));
            } catch (IllegalArgumentException e) {
                System.out.println(number + " can't be " + typed.group(3) + ": " + e.getMessage());
            }
        } else {
            System.out.println(number + " is no field");
        }
    }

    /** Saves as the Save button does, unless a field lies outside its min or max. */
    private void save() {
        for (AbstractConfigListEntry<?> entry : shown) {
            String outOfRange = entry instanceof FieldBuilder<?> field ? field.outOfRange() : null;
            if (outOfRange != null) {
                System.out.println(outOfRange + "; nothing was saved");
                return;
            }
        }
        categories.forEach(ConfigCategory::save);
        // The screen stays open after saving, while Cloth Config's save button also returns to the
        // parent screen.
        savingRunnable.run();
    }
}
