// Stand-in for the game's interaction result.
package net.minecraft;

public class class_1269 {
    public static final class_1269 field_5812 = new class_1269(true), field_21466 = new class_1269(true),
            PASS = new class_1269(false);
    private final boolean accepted;

    class_1269(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean method_23665() {
        return accepted;
    }

    /** Go on to the block's own use. */
    public static class class_9862 extends class_1269 {
        public class_9862() {
            super(false);
        }
    }
}
