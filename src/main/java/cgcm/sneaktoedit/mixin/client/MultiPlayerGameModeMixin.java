/*
 * Intercepts class_636's useItemOn, interactAt and attack at their head. It changes them only when
 * method_5715 is false for the player. useItemOn and interactAt build a class_3965 aimed at a
 * shifted block position and pass it to ste_useAt, which tries the block state's handlers and
 * sends a class_2885 through method_41931 only on field_5812. attack is cancelled for a class_1533
 * whose method_6940 stack is not method_7960.
 */
package cgcm.sneaktoedit.mixin.client;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2478;
import net.minecraft.class_2551;
import net.minecraft.class_2680;
import net.minecraft.class_2885;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_7204;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public abstract class MultiPlayerGameModeMixin {

    /**
     * Its field_1687 is the class_638 level that every handler reads block states from.
     */
    @Final
    @Shadow
    private class_310 field_3712;

    /**
     * Takes a level and a factory that turns a sequence number into a packet.
     */
    @Shadow
    protected abstract void method_41931(class_638 level, class_7204 packetCreator);

    /**
     * Handles using items on blocks: one block type forwards the use to the block
     * behind it (opposite its facing), the other passes.
     */

    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void ste_useItemOn(class_746 pPlayer, class_1268 pHand, class_3965 pResult,
                               CallbackInfoReturnable<class_1269> cir) {

        // When method_5715 is true nothing is set on cir, so the original useItemOn runs.
        if (!pPlayer.method_5715()) {
            class_2338 pos = pResult.method_17777();
            class_2680 state = this.field_3712.field_1687.method_8320(pos);

            // class_2551 is re-targeted, class_2478 returns field_21466 with no packet, and any
            // other block falls through to the original.
            if (state.method_26204() instanceof class_2551) {

                // Keeps the hit location and side, but shifts the position by method_62675 of the
                // method_10153 of the state's class_2383.field_11177 value.
                class_3965 hitResult = new class_3965(pResult.method_17784(), pResult.method_17780(),
                        pResult.method_17777().method_10081(state.method_11654(class_2383.field_11177).method_10153().method_62675()), false);

                // Setting a return value cancels the original useItemOn.
                class_1269 result = this.ste_useAt(pPlayer, hitResult, pHand);
                cir.setReturnValue(result);

            } else if (state.method_26204() instanceof class_2478) {
                cir.setReturnValue(class_1269.field_21466);
            }
        }
    }

    /**
     * Handles interacting with item frames
     */

    @Inject(method = "interactAt", at = @At("HEAD"), cancellable = true)
    private void ste_interactAt(class_1657 pPlayer, class_1297 pTarget, class_3966 pRay, class_1268 pHand,
                                CallbackInfoReturnable<class_1269> cir) {
        if (pRay.method_17782() instanceof class_1533 itemFrame && !pPlayer.method_5715()) {
            // Shifts the frame's method_59940 position by the method_10153 of its method_5735, the
            // same rule that useItemOn applies to class_2551.
            class_2338 pos = itemFrame.method_59940().method_10081(itemFrame.method_5735().method_10153().method_62675());
            // The side is the frame's own method_5735, while the hit location stays
            // pRay.method_17784.
            class_3965 hitResult = new class_3965(pRay.method_17784(), pRay.method_17782().method_5735(), pos, false);
            class_1269 result = this.ste_useAt(pPlayer, hitResult, pHand);
            cir.setReturnValue(result);
        }
    }

    /**
     * Handles attacking item frames
     */

    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void ste_attack(class_1657 pPlayer, class_1297 pTarget, CallbackInfo ci) {
        // Only a player for whom method_5715 is true knocks the item out of a class_1533; an empty
        // one takes the original attack.
        if (pTarget instanceof class_1533 itemFrame && !itemFrame.method_6940().method_7960() && !pPlayer.method_5715()) {
            // Cancelling returns before the original attack body runs.
            ci.cancel();
        }
    }

    /**
     * Uses the held item on the block at the hit result, falling back to the block's
     * own interaction, and sends the use packet on success
     */

    @Unique
    public class_1269 ste_useAt(class_1657 player, class_3965 hitResult, class_1268 hand) {

        class_638 level = this.field_3712.field_1687;

        class_2680 blockstate = level.method_8320(hitResult.method_17777());
        // Tries the stack from method_5998(hand) first.
        class_1269 result = blockstate.method_55780(player.method_5998(hand), this.field_3712.field_1687, player, hand, hitResult);

        if (!result.method_23665()) {
            // A failed result falls back to method_55781 only for a class_1269.class_9862 on
            // field_5808; every other failure becomes field_21466.
            if (result instanceof class_1269.class_9862 && hand == class_1268.field_5808) {
                result = blockstate.method_55781(this.field_3712.field_1687, player, hitResult);
                if (!result.method_23665()) {
                    result = class_1269.field_21466;
                }
            } else {
                result = class_1269.field_21466;
            }
        }

        // This is a reference comparison, so any result other than the exact field_5812 constant
        // returns field_21466 and sends no packet.
        if (result == class_1269.field_5812) {
            // method_41931 supplies the sequence, and the packet carries the re-targeted hit.
            this.method_41931(level, sequence -> new class_2885(hand, hitResult, sequence));
            return result;
        } else {
            return class_1269.field_21466;
        }
    }
}
