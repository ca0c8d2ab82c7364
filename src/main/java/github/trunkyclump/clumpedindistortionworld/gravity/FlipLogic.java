/*
 * Runs the player's per-tick movement, grounding and collision geometry in the frame of whichever
 * direction FlipHandler reports as gravity. travel is the tick entry point: it picks a flying,
 * water, lava, fall-flying or walking branch, adds input turned into world space, moves, then
 * splits velocity into a component along gravity and a component in the perpendicular plane so
 * each gets its own drag and acceleration. After the walking move, handleCeilingGrounding
 * recomputes the on-ground flag by probing a tiny step toward gravity. A static map keyed by
 * player UUID carries the vertical flight input, which only the flying branch reads.
 */
package github.trunkyclump.clumpedindistortionworld.gravity;

import github.trunkyclump.clumpedindistortionworld.mixin.LivingEntityInvoker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5134;

public class FlipLogic {
    /**
     * Shared by every player through the static field; entries exist only for nonzero input, so a
     * missing key reads back as 0 in getDirectionalVerticalInput.
     */
    private static final Map<UUID, Integer> directionalVerticalInputs = new HashMap<>();

    public static void setDirectionalVerticalInput(class_1657 player, int verticalInput) {
        // Removing on zero rather than storing 0 keeps players who released the input from
        // lingering in the map.
        if (verticalInput == 0) {
            directionalVerticalInputs.remove(player.method_5667());
        } else {
            directionalVerticalInputs.put(player.method_5667(), verticalInput);
        }
    }

    private static int getDirectionalVerticalInput(class_1657 player) {
        return directionalVerticalInputs.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Must run right after the walking move, because it reads the post-move velocity and
     * overwrites the on-ground flag that the move set.
     */
    public static void handleCeilingGrounding(class_1657 player) {
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        // For a horizontal gravity axis, a negative velocity component along gravity means the
        // player is still moving away from the surface gravity points at.
        if (gravity.asMinecraftDirection().method_10166().method_10179()) {
            double gravityVelocity = player.method_18798().method_1026(gravity.gravityVector());
            if (gravityVelocity < -1.0E-6) {
                // Still moving away from the surface gravity points at, so not grounded
                player.method_24830(false);
                return;
            }
        }

        // The box is pushed 1e-4 toward gravity; any block in that sliver means something is
        // underneath.
        double groundProbeDistance = 1.0E-4;
        class_243 checkOffset = gravity.gravityVector().method_1021(groundProbeDistance);
        class_238 groundCheck = player.method_5829().method_997(checkOffset);
        // method_8587 returning true means the shifted box is empty, so grounding needs either
        // field_36331 or a blocked probe.
        boolean grounded = player.field_36331 || !player.method_37908().method_8587(player, groundCheck);
        player.method_24830(grounded);

        if (grounded) {
            class_243 vel = player.method_18798();
            // Only the positive part (moving into the surface) is cancelled; e.g. velocity 0.08
            // along gravity plus 0.2 sideways leaves just the 0.2 sideways.
            double intoGround = vel.method_1026(gravity.gravityVector());
            if (intoGround > 0.0) {
                player.method_18799(vel.method_1020(gravity.gravityVector().method_1021(intoGround)));
            }
            // Called on every grounded tick, not only on the first contact.
            player.method_38785();
        }
    }

    /**
     * Replaces the velocity component along the up vector with the jump velocity and keeps the
     * in-plane part. For example, an up component of -0.3 with a jump velocity of 0.42 becomes
     * exactly 0.42 along up, whatever the fall speed was.
     */
    public static void executeInvertedJump(class_1657 player) {
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        float jumpVelocity = ((LivingEntityInvoker) player).invokeGetJumpVelocity();
        class_243 vel = player.method_18798();
        // Subtracting up*currentUpVelocity removes the old up component before the jump's
        // component is added.
        double currentUpVelocity = vel.method_1026(gravity.upVector());
        class_243 jumpVelocityVector = vel.method_1020(gravity.upVector().method_1021(currentUpVelocity))
                .method_1019(gravity.upVector().method_1021(jumpVelocity));
        player.method_18799(jumpVelocityVector);

        // When method_5624 is true, a 0.2 push along the yaw-forward direction of the current
        // gravity frame is added on top.
        if (player.method_5624()) {
            player.method_60491(gravity.movementYawForward(player.method_36454()).method_1021(0.2));
        }

        // Clears on-ground immediately so the next handleCeilingGrounding pass does not cancel the
        // new upward motion as if still standing.
        player.method_24830(false);
        player.field_6007 = true;
    }

    /**
     * Returns true when the target pose's box would be empty of collisions. Boxes are shrunk by
     * 1e-7 so faces that merely touch blocks do not count.
     */
    public static boolean canChangeIntoPose(class_1657 player, class_4050 pose) {
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        class_4048 targetDimensions = player.method_18377(pose);
        // A horizontal gravity axis uses the rotated box built by getDirectionalBoundingBox at the
        // current position.
        if (gravity.asMinecraftDirection().method_10166().method_10179()) {
            class_238 finalBox = getDirectionalBoundingBox(player, targetDimensions, player.method_19538())
                    .method_1011(1.0E-7);
            return player.method_37908().method_8587(player, finalBox);
        }

        double heightIncrease = Math.max(0.0, targetDimensions.comp_2186() - player.method_17682());
        // If the pose is no taller, the current box is tested as is.
        if (heightIncrease <= 1.0E-6) {
            return player.method_37908().method_8587(player, player.method_5829().method_1011(1.0E-7));
        }

        // A taller pose is anchored by moving the position heightIncrease along up; e.g. going
        // from 0.6 to 1.8 tall shifts it 1.2 before building the default box there.
        class_243 anchoredPos = player.method_19538().method_1019(gravity.upVector().method_1021(heightIncrease));
        class_238 finalBox = targetDimensions.method_30757(anchoredPos).method_1011(1.0E-7);
        return player.method_37908().method_8587(player, finalBox);
    }

    /**
     * Convenience overload that uses the dimensions of the player's current pose at the current
     * position.
     */
    public static class_238 getDirectionalBoundingBox(class_1657 player) {
        class_4048 dimensions = player.method_18377(player.method_18376());
        return getDirectionalBoundingBox(player, dimensions, player.method_19538());
    }

    /**
     * For a horizontal gravity axis the box is rotated about the middle of the standing box.
     * Example: 1.8 tall and 0.6 wide with gravity on X gives center y = pos.y + 0.9, shifted 0.6
     * along up; halfX = 0.9, halfY = halfZ = 0.3. The gravity-side face then lies 0.3 (half the
     * width) from the position along gravity.
     */
    public static class_238 getDirectionalBoundingBox(class_1657 player, class_4048 dimensions, class_243 pos) {
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        class_2350.class_2351 gravityAxis = gravity.asMinecraftDirection().method_10166();
        // A vertical gravity axis needs no rotation, so the default box at pos is returned.
        if (!gravityAxis.method_10179()) {
            return dimensions.method_30757(pos);
        }

        double width = dimensions.comp_2185();
        double height = dimensions.comp_2186();
        // Box is centred on the standing-pose middle and stretched along the gravity axis
        double standingHeight = player.method_18377(class_4050.field_18076).comp_2186();
        // The (height - width)/2 shift keeps the gravity-side face at width/2 from pos for any
        // pose height.
        class_243 center = new class_243(pos.field_1352, pos.field_1351 + standingHeight * 0.5, pos.field_1350)
                .method_1019(gravity.upVector().method_1021((height - width) * 0.5));
        // Only the axis gravity lies on gets the height extent; the other two, including Y, use
        // half the width.
        double halfX = gravityAxis == class_2350.class_2351.field_11048 ? height * 0.5 : width * 0.5;
        double halfY = width * 0.5;
        double halfZ = gravityAxis == class_2350.class_2351.field_11051 ? height * 0.5 : width * 0.5;
        return new class_238(center.field_1352 - halfX, center.field_1351 - halfY, center.field_1350 - halfZ,
                center.field_1352 + halfX, center.field_1351 + halfY, center.field_1350 + halfZ);
    }

    /**
     * Shortens in-plane movement so the player's box keeps support along gravity, stepping toward
     * zero in 0.05 increments. Movement along gravity is returned unchanged.
     */
    public static class_243 applyLedgeGuard(class_1657 player, class_243 movement) {
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        // Upward motion above 0.1, such as a jump, bypasses the guard.
        if (movement.method_1026(gravity.upVector()) > 0.1) {
            return movement;
        }

        // A sideways gravity axis probes half the width plus 0.05; a vertical one probes the
        // distance given by attribute field_47761.
        double supportProbeDistance = gravity.asMinecraftDirection().method_10166().method_10179()
                ? player.method_17681() * 0.5 + 0.05
                : player.method_45325(class_5134.field_47761);
        // The extra 1e-5 matches the 1e-5 lift applied to the box, so the probe still reaches the
        // surface.
        class_243 groundCheck = gravity.gravityVector().method_1021(supportProbeDistance + 1.0E-5F);
        class_238 box = player.method_5829().method_997(gravity.upVector().method_1021(1.0E-5));
        // If there is no support even without moving, the player is already off a ledge and
        // nothing is restricted.
        if (lacksSupport(player, box, class_243.field_1353, groundCheck)) {
            return movement;
        }

        double x = movement.field_1352;
        double y = movement.field_1351;
        double z = movement.field_1350;
        // Example with step 0.05: x = 0.12 unsupported at 0.12 and 0.07 becomes 0.02; if still
        // unsupported, |0.02| <= 0.05 sets it to 0, so each loop ends.
        double step = 0.05;

        // Shorten each in-plane axis in steps until the moved box still has support below it
        if (gravity.asMinecraftDirection().method_10166() != class_2350.class_2351.field_11048) {
            // The sign stays fixed during the loop because x only shrinks toward zero and never
            // crosses it.
            double stepX = Math.signum(x) * step;
            while (x != 0.0 && lacksSupport(player, box, new class_243(x, 0.0, 0.0), groundCheck)) {
                if (Math.abs(x) <= step) {
                    x = 0.0;
                } else {
                    x -= stepX;
                }
            }
        }

        // Each axis is checked alone first, so an unsupported diagonal does not zero an axis that
        // is fine by itself.
        if (gravity.asMinecraftDirection().method_10166() != class_2350.class_2351.field_11052) {
            double stepY = Math.signum(y) * step;
            while (y != 0.0 && lacksSupport(player, box, new class_243(0.0, y, 0.0), groundCheck)) {
                if (Math.abs(y) <= step) {
                    y = 0.0;
                } else {
                    y -= stepY;
                }
            }
        }

        if (gravity.asMinecraftDirection().method_10166() != class_2350.class_2351.field_11051) {
            double stepZ = Math.signum(z) * step;
            while (z != 0.0 && lacksSupport(player, box, new class_243(0.0, 0.0, z), groundCheck)) {
                if (Math.abs(z) <= step) {
                    z = 0.0;
                } else {
                    z -= stepZ;
                }
            }
        }

        // Axis-wise support can still fail for the combined diagonal, so all components are shrunk
        // together until the full move is supported or zero.
        while ((x != 0.0 || y != 0.0 || z != 0.0)
                && lacksSupport(player, box, new class_243(x, y, z), groundCheck)) {
            if (Math.abs(x) <= step) {
                x = 0.0;
            } else {
                x -= Math.signum(x) * step;
            }
            if (Math.abs(y) <= step) {
                y = 0.0;
            } else {
                y -= Math.signum(y) * step;
            }
            if (Math.abs(z) <= step) {
                z = 0.0;
            } else {
                z -= Math.signum(z) * step;
            }
        }

        // Movement along the gravity axis is passed through unchanged
        if (gravity.asMinecraftDirection().method_10166() == class_2350.class_2351.field_11048) {
            // The gravity-axis component may have been altered by the loops above; the original
            // value is restored here.
            x = movement.field_1352;
        } else if (gravity.asMinecraftDirection().method_10166() == class_2350.class_2351.field_11052) {
            y = movement.field_1351;
        } else {
            z = movement.field_1350;
        }
        return new class_243(x, y, z);
    }

    /**
     * True when the box, moved by the movement plus the probe toward gravity, is empty, meaning no
     * support under that spot.
     */
    private static boolean lacksSupport(class_1657 player, class_238 box, class_243 movement, class_243 groundCheck) {
        return player.method_37908().method_8587(player, box.method_997(movement.method_1019(groundCheck)));
    }

    /**
     * Recomputes the stride value from the position change since the previous tick, counting only
     * motion in the plane perpendicular to gravity.
     */
    public static void updateDirectionalStride(class_1657 player) {
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        class_243 tickDelta = new class_243(
                player.method_23317() - player.field_6014,
                player.method_23318() - player.field_6036,
                player.method_23321() - player.field_5969
        );
        // Subtracting the projection onto the gravity vector drops falling or rising, so only
        // in-plane distance feeds the stride.
        class_243 planeDelta = tickDelta.method_1020(gravity.gravityVector().method_1021(tickDelta.method_1026(gravity.gravityVector())));
        player.field_5973 = player.field_6039 + (float)planeDelta.method_1033() * 0.6F;

        class_243 planeVelocity = player.method_18798()
                .method_1020(gravity.gravityVector().method_1021(player.method_18798().method_1026(gravity.gravityVector())));
        // The larger of in-plane velocity and actual displacement is used, so pushing against a
        // wall still counts as moving.
        float movement = Math.max((float)planeVelocity.method_1033(), (float)planeDelta.method_1033());
        float target = player.method_24828() && !player.method_29504() && !player.method_5681()
                ? Math.min(0.1F, movement)
                : 0.0F;
        // Eases field_7483 40% of the way to the target each tick; e.g. on ground with movement
        // 0.25 the target is capped at 0.1, and from 0 it becomes 0.04.
        player.field_7483 += (target - player.field_7483) * 0.4F;
    }

    /**
     * Each branch returns early, so exactly one movement model runs per tick. All of them work in
     * the gravity frame rather than world Y.
     */
    public static void travel(class_1657 player, class_243 movementInput) {
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        class_243 velocity = player.method_18798();
        class_243 beforeMove = player.method_19538();
        if (player.method_31549().field_7479) {
            // Flying speed doubles while method_5624 is true; e.g. 0.05 becomes 0.1.
            float flyingSpeed = player.method_31549().method_7252() * (player.method_5624() ? 2.0f : 1.0f);
            // Vertical input from the shared map is applied along up at three times the flying
            // speed, e.g. 1 at 0.05 adds 0.15.
            int verticalInput = getDirectionalVerticalInput(player);
            class_243 localInput = getDirectionalInput(player, new class_243(movementInput.field_1352, 0.0, movementInput.field_1350))
                    .method_1021(flyingSpeed)
                    .method_1019(gravity.upVector().method_1021(verticalInput * flyingSpeed * 3.0f));
            player.method_18799(velocity.method_1019(localInput));
            player.method_5784(class_1313.field_6308, player.method_18798());
            class_243 movedVelocity = player.method_18798();
            double localUpVelocity = movedVelocity.method_1026(gravity.upVector());
            // After the move, the in-plane velocity keeps 91% and the up component keeps 60%,
            // giving flight its own drag.
            class_243 planeVelocity = movedVelocity.method_1020(gravity.upVector().method_1021(localUpVelocity)).method_1021(0.91);
            player.method_18799(planeVelocity.method_1019(gravity.upVector().method_1021(localUpVelocity * 0.6)));
            player.method_38785();
            updateDirectionalHorizontalSpeed(player, gravity, beforeMove);
            updateDirectionalLimbs(player, gravity, beforeMove);
            return;
        }

        // Water is checked before lava and fall flying, so it wins when several conditions hold.
        if (player.method_5799()) {
            if (player.method_5681() && !player.method_5765()) {
                applyDirectionalSwimmingSteering(player, gravity);
            }
            travelInWater(player, movementInput, gravity, beforeMove);
            return;
        }
        if (player.method_5771()) {
            travelInLava(player, movementInput, gravity, beforeMove);
            return;
        }
        if (player.method_6128()) {
            travelFallFlying(player, gravity, beforeMove);
            return;
        }

        // Only the X and Z input is used; the vertical slot is zeroed, so walking never adds input
        // along up.
        class_243 input = getDirectionalInput(player, new class_243(movementInput.field_1352, 0.0, movementInput.field_1350));
        if (input.method_1027() > 1.0) {
            input = input.method_1029();
        }
        // Slipperiness comes from the block beneath the feet along gravity, not straight down in
        // world space.
        class_2338 velocityAffectingPos = getVelocityAffectingPos(player, gravity);
        float slipperiness = player.method_37908().method_8320(velocityAffectingPos).method_26204().method_9499();
        // With slipperiness 0.6, on-ground drag is 0.546; in the air it is 0.91.
        float drag = player.method_24828() ? slipperiness * 0.91F : 0.91F;
        // 0.216 / slip³ is 1.0 at slipperiness 0.6, so normal ground uses method_6029 unchanged,
        // while icier blocks give less acceleration.
        float speed = player.method_24828()
                ? player.method_6029() * (0.21600002F / (slipperiness * slipperiness * slipperiness))
                : 0.02F;

        velocity = applyDirectionalClimbing(player, gravity, velocity.method_1019(input.method_1021(speed)));
        player.method_18799(velocity);
        player.method_5784(class_1313.field_6308, player.method_18798());
        // Grounding is recomputed before gravity is applied, so the next tick's drag and speed see
        // the new flag.
        handleCeilingGrounding(player);

        class_243 afterMove = player.method_18798();
        // Positive gravityComponent means moving toward the gravity surface.
        double gravityComponent = afterMove.method_1026(gravity.gravityVector());
        class_1293 levitation = player.method_6112(class_1294.field_5902);
        if (levitation != null) {
            // Levitation eases the component toward -0.05 × (amplifier + 1); at amplifier 0, from
            // 0.08 it moves 20% of -0.13, to 0.054.
            double targetGravityComponent = -0.05 * (levitation.method_5578() + 1);
            gravityComponent += (targetGravityComponent - gravityComponent) * 0.2;
        } else if (!player.method_5740()) {
            gravityComponent += player.method_56989();
        }

        // When method_35053 is true, both drags are 1.0 and velocity is kept whole.
        double gravityDrag = player.method_35053() ? 1.0 : 0.98;
        double planeDrag = player.method_35053() ? 1.0 : drag;
        class_243 gravityVelocity = gravity.gravityVector().method_1021(gravityComponent * gravityDrag);
        class_243 planeVelocity = afterMove.method_1020(gravity.gravityVector().method_1021(afterMove.method_1026(gravity.gravityVector())))
                .method_1021(planeDrag);
        // Velocity is rebuilt from a gravity-axis part scaled by 0.98 and an in-plane part scaled
        // by the block-based drag.
        player.method_18799(planeVelocity.method_1019(gravityVelocity));
        updateDirectionalHorizontalSpeed(player, gravity, beforeMove);
        updateDirectionalLimbs(player, gravity, beforeMove);
    }

    /**
     * Water movement accelerates in-plane input by 0.02, then damps the plane and up parts
     * separately and sinks slowly.
     */
    private static void travelInWater(class_1657 player, class_243 movementInput, GravityDirection gravity, class_243 beforeMove) {
        if (player.method_5624() && !player.method_5765()) {
            player.method_5796(true);
        }

        // For a horizontal gravity axis, right is built as up × forward so it stays perpendicular
        // to both; otherwise the gravity type's own yawRight is used.
        class_243 right = gravity.asMinecraftDirection().method_10166().method_10179()
                ? gravity.upVector().method_1036(gravity.movementYawForward(player.method_36454())).method_1029()
                : gravity.yawRight(player.method_36454());
        class_243 forward = gravity.movementYawForward(player.method_36454());
        class_243 planeInput = right.method_1021(movementInput.field_1352).method_1019(forward.method_1021(movementInput.field_1350));
        if (planeInput.method_1027() > 1.0) {
            planeInput = planeInput.method_1029();
        }

        float acceleration = 0.02F;
        // In-plane drag is 0.9 while method_5624 is true, 0.8 otherwise.
        float drag = player.method_5624() ? 0.9F : 0.8F;
        player.method_18799(player.method_18798().method_1019(planeInput.method_1021(acceleration)));
        player.method_5784(class_1313.field_6308, player.method_18798());

        class_243 movedVelocity = player.method_18798();
        double upSpeed = movedVelocity.method_1026(gravity.upVector());
        class_243 planeVelocity = movedVelocity.method_1020(gravity.upVector().method_1021(upSpeed)).method_1021(drag);
        upSpeed *= 0.8F;
        // Sinking is a sixteenth of gravity, e.g. 0.08 gives 0.005 per tick.
        if (!player.method_5740()) {
            upSpeed -= player.method_56989() / 16.0;
        }
        // Pushing into a wall (field_5976) raises the up speed to at least 0.3, letting the player
        // climb out of water.
        if (player.field_5976) {
            upSpeed = Math.max(upSpeed, 0.3);
        }
        player.method_18799(planeVelocity.method_1019(gravity.upVector().method_1021(upSpeed)));
        updateDirectionalHorizontalSpeed(player, gravity, beforeMove);
        updateDirectionalLimbs(player, gravity, beforeMove);
    }

    /**
     * Lava works in the default frame: velocity is rotated there, halved, lowered by a quarter of
     * gravity on local Y, then rotated back.
     */
    private static void travelInLava(class_1657 player, class_243 movementInput, GravityDirection gravity, class_243 beforeMove) {
        class_243 input = getDirectionalInput(player, new class_243(movementInput.field_1352, 0.0, movementInput.field_1350));
        class_243 velocity = applyDirectionalClimbing(player, gravity, player.method_18798().method_1019(input.method_1021(0.02)));
        player.method_18799(velocity);
        // Moves with the local velocity, which equals what was just set on the player.
        player.method_5784(class_1313.field_6308, velocity);

        // Halving every axis after the move is lava's heavy drag.
        class_243 localVelocity = gravity.rotateToDefault(player.method_18798()).method_1021(0.5);
        if (!player.method_5740()) {
            localVelocity = localVelocity.method_1031(0.0, -player.method_56989() / 4.0, 0.0);
        }
        player.method_18799(gravity.rotateFromDefault(localVelocity));
        updateDirectionalHorizontalSpeed(player, gravity, beforeMove);
        updateDirectionalLimbs(player, gravity, beforeMove);
    }

    /**
     * Simulates gliding entirely in the default frame, with gravity pointing to local -Y, and
     * rotates the result back before moving.
     */
    private static void travelFallFlying(class_1657 player, GravityDirection gravity, class_243 beforeMove) {
        // method_45318 is invoked before any velocity math on every glide tick.
        player.method_45318();
        class_243 localVelocity = gravity.rotateToDefault(player.method_18798());
        class_243 localLook = gravity.rotateToDefault(gravity.visualLookVector(player.method_36454(), player.method_36455()));
        // Pitch converted from degrees to radians.
        float pitchRadians = player.method_36455() * ((float) Math.PI / 180F);
        // The look vector's length in the local XZ plane; each branch below divides by it, so each
        // one checks that it is above zero.
        double horizontalLook = Math.sqrt(localLook.field_1352 * localLook.field_1352 + localLook.field_1350 * localLook.field_1350);
        double horizontalSpeed = localVelocity.method_37267();
        double lookLength = localLook.method_1033();
        double lift = Math.cos(pitchRadians);
        // Lift is cos² of pitch, scaled down when the look vector is shorter than 0.4; level
        // flight gives 1.
        lift = lift * lift * Math.min(1.0, lookLength / 0.4);
        // Vertical change is gravity × (-1 + 0.75 × lift); at lift 1 and gravity 0.08 the glider
        // only loses 0.02 per tick.
        localVelocity = localVelocity.method_1031(0.0, player.method_56989() * (-1.0 + lift * 0.75), 0.0);

        // While descending, 10% of the downward speed × lift is converted into forward motion
        // along the look.
        if (localVelocity.field_1351 < 0.0 && horizontalLook > 0.0) {
            double descentLift = localVelocity.field_1351 * -0.1 * lift;
            localVelocity = localVelocity.method_1031(localLook.field_1352 * descentLift / horizontalLook, descentLift,
                    localLook.field_1350 * descentLift / horizontalLook);
        }
        // A negative pitch trades horizontal speed for climb: diveLift comes off the horizontal
        // and 3.2 × diveLift goes onto local Y.
        if (pitchRadians < 0.0F && horizontalLook > 0.0) {
            double diveLift = horizontalSpeed * -Math.sin(pitchRadians) * 0.04;
            localVelocity = localVelocity.method_1031(-localLook.field_1352 * diveLift / horizontalLook, diveLift * 3.2,
                    -localLook.field_1350 * diveLift / horizontalLook);
        }
        // Steers 10% toward the look direction at the pre-tick horizontal speed.
        if (horizontalLook > 0.0) {
            localVelocity = localVelocity.method_1031((localLook.field_1352 / horizontalLook * horizontalSpeed - localVelocity.field_1352) * 0.1, 0.0,
                    (localLook.field_1350 / horizontalLook * horizontalSpeed - localVelocity.field_1350) * 0.1);
        }
        // Local damping of 0.99 on the plane and 0.98 on the vertical axis.
        localVelocity = localVelocity.method_18805(0.99, 0.98, 0.99);
        player.method_18799(gravity.rotateFromDefault(localVelocity));
        player.method_5784(class_1313.field_6308, player.method_18798());

        // Wall impact damage is only applied when the world's field_9236 flag is false.
        if (player.field_5976 && !player.method_37908().field_9236) {
            double remainingSpeed = gravity.rotateToDefault(player.method_18798()).method_37267();
            // Damage is ten times the horizontal speed lost, minus 3; e.g. going from 1.0 to 0.2
            // deals 5, and losses of 0.3 or less deal none.
            float damage = (float)((horizontalSpeed - remainingSpeed) * 10.0 - 3.0);
            if (damage > 0.0F) {
                player.method_5643(player.method_48923().method_48828(), damage);
            }
        }
        // Touching ground under the same world-flag check calls method_23670.
        if (player.method_24828() && !player.method_37908().field_9236) {
            player.method_23670();
        }
        updateDirectionalHorizontalSpeed(player, gravity, beforeMove);
        updateDirectionalLimbs(player, gravity, beforeMove);
    }

    /**
     * Applies climbing limits only when method_6101 is true; otherwise the velocity passes
     * through.
     */
    private static class_243 applyDirectionalClimbing(class_1657 player, GravityDirection gravity, class_243 velocity) {
        if (!player.method_6101()) {
            return velocity;
        }
        // Limits are applied in the default frame, where local Y is up for the current gravity.
        class_243 localVelocity = gravity.rotateToDefault(velocity);
        // Falling is capped at 0.15 per tick.
        double y = Math.max(localVelocity.field_1351, -0.15);
        // When method_21754 is true, downward motion is stopped completely.
        if (y < 0.0 && player.method_21754()) {
            y = 0.0;
        }
        // Pushing into a wall climbs at a fixed 0.2.
        if (player.field_5976) {
            y = 0.2;
        }
        // In-plane speed is clamped to ±0.15 on each local axis.
        return gravity.rotateFromDefault(new class_243(Math.clamp(localVelocity.field_1352, -0.15, 0.15), y,
                Math.clamp(localVelocity.field_1350, -0.15, 0.15)));
    }

    /**
     * Pulls the up velocity toward how far the player looks along up; steering is stronger (0.085)
     * when looking down below -0.2.
     */
    private static void applyDirectionalSwimmingSteering(class_1657 player, GravityDirection gravity) {
        double lookUp = gravity.visualLookVector(player.method_36454(), player.method_36455()).method_1026(gravity.upVector());
        double steering = lookUp < -0.2 ? 0.085 : 0.06;
        class_243 velocity = player.method_18798();
        double currentUp = velocity.method_1026(gravity.upVector());
        // Example: lookUp 0.5, current up 0.1, steering 0.06 adds 0.024 along up.
        player.method_18799(velocity.method_1019(gravity.upVector().method_1021((lookUp - currentUp) * steering)));
    }

    /**
     * Shares the plane-projection step with updateDirectionalStride but measures from the position
     * before this tick's move.
     */
    private static void updateDirectionalHorizontalSpeed(class_1657 player, GravityDirection gravity, class_243 beforeMove) {
        class_243 delta = player.method_19538().method_1020(beforeMove);
        class_243 planeDelta = delta.method_1020(gravity.gravityVector().method_1021(delta.method_1026(gravity.gravityVector())));
        player.field_5973 = player.field_6039 + (float)planeDelta.method_1033() * 0.6F;
        // Unlike field_5973, which is set from field_6039, field_5994 accumulates across ticks.
        player.field_5994 += (float)planeDelta.method_1033() * 0.6F;
    }

    /**
     * Drives the limb animator with in-plane distance; e.g. 0.1 moved gives min(0.4, 1) = 0.4,
     * with 0.4 as the second argument.
     */
    private static void updateDirectionalLimbs(class_1657 player, GravityDirection gravity, class_243 beforeMove) {
        class_243 delta = player.method_19538().method_1020(beforeMove);
        class_243 planeDelta = delta.method_1020(gravity.gravityVector().method_1021(delta.method_1026(gravity.gravityVector())));
        player.field_42108.method_48568(Math.min((float)planeDelta.method_1033() * 4.0F, 1.0F), 0.4F);
    }

    // Block just beneath the feet along the gravity direction, used for slipperiness
    private static class_2338 getVelocityAffectingPos(class_1657 player, GravityDirection gravity) {
        // 0.500001 toward gravity from the position, e.g. y = 64.0 with downward gravity gives
        // 63.499999, inside block 63.
        class_243 pos = player.method_19538().method_1019(gravity.gravityVector().method_1021(0.500001F));
        return class_2338.method_49638(pos);
    }

    /**
     * Turns strafe (x), forward (z) and up (y) input into a world-space vector in the current
     * gravity frame.
     */
    public static class_243 getDirectionalInput(class_1657 player, class_243 movementInput) {
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        class_243 forward;
        class_243 right;
        // Horizontal-gravity frames derive right from up × forward, matching travelInWater.
        if (gravity.asMinecraftDirection().method_10166().method_10179()) {
            forward = gravity.movementYawForward(player.method_36454());
            right = gravity.upVector().method_1036(forward).method_1029();
        } else {
            right = gravity.yawRight(player.method_36454());
            forward = gravity.movementYawForward(player.method_36454());
        }

        // Right scales x and forward scales z, and both stay perpendicular to up.
        class_243 result = right.method_1021(movementInput.field_1352).method_1019(forward.method_1021(movementInput.field_1350));
        if (movementInput.field_1351 != 0.0) {
            result = result.method_1019(gravity.upVector().method_1021(movementInput.field_1351));
        }
        // The direction is normalised, then scaled by the input length clamped to 1, so (1, 0, 1)
        // gives length 1 rather than 1.41, while (0.3, 0, 0) keeps 0.3.
        if (result.method_1027() > 1.0E-7) {
            return result.method_1029().method_1021(Math.clamp(movementInput.method_1033(), 0.0, 1.0));
        }
        // Near-zero input returns the zero vector, so normalising never divides by zero.
        return class_243.field_1353;
    }
}
