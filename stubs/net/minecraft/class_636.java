// Stand-in for the game's client interaction manager: each click handled in plain form.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_636 {
    private final class_310 field_3712;
    public final List<Object> sent = new ArrayList<>();

    public class_636(class_310 client) {
        field_3712 = client;
    }

    public class_1269 useItemOn(class_746 player, class_1268 hand, class_3965 hit) {
        class_638 world = field_3712.field_1687;
        class_1269 result = world.method_8320(hit.method_17777()).method_55781(world, player, hit);
        method_41931(world, sequence -> new class_2885(hand, hit, sequence));
        return result;
    }

    public class_1269 interactAt(class_1657 player, class_1297 target, class_3966 ray, class_1268 hand) {
        return target.interact(player, hand);
    }

    public void attack(class_1657 player, class_1297 target) {
        target.damage();
    }

    // Numbers the packet that the creator makes and sends it.
    protected void method_41931(class_638 world, class_7204 creator) {
        sent.add(creator.create(sent.size() + 1));
    }
}
