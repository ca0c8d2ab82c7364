/*
 * Adapts mob ticking for directional Pokémon and dormant trio guardians. At the head of
 * method_5773 a Pokémon may be marked ready, and that mark gates the move-control rotation. At the
 * tail, on the server, gravity changes are pushed out and directional movement is ticked, with two
 * per-instance fields limiting syncs to the first eligible tick or a change of direction. The
 * move-control redirect swaps in a gravity-local target only around the call.
 */
package github.trunkyclump.clumpedindistortionworld.mixin;

import github.trunkyclump.clumpedindistortionworld.compat.CobblemonDirectionalCompatibility;
import github.trunkyclump.clumpedindistortionworld.compat.CobblemonTrioGuardianCompatibility;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.minecraft.class_1308;
import net.minecraft.class_1335;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class MobEntityMixin {
    /**
     * False until a sync has been sent. It is cleared whenever the tail hook bails out, so the
     * next eligible server tick resends even if the gravity equals the last one.
     */
    @Unique
    private boolean clumped$hasSyncedPokemonGravity;

    /**
     * Starts at DEFAULT, but because the flag starts false the first eligible server tick syncs
     * regardless.
     */
    @Unique
    private GravityDirection clumped$lastSyncedPokemonGravity = GravityDirection.DEFAULT;

    /**
     * Vanilla's move control steers toward a world-space target. For directional
     * Pokémon the target is rotated into the default gravity frame for the
     * duration of the tick and restored afterwards. Species that use direct
     * surface movement skip the move control tick entirely.
     */
    @Redirect(
            method = "method_6023",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1335;method_6240()V"
            )
    )
    private void clumped$tickPokemonMoveControlInLocalFrame(class_1335 moveControl) {
        class_1308 entity = (class_1308)(Object)this;
        if (!CobblemonDirectionalCompatibility.isReadyDirectionalPokemon(entity)) {
            moveControl.method_6240();
            return;
        }

        final GravityDirection gravity =
                CobblemonDirectionalCompatibility.getGravity(entity);
        if (gravity.isDefault()) {
            moveControl.method_6240();
            return;
        }

        // Direct-surface species return without calling method_6240 at all, so their move control
        // does nothing this tick.
        if (CobblemonDirectionalCompatibility.usesDirectSurfaceMovement(entity)) {
            return;
        }

        MoveControlAccessor accessor = (MoveControlAccessor)moveControl;
        final double worldX = accessor.clumped$getTargetX();
        final double worldY = accessor.clumped$getTargetY();
        final double worldZ = accessor.clumped$getTargetZ();
        // The target is made relative to the entity before rotating, so the rotation pivots around
        // the mob. For an entity at (10,64,10) and a target at (10,70,10) the delta is (0,6,0),
        // and the rotated delta is added back onto (10,64,10).
        final net.minecraft.class_243 localDelta = gravity.rotateToDefault(
                new net.minecraft.class_243(
                        worldX - entity.method_23317(),
                        worldY - entity.method_23318(),
                        worldZ - entity.method_23321()
                )
        );

        accessor.clumped$setTargetX(entity.method_23317() + localDelta.field_1352);
        accessor.clumped$setTargetY(entity.method_23318() + localDelta.field_1351);
        accessor.clumped$setTargetZ(entity.method_23321() + localDelta.field_1350);
        try {
            moveControl.method_6240();
        } finally {
            accessor.clumped$setTargetX(worldX);
            accessor.clumped$setTargetY(worldY);
            accessor.clumped$setTargetZ(worldZ);
        }
    }

    /**
     * Marks directional Pokémon ready at the start of the tick and recalculates
     * the entity's dimensions when that happens.
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void clumped$markDirectionalPokemonReady(CallbackInfo ci) {
        class_1308 entity = (class_1308)(Object)this;
        if (CobblemonDirectionalCompatibility.markReady(entity)) {
            // method_18382 runs only on a tick where markReady returns true, not every tick.
            entity.method_18382();
        }
    }

    /**
     * On the server, syncs a directional Pokémon's gravity whenever it changes
     * and ticks its directional movement; otherwise the sync state is reset.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void clumped$syncDirectionalPokemonGravity(CallbackInfo ci) {
        class_1308 entity = (class_1308)(Object)this;
        if (entity.method_37908().field_9236
                || !CobblemonDirectionalCompatibility.isDirectionalPokemon(entity)) {
            clumped$hasSyncedPokemonGravity = false;
            return;
        }

        final GravityDirection gravity =
                CobblemonDirectionalCompatibility.getGravity(entity);
        if (!clumped$hasSyncedPokemonGravity
                || gravity != clumped$lastSyncedPokemonGravity) {
            clumped$hasSyncedPokemonGravity = true;
            clumped$lastSyncedPokemonGravity = gravity;
            CobblemonDirectionalCompatibility.syncGravity(entity, gravity);
        }

        // Runs on every eligible server tick whether or not a sync was sent. Unlike the redirect,
        // it checks isDirectionalPokemon and not the ready mark.
        CobblemonDirectionalCompatibility.tickDirectionalPokemonMovement(entity);
    }

    /**
     * Releases a dormant trio guardian when a player interacts with it on the
     * server.
     */
    @Inject(method = "method_5688", at = @At("HEAD"))
    private void clumped$wakeDormantTrioGuardian(
            net.minecraft.class_1657 player,
            net.minecraft.class_1268 hand,
            org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<net.minecraft.class_1269> cir
    ) {
        final net.minecraft.class_1308 self = (net.minecraft.class_1308)(Object)this;
        // release does not cancel, so the original interaction still runs after it on every
        // server-side interaction.
        if (!self.method_37908().field_9236) {
            CobblemonTrioGuardianCompatibility.release(self);
        }
    }

}
