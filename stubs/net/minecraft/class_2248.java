// Stand-in for the game's block: one that does something when used (a chest) or not (stone).
package net.minecraft;

public class class_2248 {
    final boolean usable;

    public class_2248(boolean usable) {
        this.usable = usable;
    }
}
