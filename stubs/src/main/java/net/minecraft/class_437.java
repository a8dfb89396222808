// Stand-in for the game's screen; in this terminal game a screen is shown as text and takes typed lines.
package net.minecraft;

public class class_437 {
    public void show() {
    }

    public void type(String line) {
    }
}
