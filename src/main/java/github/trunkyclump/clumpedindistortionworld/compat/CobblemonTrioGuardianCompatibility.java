/*
 * Spawns Cobblemon guardian Pokémon, dormant and facing the doorway, inside generated dungeon
 * rooms, and wakes them when a battle starts or a poke ball flies at them. trySpawn runs during
 * generation: it turns the template's room point into a world position and queues spawnGuardian on
 * the server thread. spawnGuardian skips rooms that already hold the guardian or are already
 * reserved, creates the Pokémon by reflection, tags it and records it. Every 20 ticks a server
 * tick hook rediscovers tagged guardians near players, and on each tick every tracked guardian is
 * checked for a battle or an incoming ball. The static sets and the counter are shared by all
 * worlds and cleared when the server stops.
 */
package github.trunkyclump.clumpedindistortionworld.compat;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.world.structure.DirectionalNormalBallDungeonTemplate;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class CobblemonTrioGuardianCompatibility {
    private static final String COBBLEMON_MOD_ID = "cobblemon";
    private static final String DORMANT_TAG = "clumpedindistortionworld.dormant_trio_guardian";
    private static final String GRAVITY_TAG_PREFIX = "clumpedindistortionworld.guardian_gravity.";
    private static final class_243 ROOM_CENTER = new class_243(24.5, 5, 24.5);
    private static final Map<String, GuardianDefinition> GUARDIANS = Map.of(
            "uxiestructure", new GuardianDefinition("uxie", 50, ROOM_CENTER, class_2350.field_11043, false),
            "mespritstructure", new GuardianDefinition("mesprit", 50, ROOM_CENTER, class_2350.field_11043, false),
            "azelfstructure", new GuardianDefinition("azelf", 50, ROOM_CENTER, class_2350.field_11043, false),
            "giratinaroom", new GuardianDefinition("giratina", 70, new class_243(19.5, 5, 24.5), class_2350.field_11039, true)
    );
    /**
     * Checked once when the class loads; with Cobblemon absent, register and trySpawn do nothing,
     * so no Cobblemon class is reflected on.
     */
    private static final boolean COBBLEMON_LOADED = FabricLoader.getInstance().isModLoaded(COBBLEMON_MOD_ID);
    /**
     * Tracked guardians that are still asleep; entries leave when woken, removed or no longer
     * tagged, and discovery can add them again after a reload.
     */
    private static final Set<class_1308> DORMANT_GUARDIANS = new HashSet<>();
    /**
     * One key per world, block and guardian tag; a key stays until the server stops or its spawn
     * fails, so each key yields at most one spawned guardian per run.
     */
    private static final Set<GuardianSpawnKey> RESERVED_GUARDIANS = new HashSet<>();
    private static boolean creationFailureLogged;
    /**
     * Looked up on the first tracked guardian's class and reused for every later one;
     * battleGetterResolved stops a second lookup even when the first one failed.
     */
    private static Method battleIdGetter;
    private static boolean battleGetterResolved;
    private static int discoveryTicks;

    private CobblemonTrioGuardianCompatibility() {}

    public static void register() {
        if (!COBBLEMON_LOADED) return;
        ServerTickEvents.START_SERVER_TICK.register(server -> {
            // The pre-increment makes the first scan run on tick 20, then 40, 60 and so on; waking
            // runs on every tick.
            boolean discover = ++discoveryTicks % 20 == 0;
            for (class_3218 world : server.method_3738()) {
                if (discover) discoverDormantGuardians(world);
            }
            wakeEngagedGuardians();
        });
        // Guardians belong to the stopped server's worlds, so both sets are emptied and the
        // counter restarts.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            DORMANT_GUARDIANS.clear();
            RESERVED_GUARDIANS.clear();
            discoveryTicks = 0;
        });
    }

    public static void trySpawn(class_5281 world, class_3341 chunkBox, class_2960 templateId, class_2338 anchor, class_2350 localUp) {
        // The template path is the key, e.g. "giratinaroom" selects the level 70 Giratina with a
        // surface-aligned spawn.
        GuardianDefinition definition = GUARDIANS.get(templateId.method_12832());
        if (!COBBLEMON_LOADED || definition == null) return;

        // roomCenter is in template coordinates; it is mapped into the world using the anchor and
        // the structure's local up.
        class_243 referencePos = DirectionalNormalBallDungeonTemplate.getWorldPos(templateId, anchor, localUp, definition.roomCenter());
        // Only the generation call whose chunk box holds that block queues a spawn, so
        // neighbouring chunks of the same room do not each queue one.
        if (!chunkBox.method_14662(class_2338.method_49638(referencePos))) return;

        class_3218 serverWorld = world.method_8410();
        // Spawning is handed to the server's task queue instead of happening during generation.
        serverWorld.method_8503().execute(() -> spawnGuardian(serverWorld, referencePos, localUp, definition));
    }

    private static void spawnGuardian(class_3218 serverWorld, class_243 referencePos, class_2350 localUp, GuardianDefinition definition) {
        String guardianTag = definition.guardianTag();
        // The box spans 8 below to 9 above each coordinate; for a reference at x 100.5 it covers x
        // 92.5 to 109.5.
        class_238 duplicateSearch = new class_238(
                referencePos.field_1352 - 8, referencePos.field_1351 - 8, referencePos.field_1350 - 8,
                referencePos.field_1352 + 9, referencePos.field_1351 + 9, referencePos.field_1350 + 9);
        // Any mob already carrying this species' guardian tag, such as one saved with the chunk,
        // stops a second spawn.
        if (!serverWorld.method_8390(class_1308.class, duplicateSearch, entity ->
                entity.method_5752().contains(guardianTag)).isEmpty()) {
            return;
        }
        GuardianSpawnKey spawnKey = new GuardianSpawnKey(serverWorld.method_27983(), class_2338.method_49638(referencePos), guardianTag);
        // Reserve the spot so a second queued spawn for the same room is skipped.
        if (!RESERVED_GUARDIANS.add(spawnKey)) return;

        // A null from a failed reflective call, or any result that is not a mob, frees the
        // reservation so a later attempt may retry.
        class_1297 guardian = createPokemon(serverWorld, definition.species(), definition.level());
        if (!(guardian instanceof class_1308 mob)) {
            RESERVED_GUARDIANS.remove(spawnKey);
            return;
        }

        // Giratina is placed at the room surface for this up direction; the other guardians use
        // the room center as it is.
        class_243 spawnPos = definition.surfaceAligned()
                ? CobblemonDirectionalCompatibility.getSurfacePosition(referencePos, localUp, mob.method_18377(mob.method_18376()))
                : referencePos;
        class_2350 facing = DirectionalNormalBallDungeonTemplate.rotateDirection(definition.doorwayDirection(), localUp);
        // Facing starts as the doorway rotated with the structure, then is rotated from the world
        // frame into the default gravity frame, so yaw is measured as under normal gravity.
        GravityDirection gravity = GravityDirection.fromDirection(localUp.method_10153());
        class_243 localFacing = gravity.rotateToDefault(new class_243(facing.method_10148(), facing.method_10164(), facing.method_10165()));
        // Yaw is atan2(-x, z) in degrees; a local facing of (-1, 0, 0) gives atan2(1, 0), which is
        // 90.
        float yaw = (float) Math.toDegrees(Math.atan2(-localFacing.field_1352, localFacing.field_1350));

        mob.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, yaw, 0);
        mob.method_5847(yaw);
        mob.method_5636(yaw);
        mob.method_18799(class_243.field_1353);
        // Both flags are set true here and cleared again by release and by waking, so together
        // with DORMANT_TAG they make up the dormant state.
        mob.method_5977(true);
        mob.method_5875(true);
        mob.method_5971();
        mob.method_5780(DORMANT_TAG);
        mob.method_5780(guardianTag);
        setGuardianGravity(mob, gravity);
        // If the world refuses the mob, it is not tracked and its key is freed.
        if (serverWorld.method_8649(mob)) {
            DORMANT_GUARDIANS.add(mob);
        } else {
            RESERVED_GUARDIANS.remove(spawnKey);
        }
    }

    public static void release(class_1297 entity) {
        // The tag removal sits in the condition, so only a guardian that still had the dormant tag
        // is touched, and it loses that tag.
        if (entity instanceof class_1308 mob && mob.method_5738(DORMANT_TAG)) {
            mob.method_5977(false);
            mob.method_5875(false);
            DORMANT_GUARDIANS.remove(mob);
        }
    }

    private static class_1297 createPokemon(class_3218 world, String species, int level) {
        try {
            Class<?> propertiesClass = Class.forName("com.cobblemon.mod.common.api.pokemon.PokemonProperties");
            Object companion = propertiesClass.getField("Companion").get(null);
            // Parsed from text such as "giratina level=70".
            Object properties = companion.getClass().getMethod("parse", String.class).invoke(companion, species + " level=" + level);
            // createEntity is picked by name and by a single parameter that accepts this world,
            // not by an exact signature.
            for (Method method : propertiesClass.getMethods()) {
                if (!method.getName().equals("createEntity") || method.getParameterCount() != 1 ||
                        !method.getParameterTypes()[0].isInstance(world)) continue;
                Object created = method.invoke(properties, world);
                return created instanceof class_1297 entity ? entity : null;
            }
            // Reached when no overload fits; it falls into the same catch as the other reflective
            // failures.
            throw new NoSuchMethodException("PokemonProperties#createEntity(world)");
        } catch (ReflectiveOperationException | LinkageError exception) {
            // Logged once per run, because the flag is never reset; every later failure returns
            // null quietly.
            if (!creationFailureLogged) {
                creationFailureLogged = true;
                ClumpedInDistortionWorld.LOGGER.error(
                        "Cobblemon is loaded, but a trio guardian could not be created", exception);
            }
            return null;
        }
    }

    private static void discoverDormantGuardians(class_3218 world) {
        for (class_3222 player : world.method_18456()) {
            // Each player's bounding box is grown by 96 in all directions; the set drops mobs that
            // several players find.
            class_238 searchBox = player.method_5829().method_1014(96);
            DORMANT_GUARDIANS.addAll(world.method_8390(class_1308.class, searchBox, CobblemonTrioGuardianCompatibility::isDormantGuardian));
        }
    }

    private static void wakeEngagedGuardians() {
        for (Iterator<class_1308> iterator = DORMANT_GUARDIANS.iterator(); iterator.hasNext(); ) {
            class_1308 guardian = iterator.next();
            // Dropped entries include mobs the world has removed and mobs whose tag was cleared
            // elsewhere, for example by release.
            if (guardian.method_31481() || !isDormantGuardian(guardian)) {
                iterator.remove();
                continue;
            }
            // Waking removes the tag and clears both flags, as release does, and stops tracking
            // the guardian.
            if (hasStartedBattle(guardian) || hasIncomingPokeBall((class_3218) guardian.method_37908(), guardian)) {
                guardian.method_5738(DORMANT_TAG);
                guardian.method_5977(false);
                guardian.method_5875(false);
                iterator.remove();
            }
        }
    }

    public static boolean isDormantGuardian(class_1297 entity) {
        return entity.method_5752().contains(DORMANT_TAG);
    }

    public static boolean isGiratinaGuardian(class_1297 entity) {
        return entity.method_5752().contains("clumpedindistortionworld.trio_guardian.giratina");
    }

    public static GravityDirection getGuardianGravity(class_1297 entity) {
        // Returns the first direction whose tag is present, or null for a mob without one.
        for (GravityDirection gravity : GravityDirection.values()) {
            if (entity.method_5752().contains(GRAVITY_TAG_PREFIX + gravity.asMinecraftDirection().method_15434())) {
                return gravity;
            }
        }
        return null;
    }

    public static void setGuardianGravity(class_1297 entity, GravityDirection gravity) {
        // Every gravity tag is removed before the new one is added, so this method leaves exactly
        // one.
        for (GravityDirection existing : GravityDirection.values()) {
            entity.method_5738(GRAVITY_TAG_PREFIX + existing.asMinecraftDirection().method_15434());
        }
        entity.method_5780(GRAVITY_TAG_PREFIX + gravity.asMinecraftDirection().method_15434());
    }

    private static boolean hasIncomingPokeBall(class_3218 world, class_1308 guardian) {
        // Balls are searched within 4 blocks, but they must hit the mob's box grown by only 0.75.
        class_238 target = guardian.method_5829().method_1014(0.75);
        for (class_1297 entity : world.method_8333(guardian, guardian.method_5829().method_1014(4), CobblemonTrioGuardianCompatibility::isCobblemonPokeBall)) {
            class_243 start = entity.method_19538();
            // The path is the ball's position plus 1.25 ticks of its velocity; a ball moving 2
            // blocks a tick is tested over the next 2.5 blocks.
            class_243 end = start.method_1019(entity.method_18798().method_1021(1.25));
            if (target.method_1006(start) || target.method_992(start, end).isPresent()) return true;
        }
        return false;
    }

    private static boolean isCobblemonPokeBall(class_1297 entity) {
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        String path = id.method_12832();
        // Matches entity types in the cobblemon namespace whose path contains "pokeball" or
        // "poke_ball".
        return id.method_12836().equals(COBBLEMON_MOD_ID) && (path.contains("pokeball") || path.contains("poke_ball"));
    }

    private static boolean hasStartedBattle(class_1308 guardian) {
        try {
            // A non-null battle id counts as a started battle.
            if (!battleGetterResolved) {
                battleGetterResolved = true;
                battleIdGetter = guardian.getClass().getMethod("getBattleId");
            }
            return battleIdGetter != null && battleIdGetter.invoke(guardian) != null;
        } catch (ReflectiveOperationException exception) {
            // After a failed call the getter stays null and, with the resolved flag already set,
            // is not looked up again; waking then depends on poke balls alone.
            battleIdGetter = null;
            return false;
        }
    }

    /**
     * surfaceAligned selects the surface spawn; the guardian tag ends in the species, so
     * "giratina" yields the tag that isGiratinaGuardian tests.
     */
    private record GuardianDefinition(String species, int level, class_243 roomCenter, class_2350 doorwayDirection, boolean surfaceAligned) {
        private String guardianTag() {
            return "clumpedindistortionworld.trio_guardian." + species;
        }
    }

    /**
     * Record equality makes two queued spawns for the same world, block and tag collide in
     * RESERVED_GUARDIANS.
     */
    private record GuardianSpawnKey(class_5321<class_1937> world, class_2338 position, String guardianTag) {}
}
