// Stand-in for the game's player.
package net.minecraft;

public class class_1657 {
    public boolean sneaking;
    public final class_1799[] hands = {class_1799.EMPTY, class_1799.EMPTY};

    public boolean method_5715() { return sneaking; }
    /**
     * Reads a fixed two-slot array, whereas the game takes the main-hand stack from the selected
     * hotbar slot.
     */
    public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }
}
