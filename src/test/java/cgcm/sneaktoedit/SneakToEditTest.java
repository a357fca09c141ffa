package cgcm.sneaktoedit;

import net.fabricmc.loader.ModLoader;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SneakToEditTest {
    static final class_2248 CHEST = new class_2248(true), STONE = new class_2248(false);
    /**
     * BEHIND is AT moved by SOUTH's vector (0, 0, 1), so it is the block at the back of something
     * facing north at AT.
     */
    static final class_2338 AT = new class_2338(0, 64, 0), BEHIND = new class_2338(0, 64, 1);
    static final class_243 HIT = new class_243(0.5, 64.5, 0.1);
    static final class_1268 MAIN = class_1268.field_5808;
    final class_310 client = new class_310();
    final class_636 manager = new class_636(client);
    final class_746 player = new class_746();

    /** Uses an item on a block facing north at AT, with another block south of it. */
    class_1269 useItemOn(class_2248 block, class_2248 behind, class_1268 hand) {
        client.field_1687.place(AT, new class_2680(block, class_2350.NORTH));
        client.field_1687.place(BEHIND, new class_2680(behind, null));
        return manager.useItemOn(player, hand, new class_3965(HIT, class_2350.NORTH, AT, false));
    }

    /** The one packet that uses the block at pos, hit on its north side. */
    static List<Object> sentFor(class_2338 pos) {
        // The sequence is 1 because the manager numbers packets from sent.size() + 1, so a test's
        // first packet gets 1.
        return List.of(new class_2885(MAIN, new class_3965(HIT, class_2350.NORTH, pos, false), 1));
    }

    @Test
    void startRunsTheClientEntrypoint() throws Exception {
        // The initialization message is looked for in standard error, which is restored in finally
        // so later output is not swallowed.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            // Loads the entrypoints named in fabric.mod.json through the loader, so the mod's
            // classes are defined with its mixins applied.
            ModLoader.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        assertTrue(out.toString().contains("Sneak To Edit Mod Initialized"), out::toString);
    }

    @Test
    void wallSignUsesTheBlockItHangsOn() {
        assertSame(class_1269.field_5812, useItemOn(new class_2551(), CHEST, MAIN));
        assertEquals(sentFor(BEHIND), manager.sent);
    }

    @Test
    void wallSignWithNoUseBehindOffHandOrSneaking() {
        // With unusable stone behind, or with the off hand, the result is field_21466 and nothing
        // is sent.
        assertSame(class_1269.field_21466, useItemOn(new class_2551(), STONE, MAIN));
        assertSame(class_1269.field_21466, useItemOn(new class_2551(), CHEST, class_1268.OFF_HAND));
        assertEquals(List.of(), manager.sent);
        player.sneaking = true;
        // Sneaking uses the sign itself, and the packet still has sequence 1 because the calls
        // before it sent none.
        assertSame(class_1269.field_5812, useItemOn(new class_2551(), CHEST, MAIN));
        assertEquals(sentFor(AT), manager.sent);
    }

    @Test
    void otherSignIsConsumed() {
        // A sign that is not a wall sign is not redirected, even with a chest behind it.
        assertSame(class_1269.field_21466, useItemOn(new class_2478(), CHEST, MAIN));
        assertEquals(List.of(), manager.sent);
    }

    @Test
    void itemFrameUsesTheBlockItHangsOnUnlessSneaking() {
        client.field_1687.place(BEHIND, new class_2680(CHEST, null));
        class_1533 frame = new class_1533(AT, class_2350.NORTH);
        class_3966 ray = new class_3966(frame, HIT);
        player.hands[0] = new class_1799(1);
        assertSame(class_1269.field_5812, manager.interactAt(player, frame, ray, MAIN));
        assertEquals(sentFor(BEHIND), manager.sent);
        // The frame stays empty, although its own interact would have taken the held stack.
        assertTrue(frame.item.method_7960());
        player.sneaking = true;
        manager.interactAt(player, frame, ray, MAIN);
        assertEquals(new class_1799(1), frame.item);
    }

    @Test
    void onlySneakingKnocksTheItemOutOfAFrame() {
        class_1533 frame = new class_1533(AT, class_2350.NORTH);
        frame.item = new class_1799(1);
        manager.attack(player, frame);
        assertEquals(new class_1799(1), frame.item);
        player.sneaking = true;
        manager.attack(player, frame);
        assertTrue(frame.item.method_7960());
        player.sneaking = false;
        // The frame is already empty, so this hit removes the frame itself.
        manager.attack(player, frame);
        assertTrue(frame.removed);
    }
}
