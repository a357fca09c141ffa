// Stand-in for the game's sign block; using it opens its editor.
package net.minecraft;

public class class_2478 extends class_2248 {
    public class_2478() {
        super(true);
    }
}
