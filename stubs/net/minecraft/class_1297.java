// Stand-in for the game's entity.
package net.minecraft;

public interface class_1297 {
    class_2350 method_5735();

    class_1269 interact(class_1657 player, class_1268 hand);

    void damage();
}
