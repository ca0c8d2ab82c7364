/*
 * Defines a class_1296 subclass whose method_5992, on the side where method_8608 is false, plays a
 * sound, gives two effects to every class_3222 near it and schedules each of them to move to one
 * destination that CyrusTeleportLocator finds in the world under FlipHandler.DISTORTION_WORLD_KEY.
 * A 100-tick cooldown, set by that handler and counted down in method_5773, blocks repeat
 * triggers. The same tick method restarts the idle animation state where method_8608 is true.
 */
package github.trunkyclump.clumpedindistortionworld.entity.entities;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.handler.CyrusTeleportLocator;
import github.trunkyclump.clumpedindistortionworld.handler.DelayedTeleporter;
import github.trunkyclump.clumpedindistortionworld.sounds.DistortionWorldSounds;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7094;

import org.jetbrains.annotations.Nullable;

public class CyrusDistortedEntity extends class_1296 {

    public final class_7094 idleAnimationState = new class_7094();
    /**
     * Counts calls down to 0. At 0 it is reset to 40 and the idle state is started if it is not
     * already running, so that check happens once every 41 calls.
     */
    private int idleAnimationTimeout = 0;

    /**
     * Ticks before method_5992 will act again. It is set to 100 only after a destination is found
     * and is decremented in each method_5773 call, so a second use within 100 ticks returns
     * field_5811.
     */
    private int teleportCooldown = 0;

    public CyrusDistortedEntity(class_1299<? extends class_1296> entityType, class_1937 level) {
        super(entityType, level);
    }

    protected void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 40;

            if (!this.idleAnimationState.method_41327()) {
                this.idleAnimationState.method_41322(this.field_6012);
            }
        } else {
            --this.idleAnimationTimeout;
        }
    }

    // called every tick
    @Override
    public void method_5773() {
        super.method_5773();

        if (this.method_37908().method_8608()) {
            this.setupAnimationStates();
        }

        if (teleportCooldown > 0) {
            teleportCooldown--;
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1024D)
                .method_26868(class_5134.field_23719, 0.3F);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(1, new class_1376(this));
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Returns field_5811 when there is no world or when method_8608 is true, so the cast to
        // class_3218 below only runs on the other side.
        if (this.method_37908() == null || this.method_37908().method_8608()) {
            return class_1269.field_5811;
        }

        if (teleportCooldown > 0) {
            return class_1269.field_5811;
        }

        class_3218 serverWorld = (class_3218) this.method_37908();
        class_3218 distortionWorld = serverWorld.method_8503().method_3847(FlipHandler.DISTORTION_WORLD_KEY);
        // A missing target world returns field_5812 without setting the cooldown, while a missing
        // destination returns field_5814.
        if (distortionWorld == null) {
            return class_1269.field_5812;
        }

        // The destination is searched around the interacting player's method_24515 position and is
        // then shared by every nearby player.
        CyrusTeleportLocator.Destination destination = CyrusTeleportLocator.find(distortionWorld, player.method_24515());
        if (destination == null) {
            return class_1269.field_5814;
        }

        teleportCooldown = 100;

        serverWorld.method_8396(
            null,
            this.method_24515(),
            DistortionWorldSounds.GIRATINA_SCREECH,
            class_3419.field_15248,
            4f,
            1f
        );

        double radius = 16.0D;
        // The box is this entity's bounds grown by 16 on each side, and the predicate accepts
        // every candidate. Only class_3222 instances inside it are moved; the interacting player
        // is moved only if found there.
        var nearbyPlayers = serverWorld.method_8390(
            class_3222.class,
            this.method_5829().method_1014(radius),
                p -> true
        );

        for (class_3222 nearby : nearbyPlayers) {
            // Both effects run for 100 ticks, longer than the delay of 50 passed to
            // DelayedTeleporter below.
            nearby.method_6092(new class_1293(class_1294.field_5907, 100, 4, true, false));
            nearby.method_6092(new class_1293(class_1294.field_5919, 100, 0, true, false));

            // Each player is scheduled with their own method_36454 and method_36455 values and the
            // shared destination.
            DelayedTeleporter.schedule(
                nearby,
                distortionWorld,
                destination,
                nearby.method_36454(),
                nearby.method_36455(),
                50
            );
        }

        return class_1269.field_5812;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        class_1315 data = super.method_5943(level, difficulty, spawnReason, entityData);
        method_5665(class_2561.method_43470("Cyrus"));
        method_5880(true);
        return data;
    }

    @Override
    protected boolean method_5860(class_1297 entity) {
        return false;
    }

    @Override
    public @Nullable class_1296 method_5613(class_3218 level, class_1296 otherParent) {
        return null;
    }

}
