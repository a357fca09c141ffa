// Stand-in for the game's horizontally facing block: it names the facing property.
package net.minecraft;

public class class_2383 {
    public static final String field_11177 = "facing";
}
