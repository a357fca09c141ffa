// Stand-in for the game's block state: a block and its facing, the one property it has here.
package net.minecraft;

public record class_2680(class_2248 method_26204, class_2350 facing) {
    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2754<T> property) {
        return (T) facing;
    }

    // Use with the held item: go on to the block's own use (method_55781).
    public class_1269 method_55780(class_1799 stack, class_638 world, class_1657 player, class_1268 hand, class_3965 hit) {
        return new class_1269.class_9862();
    }

    public class_1269 method_55781(class_638 world, class_1657 player, class_3965 hit) {
        return method_26204.usable ? class_1269.field_5812 : class_1269.PASS;
    }
}
