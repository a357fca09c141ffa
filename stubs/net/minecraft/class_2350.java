// Stand-in for the game's direction: the horizontal ones, each beside its opposite.
package net.minecraft;

public enum class_2350 {
    NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);

    private final class_2382 vector;

    class_2350(int x, int z) {
        vector = new class_2382(x, 0, z);
    }

    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }
    public class_2382 method_62675() { return vector; }
}
