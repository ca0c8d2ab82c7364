/*
 * Implements a stationary column entity that, on the side where method_8608 is false, holds a
 * random set of distinct effects from a fixed list and applies them every 2 ticks to class_1309
 * entities inside a box reaching 3.75 along its column direction, until it removes itself after
 * 6000 ticks. The effect ids and the direction reach the other side through two tracked data
 * entries. The server writes a comma-joined id string in updateTrackedEffects, and the method_8608
 * side rebuilds its list from it in syncEffectsFromTracker before drawing colored swirl particles.
 * The list and direction are also saved and loaded as NBT under "Effects" and "ColumnDirection".
 */
package github.trunkyclump.clumpedindistortionworld.entity.entities;

import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.joml.Vector3f;

public class DistortionWhirlwindEntity extends class_1297 {

    /**
     * Comma-joined registry ids of the current effects. The empty default means no effects.
     */
    private static final class_2940<String> EFFECT_IDS =
            class_2945.method_12791(DistortionWhirlwindEntity.class, class_2943.field_13326);
    /**
     * Direction stored as its method_10146 int and read back through method_10143.
     */
    private static final class_2940<Integer> COLUMN_DIRECTION =
            class_2945.method_12791(DistortionWhirlwindEntity.class, class_2943.field_13327);

    private static final int NORMAL_EFFECT_DURATION = 600;
    /**
     * The counter is reset to 2 after each scan and decremented before the check. For example, a
     * scan happens, then 2 becomes 1 (no scan), then 1 becomes 0 (scan), so scans fall on every
     * second server tick.
     */
    private static final int EFFECT_CHECK_INTERVAL_TICKS = 2;
    /**
     * An effect already on an entity is only replaced once its method_5584 value is at most the
     * duration minus 100. With 600 that threshold is 500, so an entity that stays exposed gets a
     * fresh effect about every 100 ticks instead of on every scan.
     */
    private static final int EFFECT_REFRESH_INTERVAL_TICKS = 100;
    private static final int MAX_AGE = 6000;

    private static final int LOW_HEALTH_TARGET = 6;
    private static final double MAX_PARTICLE_DISTANCE = 48.0D;
    private static final int FALLBACK_PARTICLE_COLOR = 0xA95CFF;

    /**
     * The effect box reaches 3.75 from the position along the column and 0.975 to each side across
     * it, giving a 1.95 by 1.95 cross-section.
     */
    private static final double EFFECT_LENGTH = 3.75;
    private static final double EFFECT_RADIUS = 0.975;

    /**
     * The 24 candidates for randomizeEffects. contains() rejects a repeat, so each entry appears
     * at most once per whirlwind.
     */
    private static final List<class_6880<class_1291>> POSSIBLE_EFFECTS = List.of(
            class_1294.field_5904,
            class_1294.field_5909,
            class_1294.field_5917,
            class_1294.field_5901,
            class_1294.field_5910,
            class_1294.field_5913,
            class_1294.field_5916,
            class_1294.field_5924,
            class_1294.field_5907,
            class_1294.field_5918,
            class_1294.field_5923,
            class_1294.field_5905,
            class_1294.field_5919,
            class_1294.field_5925,
            class_1294.field_5903,
            class_1294.field_5911,
            class_1294.field_5899,
            class_1294.field_5914,
            class_1294.field_5898,
            class_1294.field_5912,
            class_1294.field_5926,
            class_1294.field_5908,
            class_1294.field_5906,
            class_1294.field_38092
    );

    /**
     * Static cache shared by all whirlwinds, mapping an RGB int to its particle options.
     * spawnSwirlParticle fills it lazily.
     */
    private static final Map<Integer, class_2390> PARTICLE_EFFECTS = new HashMap<>();

    /**
     * Authoritative on the server. On the method_8608 side it is rebuilt from EFFECT_IDS.
     */
    private final List<class_6880<class_1291>> effects = new ArrayList<>();
    /**
     * Last tracked string handled by syncEffectsFromTracker. Because it starts empty, an empty
     * tracked value needs no rebuild.
     */
    private String lastSyncedEffectIds = "";
    /**
     * Starting at 0 makes the first server tick scan right away.
     */
    private int ticksUntilNextApply = 0;

    public DistortionWhirlwindEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        // Set here and again on every tick, so it stays true even if something else clears it.
        this.field_5960 = true;
    }

    /**
     * Used to place a new whirlwind. Entities built only through the type constructor start with
     * no effects until the first server tick fills them.
     */
    public DistortionWhirlwindEntity(class_1937 world, class_243 basePosition, class_2350 columnDirection) {
        this(DistortedMobEntities.DISTORTION_WHIRLWIND, world);
        this.method_5814(basePosition.field_1352, basePosition.field_1351, basePosition.field_1350);
        this.setColumnDirection(columnDirection);
        this.randomizeEffects();
    }

    @Override
    public void method_5773() {
        super.method_5773();

        this.field_5960 = true;
        // Velocity is zeroed first, so method_5784 always receives a zero vector.
        this.method_18800(0.0, 0.0, 0.0);
        this.method_5784(class_1313.field_6308, this.method_18798());

        // Covers entities made by the type constructor, or loaded with no resolvable ids. The
        // server picks effects on the first tick that finds the list empty.
        if (this.effects.isEmpty() && !this.method_37908().method_8608()) {
            this.randomizeEffects();
        }

        // The method_8608 side returns after drawing particles, so age removal and effect
        // application happen only on the server.
        if (this.method_37908().method_8608()) {
            this.syncEffectsFromTracker();
            this.spawnParticles();
            return;
        }

        // Removal happens on the first tick where field_6012 exceeds 6000.
        if (this.field_6012 > MAX_AGE) {
            this.method_31472();
            return;
        }

        if (this.ticksUntilNextApply > 0) {
            this.ticksUntilNextApply--;
        }

        if (this.ticksUntilNextApply <= 0) {
            this.applyEffectsToNearbyEntities();
            this.ticksUntilNextApply = EFFECT_CHECK_INTERVAL_TICKS;
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // With these defaults, a whirlwind whose direction is never set uses field_11036.
        builder.method_56912(EFFECT_IDS, "");
        builder.method_56912(COLUMN_DIRECTION, class_2350.field_11036.method_10146());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // The list is cleared first, so loading replaces entries instead of appending. Types 8 and
        // 3 are the NBT string and int tag ids, and ids with no registry entry are skipped.
        this.effects.clear();

        class_2499 effectIds = nbt.method_10554("Effects", 8);
        for (int i = 0; i < effectIds.size(); i++) {
            class_2960 id = class_2960.method_12829(effectIds.method_10608(i));
            class_1291 effect = class_7923.field_41174.method_10223(id);

            if (effect != null) {
                this.effects.add(class_7923.field_41174.method_47983(effect));
            }
        }

        // When the key is absent, the direction keeps its current tracked value.
        if (nbt.method_10573("ColumnDirection", 3)) {
            this.setColumnDirection(class_2350.method_10143(nbt.method_10550("ColumnDirection")));
        }

        // Pushes the loaded list into EFFECT_IDS. On the method_8608 side this call returns at
        // once.
        this.updateTrackedEffects();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        class_2499 effectIds = new class_2499();

        for (class_6880<class_1291> effect : this.effects) {
            // Entries whose registry id lookup gives null are left out of the saved list.
            class_2960 id = class_7923.field_41174.method_10221(effect.comp_349());
            if (id != null) {
                effectIds.add(class_2519.method_23256(id.toString()));
            }
        }

        nbt.method_10566("Effects", effectIds);
        nbt.method_10569("ColumnDirection", this.getColumnDirection().method_10146());
    }

    @Override
    public boolean method_5640(double distance) {
        // The argument is compared with 64 * 64 = 4096, so it is treated as a squared distance:
        // 4095 passes and 4096 does not.
        return distance < 64.0 * 64.0;
    }

    private void randomizeEffects() {
        this.effects.clear();

        int effectCount = 1 + this.field_5974.method_43048(4);

        // Random indexes are drawn until the list reaches effectCount, and any draw already
        // present is discarded.
        while (this.effects.size() < effectCount) {
            class_6880<class_1291> effect = POSSIBLE_EFFECTS.get(this.field_5974.method_43048(POSSIBLE_EFFECTS.size()));
            if (!this.effects.contains(effect)) {
                this.effects.add(effect);
            }
        }

        this.updateTrackedEffects();
    }

    /**
     * Runs only on the server. Two effects produce a string of the form "id1,id2", and ids that
     * resolve to null are dropped.
     */
    private void updateTrackedEffects() {
        if (this.method_37908().method_8608()) {
            return;
        }

        List<String> ids = new ArrayList<>();

        for (class_6880<class_1291> effect : this.effects) {
            class_2960 id = class_7923.field_41174.method_10221(effect.comp_349());
            if (id != null) {
                ids.add(id.toString());
            }
        }

        this.field_6011.method_12778(EFFECT_IDS, String.join(",", ids));
    }

    /**
     * Runs every tick on the method_8608 side but rebuilds only when the string has changed. An
     * empty string leaves the list empty, and unknown ids are skipped.
     */
    private void syncEffectsFromTracker() {
        String effectIds = this.field_6011.method_12789(EFFECT_IDS);

        if (effectIds.equals(this.lastSyncedEffectIds)) {
            return;
        }

        this.lastSyncedEffectIds = effectIds;
        this.effects.clear();

        if (effectIds.isEmpty()) {
            return;
        }

        for (String effectId : effectIds.split(",")) {
            class_1291 effect = class_7923.field_41174.method_10223(class_2960.method_12829(effectId));
            if (effect != null) {
                this.effects.add(class_7923.field_41174.method_47983(effect));
            }
        }
    }

    private void applyEffectsToNearbyEntities() {
        class_238 effectBox = this.getDirectionalBox();

        List<class_1309> entities = this.method_37908().method_8390(
                class_1309.class,
                effectBox,
                entity -> entity.method_5805() && !entity.method_7325()
        );

        for (class_1309 entity : entities) {
            for (class_6880<class_1291> effect : this.effects) {
                int duration = this.getDurationFor(entity, effect);
                // A duration of 0 or less means this effect is skipped for this entity;
                // getDurationFor returns 0 for field_5899 at low method_6032.
                if (duration <= 0) {
                    continue;
                }

                class_1293 currentEffect = entity.method_6112(effect);
                // With duration 600 the threshold is 500: an existing effect at 550 is kept, and
                // one at 500 is replaced by a fresh 600-tick instance at amplifier 0. Math.max
                // keeps the threshold at 1 or more, so a duration of 40 gives a threshold of 1.
                int refreshThreshold = Math.max(1, duration - EFFECT_REFRESH_INTERVAL_TICKS);

                if (currentEffect != null && currentEffect.method_5584() > refreshThreshold) {
                    continue;
                }

                entity.method_6092(new class_1293(effect, duration, 0, true, true));
            }
        }
    }

    private int getDurationFor(class_1309 entity, class_6880<class_1291> effect) {
        // Only field_5899 gets a health-based duration, (method_6032() - 6) * 25, passed to
        // method_15340 with bounds 40 and 600. A value of 10 gives 4 * 25 = 100, and 6 or below
        // returns 0.
        if (effect.method_40225(class_1294.field_5899.method_40230().orElseThrow())) {
            float extraHealth = entity.method_6032() - LOW_HEALTH_TARGET;
            if (extraHealth <= 0.0F) {
                return 0;
            }

            return class_3532.method_15340((int) (extraHealth * 25.0F), 40, NORMAL_EFFECT_DURATION);
        }

        return NORMAL_EFFECT_DURATION;
    }

    private void spawnParticles() {
        // Nothing is drawn when method_18460 finds no viewer within 48.
        class_1309 nearestViewer = this.method_37908().method_18460(this, MAX_PARTICLE_DISTANCE);

        if (nearestViewer == null) {
            return;
        }

        double distanceSquared = this.method_5858(nearestViewer);

        int tickSkip = 1;
        // With 3 effects the base count is 12. Beyond 20 (squared 400) it becomes max(4, 6) = 6 on
        // every 2nd tick, and beyond 36 (squared 1296) it becomes max(3, 3) = 3 on every 4th tick.
        int particleCount = 6 + this.effects.size() * 2;

        if (distanceSquared > 36.0 * 36.0) {
            tickSkip = 4;
            particleCount = Math.max(3, particleCount / 4);
        } else if (distanceSquared > 20.0 * 20.0) {
            tickSkip = 2;
            particleCount = Math.max(4, particleCount / 2);
        }

        if (this.field_6012 % tickSkip != 0) {
            return;
        }

        class_2350 direction = this.getColumnDirection();
        class_243 column = directionVector(direction);
        // The second axis is (1,0,0) for a field_11052 column and (0,1,0) otherwise, so it never
        // lies on the column's own axis. radialZ is then taken from method_1036 of the two,
        // followed by method_1029.
        class_243 radialX = perpendicularAxis(direction);
        class_243 radialZ = column.method_1036(radialX).method_1029();

        if (this.effects.isEmpty()) {
            this.spawnFallbackParticleColumn(particleCount, column, radialX, radialZ);
            this.spawnCoreParticle(distanceSquared, column, radialX, radialZ);
            return;
        }

        for (int i = 0; i < particleCount; i++) {
            // Each particle uses the method_5556 color of a randomly picked effect, so the colors
            // mix by chance rather than in a fixed order.
            class_6880<class_1291> effect = this.effects.get(this.field_5974.method_43048(this.effects.size()));
            this.spawnSwirlParticle(effect.comp_349().method_5556(), i, particleCount, column, radialX, radialZ);
        }

        this.spawnCoreParticle(distanceSquared, column, radialX, radialZ);
    }

    private void spawnFallbackParticleColumn(
            int particleCount,
            class_243 column,
            class_243 radialX,
            class_243 radialZ
    ) {
        for (int i = 0; i < particleCount; i++) {
            this.spawnSwirlParticle(FALLBACK_PARTICLE_COLOR, i, particleCount, column, radialX, radialZ);
        }
    }

    private void spawnSwirlParticle(
            int color,
            int index,
            int particleCount,
            class_243 column,
            class_243 radialX,
            class_243 radialZ
    ) {
        // Index spacing spreads the particles evenly around the ring, and the whole ring turns
        // 0.22 per tick of field_6012. The radius grows with height, from 0.25 at the base to 0.25
        // + 3.6 * 0.08 = 0.538 at the top.
        float angle = this.field_6012 * 0.22F + (index * ((float) Math.PI * 2.0F) / particleCount);
        double height = this.field_5974.method_43058() * 3.6;
        double radius = 0.25 + height * 0.08;

        class_243 radialOffset = radialX.method_1021(class_3532.method_15362(angle) * radius)
                .method_1019(radialZ.method_1021(class_3532.method_15374(angle) * radius));

        class_243 position = this.method_19538()
                .method_1019(column.method_1021(height))
                .method_1019(radialOffset);

        // The radial part reuses the same angle with a magnitude factor of 0.025. The push along
        // the column is 0.025 plus a random extra of up to 0.025.
        class_243 velocity = radialX.method_1021(-class_3532.method_15374(angle) * 0.025)
                .method_1019(radialZ.method_1021(class_3532.method_15362(angle) * 0.025))
                .method_1019(column.method_1021(0.025 + this.field_5974.method_43058() * 0.025));

        this.method_37908().method_8406(
                PARTICLE_EFFECTS.computeIfAbsent(
                        color,
                        particleColor -> new class_2390(colorToVector(particleColor), 1.15F)
                ),
                position.field_1352,
                position.field_1351,
                position.field_1350,
                velocity.field_1352,
                velocity.field_1351,
                velocity.field_1350
        );
    }

    private void spawnCoreParticle(
            double distanceSquared,
            class_243 column,
            class_243 radialX,
            class_243 radialZ
    ) {
        // This check is separate from tickSkip. At a distance between 20 and 32 (tickSkip 2), core
        // particles appear only on ticks divisible by 6, and beyond 32 none appear.
        if (this.field_6012 % 3 != 0 || distanceSquared > 32.0 * 32.0) {
            return;
        }

        // The point lies anywhere along the 3.6 column height and is offset by up to 0.4 either
        // way on each radial axis.
        class_243 position = this.method_19538()
                .method_1019(column.method_1021(this.field_5974.method_43058() * 3.6))
                .method_1019(radialX.method_1021((this.field_5974.method_43058() - 0.5) * 0.8))
                .method_1019(radialZ.method_1021((this.field_5974.method_43058() - 0.5) * 0.8));

        class_243 velocity = column.method_1021(0.05);

        this.method_37908().method_8406(
                class_2398.field_23190,
                position.field_1352,
                position.field_1351,
                position.field_1350,
                velocity.field_1352,
                velocity.field_1351,
                velocity.field_1350
        );
    }

    public class_2350 getColumnDirection() {
        return class_2350.method_10143(this.field_6011.method_12789(COLUMN_DIRECTION));
    }

    public void setColumnDirection(class_2350 direction) {
        this.field_6011.method_12778(COLUMN_DIRECTION, direction.method_10146());
    }

    private class_238 getDirectionalBox() {
        class_243 start = this.method_19538();
        // min/max keep the box valid for negative directions. With a column vector of (0,-1,0) and
        // y = 64, the end is at 60.25, so the box spans 60.25 to 64 in y and ±0.975 in x and z.
        class_243 end = start.method_1019(directionVector(this.getColumnDirection()).method_1021(EFFECT_LENGTH));

        return switch (this.getColumnDirection().method_10166()) {
            case field_11048 -> new class_238(
                    Math.min(start.field_1352, end.field_1352),
                    start.field_1351 - EFFECT_RADIUS,
                    start.field_1350 - EFFECT_RADIUS,
                    Math.max(start.field_1352, end.field_1352),
                    start.field_1351 + EFFECT_RADIUS,
                    start.field_1350 + EFFECT_RADIUS
            );

            case field_11052 -> new class_238(
                    start.field_1352 - EFFECT_RADIUS,
                    Math.min(start.field_1351, end.field_1351),
                    start.field_1350 - EFFECT_RADIUS,
                    start.field_1352 + EFFECT_RADIUS,
                    Math.max(start.field_1351, end.field_1351),
                    start.field_1350 + EFFECT_RADIUS
            );

            case field_11051 -> new class_238(
                    start.field_1352 - EFFECT_RADIUS,
                    start.field_1351 - EFFECT_RADIUS,
                    Math.min(start.field_1350, end.field_1350),
                    start.field_1352 + EFFECT_RADIUS,
                    start.field_1351 + EFFECT_RADIUS,
                    Math.max(start.field_1350, end.field_1350)
            );
        };
    }

    private static class_243 directionVector(class_2350 direction) {
        // Components come from method_10148, method_10164 and method_10165 in x, y, z order.
        return new class_243(direction.method_10148(), direction.method_10164(), direction.method_10165());
    }

    private static class_243 perpendicularAxis(class_2350 direction) {
        return direction.method_10166() == class_2350.class_2351.field_11052
                ? new class_243(1.0, 0.0, 0.0)
                : new class_243(0.0, 1.0, 0.0);
    }

    private static Vector3f colorToVector(int color) {
        // Splits a 0xRRGGBB int into channels scaled to the range 0 to 1. FALLBACK_PARTICLE_COLOR
        // gives 169/255 ≈ 0.663, 92/255 ≈ 0.361 and 1.0.
        float red = ((color >> 16) & 0xFF) / 255.0F;
        float green = ((color >> 8) & 0xFF) / 255.0F;
        float blue = (color & 0xFF) / 255.0F;

        return new Vector3f(red, green, blue);
    }
}
