/*
 * Gives two kinds of entities a gravity other than the default: players that FlipHandler reports
 * as flipped, and Pokémon that CobblemonDirectionalCompatibility reports as ready. For them it
 * replaces the bounding box, the eye and camera positions, the look vectors and the block raycast.
 * Movement spans both ends of method_5784. The HEAD modifier saves the start position, the
 * requested move and, for Pokémon, the velocity in per-entity fields, then rotates or step-adjusts
 * the move. The RETURN hook compares the actual displacement with that request to rebuild
 * collision flags, ground state and velocity, and resets the tracking flags that carried the state
 * across.
 */
package github.trunkyclump.clumpedindistortionworld.mixin;

import github.trunkyclump.clumpedindistortionworld.compat.CobblemonDirectionalCompatibility;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipLogic;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_4050;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    /**
     * True between HEAD and RETURN of a move by a flipped player whose gravity axis passes
     * method_10179.
     */
    @Unique
    private boolean clumped$trackingHorizontalGravityMove;

    /**
     * Position at HEAD; the RETURN hook subtracts it from the end position to get the real
     * displacement.
     */
    @Unique
    private class_243 clumped$horizontalGravityMoveStart = class_243.field_1353;

    /**
     * The move as passed in, before clumped$applyDirectionalStep changes it.
     */
    @Unique
    private class_243 clumped$horizontalGravityRequestedMove = class_243.field_1353;

    /**
     * Set at HEAD for ready Pokémon with non-default gravity; RETURN checks it first, so it takes
     * precedence over the player tracking.
     */
    @Unique
    private boolean clumped$trackingDirectionalPokemonMove;

    @Unique
    private class_243 clumped$directionalPokemonMoveStart = class_243.field_1353;

    /**
     * Request in the default-gravity frame, matching the actual displacement once RETURN applies
     * rotateToDefault to it.
     */
    @Unique
    private class_243 clumped$directionalPokemonRequestedMove = class_243.field_1353;

    /**
     * Velocity at HEAD; the RETURN hook writes it back with blocked axes zeroed.
     */
    @Unique
    private class_243 clumped$directionalPokemonVelocity = class_243.field_1353;

    /**
     * Ready Pokémon return early either way: they get the directional box only when their gravity
     * axis passes method_10179, and otherwise keep the vanilla box. Flipped players get the upward
     * box or the FlipLogic box, and any other flipped gravity keeps the vanilla result.
     */
    @Inject(method = "method_33332", at = @At("HEAD"), cancellable = true)
    private void clumped$calculateDirectionalBoundingBox(CallbackInfoReturnable<class_238> cir) {
        class_1297 entity = (class_1297) (Object) this;
        if (CobblemonDirectionalCompatibility.isReadyDirectionalPokemon(entity)) {
            GravityDirection gravity = CobblemonDirectionalCompatibility.getGravity(entity);
            if (gravity.asMinecraftDirection().method_10166().method_10179()) {
                cir.setReturnValue(CobblemonDirectionalCompatibility.getDirectionalBoundingBox(entity));
            }
            return;
        }

        if (entity instanceof class_1657 player && FlipHandler.isFlipped(player)) {
            GravityDirection gravity = FlipHandler.getGravityDirection(player);

            // Upward gravity: the box hangs down from the top of the standing hitbox
            if (gravity == GravityDirection.UP) {
                double halfWidth = player.method_17681() * 0.5;
                // supportY is the top of a box as tall as the field_18076 dimensions. With y 64.0,
                // that height 1.8 and a current height of 1.5, the box spans 64.3 to 65.8, so a
                // shorter current height shrinks the box from below.
                double supportY = player.method_23318() + player.method_18377(class_4050.field_18076).comp_2186();
                cir.setReturnValue(new class_238(
                    player.method_23317() - halfWidth, supportY - player.method_17682(), player.method_23321() - halfWidth,
                    player.method_23317() + halfWidth, supportY, player.method_23321() + halfWidth
                ));
                return;
            }

            // Only override for horizontal gravity
            if (gravity.asMinecraftDirection().method_10166().method_10179()) {
                cir.setReturnValue(FlipLogic.getDirectionalBoundingBox(player));
            }
        }
    }

    /**
     * Passes every entity to removeEntity once method_5650 returns, whatever its type.
     */
    @Inject(method = "method_5650", at = @At("RETURN"))
    private void clumped$clearDirectionalEntityState(class_1297.class_5529 reason, CallbackInfo ci) {
        CobblemonDirectionalCompatibility.removeEntity((class_1297) (Object) this);
    }

    /**
     * Replaces the move argument at HEAD of method_5784. Pokémon with non-default gravity return
     * before the player branch. For every other entity the result comes from
     * clumped$applyDirectionalStep, which returns the move unchanged for entities that are not
     * flipped players.
     */
    @ModifyVariable(method = "method_5784", at = @At("HEAD"), argsOnly = true)
    private class_243 handleInvertedPhysics(class_243 movement) {
        class_1297 entity = (class_1297) (Object) this;

        clumped$trackingDirectionalPokemonMove = CobblemonDirectionalCompatibility.isReadyDirectionalPokemon(entity)
            && !CobblemonDirectionalCompatibility.getGravity(entity).isDefault();
        if (clumped$trackingDirectionalPokemonMove) {
            GravityDirection gravity = CobblemonDirectionalCompatibility.getGravity(entity);
            // A direct move passes through unchanged, and only its saved copy goes through
            // rotateToDefault. Any other move is saved as given and returned rotated by
            // rotateMovement, so either way the saved request is in the frame RETURN compares
            // against.
            boolean directMovement = CobblemonDirectionalCompatibility.consumeDirectMovement(entity);
            clumped$directionalPokemonMoveStart = entity.method_19538();
            clumped$directionalPokemonRequestedMove = directMovement ? gravity.rotateToDefault(movement) : movement;
            clumped$directionalPokemonVelocity = entity.method_18798();
            return directMovement ? movement : CobblemonDirectionalCompatibility.rotateMovement(entity, movement);
        }

        // Recorded only for gravity axes passing method_10179; players flipped along the other
        // axis still get the step below but skip the RETURN correction.
        clumped$trackingHorizontalGravityMove = entity instanceof class_1657 && FlipHandler.isFlipped(entity)
            && FlipHandler.getGravityDirection(entity).asMinecraftDirection().method_10166().method_10179();
        if (clumped$trackingHorizontalGravityMove) {
            clumped$horizontalGravityMoveStart = entity.method_19538();
            clumped$horizontalGravityRequestedMove = movement;
        }

        return clumped$applyDirectionalStep(entity, movement);
    }

    /**
     * Lets a grounded flipped player climb a low obstacle along local up. The move is returned
     * unchanged when the player is airborne, when the move points against gravity, when the
     * in-plane move is under 1.0E-4 long, when method_8587 already accepts the box shifted by the
     * plane move, or when field_47761 is 0 or less. Otherwise raised copies of the box are tried,
     * and the first one method_8587 accepts is used.
     */
    @Unique
    private static class_243 clumped$applyDirectionalStep(class_1297 entity, class_243 movement) {
        if (entity instanceof class_1657 player && FlipHandler.isFlipped(player)) {
            if (!player.method_24828() && !player.field_36331) {
                return movement;
            }

            GravityDirection gravity = FlipHandler.getGravityDirection(player);
            class_243 gravityVector = gravity.gravityVector();
            class_243 localUp = gravity.upVector();
            double gravitySpeed = movement.method_1026(gravityVector);
            if (gravitySpeed < -1.0E-6) {
                return movement;
            }

            class_243 planeMovement = movement.method_1020(gravityVector.method_1021(gravitySpeed));
            if (planeMovement.method_1027() < 1.0E-8) {
                return movement;
            }

            class_238 box = player.method_5829();
            if (player.method_37908().method_8587(player, box.method_997(planeMovement))) {
                return movement;
            }

            double maximumStep = player.method_45325(class_5134.field_47761);
            if (maximumStep <= 0.0) {
                return movement;
            }

            // Find the lowest step height along local up that clears the obstacle
            double increment = 0.05;
            // Heights run 0.05, 0.10 and so on up to maximumStep. With maximumStep 0.6 the twelfth
            // sum can land a hair above 0.6, and the 1.0E-6 slack keeps that last height in range.
            for (double height = increment; height <= maximumStep + 1.0E-6; height += increment) {
                class_243 step = localUp.method_1021(height + 1.0E-5);
                if (player.method_37908().method_8587(player, box.method_997(planeMovement).method_997(step))) {
                    // The gravity component of the move is dropped here, so a stepping player does
                    // not also move along gravity on this call.
                    return planeMovement.method_1019(step);
                }
            }

            return movement;
        }

        return movement;
    }

    /**
     * Pokémon moves go to the Pokémon correction; otherwise only a tracked player continues. Each
     * axis is compared with the saved request, using a tighter 1.0E-6 tolerance on the gravity
     * axis than the 1.0E-4 used in the movement plane.
     */
    @Inject(method = "method_5784", at = @At("RETURN"))
    private void clumped$correctHorizontalGravityCollisionState(class_1313 movementType, class_243 movement, CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;

        if (clumped$trackingDirectionalPokemonMove) {
            clumped$trackingDirectionalPokemonMove = false;
            clumped$correctDirectionalPokemonCollisionState(entity, movementType);
            return;
        }

        if (!clumped$trackingHorizontalGravityMove || !(entity instanceof class_1657 player)) {
            return;
        }

        clumped$trackingHorizontalGravityMove = false;

        class_243 requested = clumped$horizontalGravityRequestedMove;
        class_243 actual = player.method_19538().method_1020(clumped$horizontalGravityMoveStart);
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        class_2350.class_2351 gravityAxis = gravity.asMinecraftDirection().method_10166();

        double supportAxisEpsilon = 1.0E-6;
        double movementPlaneEpsilon = 1.0E-4;
        // Example with gravity on field_11048: a requested x of 0.08 and an actual x of 0.0 gives
        // 0.0 < 0.08 - 1.0E-6, so blockedX is true.
        boolean blockedX = clumped$wasMovementBlocked(
            requested.field_1352,
            actual.field_1352,
            gravityAxis == class_2350.class_2351.field_11048 ? supportAxisEpsilon : movementPlaneEpsilon
        );
        boolean blockedY = clumped$wasMovementBlocked(
            requested.field_1351,
            actual.field_1351,
            gravityAxis == class_2350.class_2351.field_11052 ? supportAxisEpsilon : movementPlaneEpsilon
        );
        boolean blockedZ = clumped$wasMovementBlocked(
            requested.field_1350,
            actual.field_1350,
            gravityAxis == class_2350.class_2351.field_11051 ? supportAxisEpsilon : movementPlaneEpsilon
        );

        boolean gravityAxisBlocked = switch (gravityAxis) {
            case field_11048 -> blockedX;
            case field_11052 -> blockedY;
            case field_11051 -> blockedZ;
        };
        boolean movementPlaneBlocked = switch (gravityAxis) {
            case field_11048 -> blockedY || blockedZ;
            case field_11052 -> blockedX || blockedZ;
            case field_11051 -> blockedX || blockedY;
        };
        // A blocked gravity axis clears the plane flag, so field_5976 and field_5992 are never
        // both set here.
        movementPlaneBlocked &= !gravityAxisBlocked;

        player.field_5976 = movementPlaneBlocked;
        player.field_5992 = gravityAxisBlocked;
        // field_36331 and method_24830 get true only when the gravity axis is blocked and the
        // request had a positive part along gravityVector.
        player.field_36331 = gravityAxisBlocked && requested.method_1026(gravity.gravityVector()) > 0.0;
        player.method_24830(player.field_36331);

        // Strips the velocity part along gravityVector when it points toward the blocking side,
        // leaving motion away from it untouched.
        if (gravityAxisBlocked) {
            class_243 velocity = player.method_18798();
            double intoGravity = velocity.method_1026(gravity.gravityVector());
            if (intoGravity > 0.0) {
                player.method_18799(velocity.method_1020(gravity.gravityVector().method_1021(intoGravity)));
            }
        }
    }

    /**
     * Compares the saved request with the actual displacement rotated into the default frame,
     * using one 1.0E-5 tolerance on every axis: X or Z feed field_5976 and Y feeds field_5992.
     * Support counts when Y was blocked while the request moved toward negative Y, or when
     * hasDirectionalSurfaceSupport reports a surface.
     */
    @Unique
    private void clumped$correctDirectionalPokemonCollisionState(class_1297 entity, class_1313 movementType) {
        GravityDirection gravity = CobblemonDirectionalCompatibility.getGravity(entity);
        class_243 actualWorld = entity.method_19538().method_1020(clumped$directionalPokemonMoveStart);
        class_243 actual = gravity.rotateToDefault(actualWorld);
        class_243 requested = clumped$directionalPokemonRequestedMove;

        double epsilon = 1.0E-5;
        boolean blockedX = clumped$wasMovementBlocked(requested.field_1352, actual.field_1352, epsilon);
        boolean blockedY = clumped$wasMovementBlocked(requested.field_1351, actual.field_1351, epsilon);
        boolean blockedZ = clumped$wasMovementBlocked(requested.field_1350, actual.field_1350, epsilon);
        boolean touchingSupport = CobblemonDirectionalCompatibility.hasDirectionalSurfaceSupport(entity, gravity);

        entity.field_5976 = blockedX || blockedZ;
        entity.field_5992 = blockedY;
        entity.field_36331 = (blockedY && requested.field_1351 < 0.0) || touchingSupport;
        entity.method_24830(entity.field_36331);

        // Only field_6308 moves with a blocked axis reset velocity. They use the value saved at
        // HEAD, so any velocity change made during the move is overwritten.
        if (movementType == class_1313.field_6308 && (blockedX || blockedY || blockedZ)) {
            class_243 velocity = clumped$directionalPokemonVelocity;
            entity.method_18800(
                blockedX ? 0.0 : velocity.field_1352,
                blockedY ? 0.0 : velocity.field_1351,
                blockedZ ? 0.0 : velocity.field_1350
            );
        }
    }

    /**
     * A request within plus or minus epsilon never counts as blocked, and an overshoot never does
     * either. With epsilon 1.0E-5 and a request of 0.2, an actual 0.15 is blocked, but 0.199995 is
     * not, since it is not below 0.19999.
     */
    @Unique
    private static boolean clumped$wasMovementBlocked(double requested, double actual, double epsilon) {
        if (requested > epsilon) {
            return actual < requested - epsilon;
        }
        if (requested < -epsilon) {
            return actual > requested + epsilon;
        }
        return false;
    }

    /**
     * Casts the block ray for flipped players from the tick-interpolated directional eye along the
     * gravity-aware look vector. includeFluids picks field_1347 over field_1348, and the shape
     * mode stays fixed at field_17559.
     */
    @Inject(method = "method_5745", at = @At("HEAD"), cancellable = true)
    private void clumped$raycastFromDirectionalEye(double maxDistance, float tickDelta, boolean includeFluids, CallbackInfoReturnable<class_239> cir) {
        class_1297 entity = (class_1297) (Object) this;
        if (!(entity instanceof class_1657 player) || !FlipHandler.isFlipped(player)) {
            return;
        }

        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        // Interpolates between the previous and the current position: a previous x of 10.0, a
        // current x of 11.0 and tickDelta 0.25 give 10.25.
        double x = player.field_6014 + (player.method_23317() - player.field_6014) * tickDelta;
        double y = player.field_6036 + (player.method_23318() - player.field_6036) * tickDelta;
        double z = player.field_5969 + (player.method_23321() - player.field_5969) * tickDelta;
        class_243 start = new class_243(x, y, z).method_1019(gravity.eyeOffset(
            player.method_17682(),
            player.method_5751(),
            player.method_17681(),
            player.method_18377(class_4050.field_18076).comp_2186()
        ));
        class_243 look = gravity.visualLookVector(player.method_5705(tickDelta), player.method_5695(tickDelta));
        class_243 end = start.method_1019(look.method_1021(maxDistance));

        cir.setReturnValue(player.method_37908().method_17742(new class_3959(
            start,
            end,
            class_3959.class_3960.field_17559,
            includeFluids ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348,
            player
        )));
    }

    /**
     * Uses the same interpolated base plus eyeOffset as the raycast start, so changing one without
     * the other would start the ray away from this camera position.
     */
    @Inject(method = "method_5836", at = @At("HEAD"), cancellable = true)
    private void clumped$getDirectionalCameraPos(float tickDelta, CallbackInfoReturnable<class_243> cir) {
        class_1297 entity = (class_1297) (Object) this;
        if (!(entity instanceof class_1657 player) || !FlipHandler.isFlipped(player)) {
            return;
        }

        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        double x = player.field_6014 + (player.method_23317() - player.field_6014) * tickDelta;
        double y = player.field_6036 + (player.method_23318() - player.field_6036) * tickDelta;
        double z = player.field_5969 + (player.method_23321() - player.field_5969) * tickDelta;
        cir.setReturnValue(new class_243(x, y, z).method_1019(gravity.eyeOffset(
            player.method_17682(),
            player.method_5751(),
            player.method_17681(),
            player.method_18377(class_4050.field_18076).comp_2186()
        )));
    }

    /**
     * Pokémon with non-default gravity are checked first and must be class_1309, because
     * getDirectionalEyePos takes that type. Flipped players use the current, uninterpolated
     * position plus eyeOffset, and the raycastSafeSendout override starts its ray here.
     */
    @Inject(method = "method_33571", at = @At("HEAD"), cancellable = true)
    private void clumped$getDirectionalEyePos(CallbackInfoReturnable<class_243> cir) {
        class_1297 entity = (class_1297) (Object) this;
        if (entity instanceof class_1309 livingEntity && CobblemonDirectionalCompatibility.isReadyDirectionalPokemon(entity)
            && !CobblemonDirectionalCompatibility.getGravity(entity).isDefault()) {
            cir.setReturnValue(CobblemonDirectionalCompatibility.getDirectionalEyePos(livingEntity));
            return;
        }

        if (!(entity instanceof class_1657 player) || !FlipHandler.isFlipped(player)) {
            return;
        }

        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        cir.setReturnValue(player.method_19538().method_1019(gravity.eyeOffset(
            player.method_17682(),
            player.method_5751(),
            player.method_17681(),
            player.method_18377(class_4050.field_18076).comp_2186()
        )));
    }

    /**
     * Flipped players get visualLookVector from the tick-interpolated angles in place of the
     * vanilla vector.
     */
    @Inject(method = "method_5828", at = @At("HEAD"), cancellable = true)
    private void clumped$getDirectionalRotationVec(float tickDelta, CallbackInfoReturnable<class_243> cir) {
        class_1297 entity = (class_1297) (Object) this;
        if (!(entity instanceof class_1657 player) || !FlipHandler.isFlipped(player)) {
            return;
        }

        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        cir.setReturnValue(gravity.visualLookVector(player.method_5705(tickDelta), player.method_5695(tickDelta)));
    }

    /**
     * Passes the second parameter first, the same yaw-then-pitch order the other visualLookVector
     * calls here use.
     */
    @Inject(method = "method_5631", at = @At("HEAD"), cancellable = true)
    private void clumped$getDirectionalRotationVector(float pitch, float yaw, CallbackInfoReturnable<class_243> cir) {
        class_1297 entity = (class_1297) (Object) this;
        if (!(entity instanceof class_1657 player) || !FlipHandler.isFlipped(player)) {
            return;
        }

        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        cir.setReturnValue(gravity.visualLookVector(yaw, pitch));
    }
}
