/*
 * Mixin into the client PlayerController that hooks the start of useItemOn, interactAt and attack,
 * and can cancel each of them. When player.func_225608_bj_() is false, a use on a WallSignBlock or
 * an interaction with an ItemFrameEntity is aimed at a neighbouring block position instead. That
 * redirected use goes through ste_useAt, and its result replaces the vanilla return value.
 * ste_useAt runs the block interaction on the client and sends a CPlayerTryUseItemOnBlockPacket
 * through the shadowed net handler only on SUCCESS. ste_attack cancels attacks on item frames
 * whose func_82335_i() stack is non-empty unless that same player check holds.
 */
package cgcm.sneaktoedit.mixin.client;

import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.WallSignBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.play.client.CPlayerTryUseItemOnBlockPacket;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerController.class)
public abstract class PlayerControllerMixin {

    /**
     * Shadowed client instance; its field_71441_e world supplies block states to both useItemOn
     * and ste_useAt.
     */
    @Final
    @Shadow
    private Minecraft field_78776_a;
    /**
     * Shadowed network handler that ste_useAt uses to send the use packet.
     */
    @Final
    @Shadow
    private ClientPlayNetHandler field_78774_b;

    @Inject(
            method = "useItemOn",
            at = @At("HEAD"),
            cancellable = true
    )
    private void ste_useItemOn(ClientPlayerEntity player, ClientWorld world, Hand hand, BlockRayTraceResult hitResult, CallbackInfoReturnable<ActionResultType> cir) {
        // When the check is true, nothing is set on cir, so vanilla useItemOn runs unchanged.
        if (!player.func_225608_bj_()) {
            BlockPos blockpos = hitResult.func_216350_a();
            BlockState blockstate = this.field_78776_a.field_71441_e.func_180495_p(blockpos);
            if (blockstate.func_177230_c() instanceof WallSignBlock) {
                // Redirect the click to the block the wall sign is attached to
                BlockRayTraceResult newHitResult = new BlockRayTraceResult(hitResult.func_216347_e(), hitResult.func_216354_b(), hitResult.func_216350_a().func_177971_a(blockstate.func_177229_b(HorizontalBlock.field_185512_D).func_176734_d().func_176730_m()), false);
                // The new hit keeps the original hit vector and face, but its position is the
                // sign's position offset by the func_176730_m() vector derived from the sign's
                // HorizontalBlock.field_185512_D property.
                ActionResultType interactionresult = ste_useAt(player, newHitResult, hand);
                // Setting a return value cancels the vanilla method, so it does not run for these
                // wall signs.
                cir.setReturnValue(interactionresult);
            }
        }
    }

    @Inject(
            method = "interactAt",
            at = @At("HEAD"),
            cancellable = true
    )
    private void ste_interactAt(PlayerEntity player, Entity entity, EntityRayTraceResult ray, Hand hand, CallbackInfoReturnable<ActionResultType> cir) {
        if (entity instanceof ItemFrameEntity) {
            ItemFrameEntity itemFrame = (ItemFrameEntity) entity;
            if (!player.func_225608_bj_()) {
                // Redirect the interaction to the block the item frame hangs on
                BlockPos newBlockPos = itemFrame.func_174857_n().func_177971_a(itemFrame.func_174811_aO().func_176734_d().func_176730_m());
                // The face becomes the frame's own func_174811_aO() direction, while the hit
                // vector is kept from the entity ray.
                BlockRayTraceResult blockraytraceresult = new BlockRayTraceResult(ray.func_216347_e(), entity.func_174811_aO(), newBlockPos, false);
                ActionResultType interactionresult = ste_useAt(player, blockraytraceresult, hand);
                // setReturnValue cancels interactAt, so the frame entity itself gets no
                // interaction when redirected.
                cir.setReturnValue(interactionresult);
            }
        }
    }

    @Unique
    public ActionResultType ste_useAt(PlayerEntity player, BlockRayTraceResult hitResult, Hand hand) {
        ClientWorld level = this.field_78776_a.field_71441_e;
        BlockState blockstate = level.func_180495_p(hitResult.func_216350_a());
        // The block interaction runs locally first, and its result decides whether the server is
        // told at all.
        ActionResultType interactionResult = blockstate.func_227031_a_(level, player, hand, hitResult);
        if (interactionResult == ActionResultType.SUCCESS) {
            this.field_78774_b.func_147297_a(new CPlayerTryUseItemOnBlockPacket(hand, hitResult));
            return interactionResult;
        } else {
            // Any non-SUCCESS result, such as PASS or FAIL, is collapsed to CONSUME, and no packet
            // is sent.
            return ActionResultType.CONSUME;
        }
    }

    @Inject(
            method = "attack",
            at = @At("HEAD"),
            cancellable = true
    )
    private void ste_attack(PlayerEntity player, Entity entity, CallbackInfo ci) {
        if (entity instanceof ItemFrameEntity) {
            ItemFrameEntity itemFrame = (ItemFrameEntity) entity;
            // Only allow knocking the item out of a frame while sneaking
            if (!itemFrame.func_82335_i().func_190926_b() && !player.func_225608_bj_()) {
                // Cancelling at HEAD skips the whole vanilla attack body for this frame.
                ci.cancel();
            }
        }

    }
}
