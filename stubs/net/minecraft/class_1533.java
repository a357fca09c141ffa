// Stand-in for the game's item frame: used empty, it takes the held item; hit, it drops its item or breaks.
package net.minecraft;

public class class_1533 implements class_1297 {
    private final class_2338 pos;
    private final class_2350 facing;
    public class_1799 item = class_1799.EMPTY;
    public boolean removed;

    public class_1533(class_2338 pos, class_2350 facing) {
        this.pos = pos;
        this.facing = facing;
    }

    public class_2338 method_59940() { return pos; }
    public class_2350 method_5735() { return facing; }
    public class_1799 method_6940() { return item; }

    public class_1269 interact(class_1657 player, class_1268 hand) {
        if (item.method_7960()) {
            item = player.method_5998(hand);
        }
        return class_1269.field_5812;
    }

    public void damage() {
        if (item.method_7960()) {
            removed = true;
        } else {
            item = class_1799.EMPTY;
        }
    }
}
