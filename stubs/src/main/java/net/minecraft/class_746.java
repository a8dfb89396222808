// Stand-in for the game's player, whose chat is printed.
package net.minecraft;

public class class_746 {
    public void method_7353(class_2561 text, boolean overlay) {
        // Overlay ignored; the game shows overlay text above the hotbar.
        System.out.println("[CHAT] " + text);
    }
}
