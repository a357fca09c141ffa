// Stand-in for the game's horizontally facing block: it holds the facing property.
package net.minecraft;

public class class_2383 {
    public static final class_2754<class_2350> field_11177 = new class_2754<>();
}
