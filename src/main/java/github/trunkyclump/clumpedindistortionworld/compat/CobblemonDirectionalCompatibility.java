/*
 * Lets Cobblemon Pokémon in the distortion dimension stand on whichever block face the region
 * sampler assigns, not only on floors. The server picks each Pokémon's gravity once in markReady,
 * stores it in weak per-entity maps, snaps the body onto a nearby solid face and sends the
 * direction to tracking clients, which keep it by entity id through applySyncedGravity. On each
 * server tick, tickDirectionalPokemonMovement steers Pokémon with non-default gravity itself: it
 * makes them fall along gravity, wander when wild, follow when owned and jump when blocked.
 * Bounding boxes, support probes and surface positions are rebuilt from the gravity so collision
 * tests match the turned body. Owner, battle and flying status are read through reflection that is
 * cached per class.
 */
package github.trunkyclump.clumpedindistortionworld.compat;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.mixin.LivingEntityInvoker;
import github.trunkyclump.clumpedindistortionworld.network.PokemonGravityPayload;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalRegionSampler;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1321;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/** Gives Cobblemon Pokémon in the distortion world directional gravity, surface movement and client sync. */
public final class CobblemonDirectionalCompatibility {
    private static final String COBBLEMON_MOD_ID = "cobblemon";
    private static final class_2960 POKEMON_TYPE = class_2960.method_60655(COBBLEMON_MOD_ID, "pokemon");
    /**
     * Read once when the class loads; when false, isPokemon is false for every entity, so every
     * public check here returns early or falls back to defaults.
     */
    private static final boolean COBBLEMON_LOADED = FabricLoader.getInstance().isModLoaded(COBBLEMON_MOD_ID);
    /**
     * Filled by the first entity whose registry id matches POKEMON_TYPE; after that, isPokemon
     * compares entity types by identity and skips the registry lookup.
     */
    private static class_1299<?> pokemonEntityType;
    /**
     * Holds one sampler per world seed, built lazily in getRegionGravity.
     */
    private static final Map<Long, DirectionalRegionSampler> REGION_SAMPLERS = new ConcurrentHashMap<>();
    /**
     * Client-side only and keyed by numeric entity id, because the payload carries ids; filled by
     * applySyncedGravity.
     */
    private static final Map<Integer, GravityDirection> CLIENT_GRAVITY = new ConcurrentHashMap<>();
    private static final Set<Integer> CLIENT_GIRATINA_GUARDIANS = ConcurrentHashMap.newKeySet();
    /**
     * Server-side gravity per entity. Weak keys let the entry of an unloaded entity go once it is
     * collected, and the synchronized wrapper guards the weak map, which is not thread-safe by
     * itself.
     */
    private static final Map<class_1297, GravityDirection> SERVER_GRAVITY = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Holds entities that passed markReady; membership gates both the tracking sync and the tick
     * movement.
     */
    private static final Set<class_1297> READY_POKEMON = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * Holds an entity only while moveDirectly's move call runs, so consumeDirectMovement can
     * report that move once.
     */
    private static final Set<class_1297> DIRECT_MOVEMENT = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * Pokémon treated as flying keep default gravity, and their walking state is cleared each
     * tick.
     */
    private static final Set<class_1297> FLYING_POKEMON = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * Maps each entity to its owner UUID and the world time at which that UUID must be looked up
     * again.
     */
    private static final Map<class_1297, OwnerLookup> OWNER_LOOKUPS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<class_1297, WanderState> WANDER_STATES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<class_1297, FollowState> FOLLOW_STATES = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Stores the default-frame horizontal jump velocity, kept while a jump is still in the air or
     * rising.
     */
    private static final Map<class_1297, class_243> JUMP_MOVEMENTS = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Stores the last surface step and a tick count; the step is replayed after support is lost so
     * the body clears the edge before it drops.
     */
    private static final Map<class_1297, DescentMovement> DESCENT_MOVEMENTS = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Reflection caches: a class maps to Optional.empty when the method is absent, so a missing
     * method is searched for only once per class.
     */
    private static final Map<Class<?>, Optional<Method>> OWNER_GETTERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Optional<Method>> OWNER_UUID_GETTERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Optional<Method>> POKEMON_GETTERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Optional<Method>> BATTLE_GETTERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Optional<Method>> FLYING_GETTERS = new ConcurrentHashMap<>();
    /**
     * These are squared distances. Following starts beyond 5 blocks and stops under 2 blocks, and
     * beyond 32 blocks the Pokémon is placed near its owner. The gap between start and stop keeps
     * it from toggling at a single distance.
     */
    private static final double FOLLOW_START_DISTANCE_SQUARED = 25.0;
    private static final double FOLLOW_STOP_DISTANCE_SQUARED = 4.0;
    private static final double FOLLOW_TELEPORT_DISTANCE_SQUARED = 1024.0;
    /**
     * Speeds are in blocks per tick along the surface, plus an extra push along gravity that is
     * added when the next step has no support.
     */
    private static final double GROUND_FOLLOW_SPEED = 0.16;
    private static final double WILD_WANDER_SPEED = 0.06;
    private static final double DIRECTIONAL_DESCENT_SPEED = 0.08;
    /**
     * The longest fall along gravity, in blocks, that a step may lead into; wandering allows less
     * than following.
     */
    private static final double MAX_SAFE_FOLLOW_DROP = 2.25;
    private static final double MAX_SAFE_WANDER_DROP = 1.25;
    /**
     * Chebyshev radius, in blocks, of the cube that findSurfacePlacement searches.
     */
    private static final int SPAWN_SURFACE_SEARCH_RADIUS = 10;
    /**
     * Number of world ticks between reflective owner lookups.
     */
    private static final int OWNER_LOOKUP_INTERVAL = 20;

    private CobblemonDirectionalCompatibility() {
    }

    public static void register() {
        // Must be registered before any gravity payload is sent.
        PayloadTypeRegistry.playS2C().register(PokemonGravityPayload.ID, PokemonGravityPayload.PACKET_CODEC);
        // A player who starts tracking a ready Pokémon gets its current gravity at once; later
        // changes reach trackers only through syncGravity.
        EntityTrackingEvents.START_TRACKING.register((trackedEntity, player) -> {
            if (isReadyDirectionalPokemon(trackedEntity)) {
                sendGravity(player, trackedEntity, getGravity(trackedEntity));
            }
        });
        // Entity-keyed server state and samplers are dropped when the server stops; the client
        // maps and the per-class reflection caches stay as they are.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            REGION_SAMPLERS.clear();
            SERVER_GRAVITY.clear();
            READY_POKEMON.clear();
            DIRECT_MOVEMENT.clear();
            FLYING_POKEMON.clear();
            OWNER_LOOKUPS.clear();
            WANDER_STATES.clear();
            FOLLOW_STATES.clear();
            JUMP_MOVEMENTS.clear();
            DESCENT_MOVEMENTS.clear();
        });
    }

    public static boolean isPokemon(class_1297 entity) {
        if (!COBBLEMON_LOADED) {
            return false;
        }
        // Fast path once the type is known; a single field read avoids a second read of the static
        // between the check and the compare.
        class_1299<?> cachedType = pokemonEntityType;
        if (cachedType != null) {
            return entity.method_5864() == cachedType;
        }
        // The first match is decided by the entity type's registry id; non-matching types are not
        // cached, so they repeat this lookup on every call.
        if (!POKEMON_TYPE.equals(class_7923.field_41177.method_10221(entity.method_5864()))) {
            return false;
        }
        pokemonEntityType = entity.method_5864();
        return true;
    }

    public static boolean isDirectionalPokemon(class_1297 entity) {
        // Pokémon outside the distortion world count as ordinary, and every directional path below
        // starts from this check.
        return isPokemon(entity) && entity.method_37908().method_27983().equals(FlipHandler.DISTORTION_WORLD_KEY);
    }

    /**
     * Returns true only the first time a directional Pokémon is seen, because the set add fails on
     * repeats, so the gravity choice and the surface snap happen once per entity. On the client,
     * the entity is marked here but gets its gravity only from the server's payload.
     */
    public static boolean markReady(class_1297 entity) {
        if (!isDirectionalPokemon(entity) || !READY_POKEMON.add(entity)) {
            return false;
        }
        if (entity.method_37908() instanceof class_3218 serverWorld) {
            // Cases are checked in this order. A guardian's stored gravity wins. A dormant
            // guardian takes the region's gravity and also records it as its guardian gravity. A
            // flying Pokémon is pinned to default and never moved. Everything else takes the
            // region's gravity.
            GravityDirection guardianGravity = CobblemonTrioGuardianCompatibility.getGuardianGravity(entity);
            GravityDirection gravity;
            if (guardianGravity != null) {
                gravity = guardianGravity;
            } else if (CobblemonTrioGuardianCompatibility.isDormantGuardian(entity)) {
                gravity = getRegionGravity(serverWorld, entity.method_24515());
                CobblemonTrioGuardianCompatibility.setGuardianGravity(entity, gravity);
            } else if (entity instanceof class_1308 mob && isFlying(mob)) {
                FLYING_POKEMON.add(entity);
                SERVER_GRAVITY.put(entity, GravityDirection.DEFAULT);
                return true;
            } else {
                gravity = getRegionGravity(serverWorld, entity.method_24515());
            }
            SERVER_GRAVITY.put(entity, gravity);
            // Dormant guardians keep their place; only the others are snapped onto a surface.
            if (CobblemonTrioGuardianCompatibility.isDormantGuardian(entity)) {
                return true;
            }
            // Searches outward from the current block for a free spot resting on a face that fits
            // the chosen gravity; the placement's gravity always equals the one requested.
            SurfacePlacement placement = findSurfacePlacement(serverWorld, entity, entity.method_24515(), gravity);
            if (placement != null) {
                SERVER_GRAVITY.put(entity, placement.gravity());
                entity.method_33574(placement.position());
                // Velocity is cleared so leftover spawn motion does not carry the body off its new
                // face.
                entity.method_18799(class_243.field_1353);
            } else {
                // When no face is found within the search radius, method_5875(false) is called,
                // leaving the entity to ordinary physics.
                entity.method_5875(false);
            }
        }
        return true;
    }

    public static boolean isReadyDirectionalPokemon(class_1297 entity) {
        return isDirectionalPokemon(entity) && READY_POKEMON.contains(entity);
    }

    /**
     * The client reads the synced map and stays at default until a payload arrives. The server
     * prefers the assigned value and otherwise samples the region live, so a Pokémon not yet
     * marked ready still reports its region's gravity.
     */
    public static GravityDirection getGravity(class_1297 entity) {
        if (!isDirectionalPokemon(entity)) {
            return GravityDirection.DEFAULT;
        }
        if (entity.method_37908().field_9236) {
            return CLIENT_GRAVITY.getOrDefault(entity.method_5628(), GravityDirection.DEFAULT);
        }
        if (entity.method_37908() instanceof class_3218 serverWorld) {
            GravityDirection assignedGravity = SERVER_GRAVITY.get(entity);
            if (assignedGravity != null) {
                return assignedGravity;
            }
            return getRegionGravity(serverWorld, entity.method_24515());
        }
        return GravityDirection.DEFAULT;
    }

    /**
     * Server-only broadcast to every player currently tracking the entity; the payload also
     * carries the Giratina-guardian flag that the client uses for its visual offset.
     */
    public static void syncGravity(class_1297 entity, GravityDirection gravity) {
        if (!isDirectionalPokemon(entity) || entity.method_37908().field_9236) {
            return;
        }
        PokemonGravityPayload payload = createGravityPayload(entity, gravity);
        for (class_3222 player : PlayerLookup.tracking(entity)) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    private static void sendGravity(class_3222 player, class_1297 entity, GravityDirection gravity) {
        ServerPlayNetworking.send(player, createGravityPayload(entity, gravity));
    }

    private static PokemonGravityPayload createGravityPayload(class_1297 entity, GravityDirection gravity) {
        return new PokemonGravityPayload(
                entity.method_5628(), gravity, CobblemonTrioGuardianCompatibility.isGiratinaGuardian(entity));
    }

    /**
     * Runs on the client with values from the payload; the guardian flag is replaced on each call,
     * so a later payload with false clears it.
     */
    public static void applySyncedGravity(int entityId, GravityDirection gravity, boolean giratinaGuardian) {
        CLIENT_GRAVITY.put(entityId, gravity);
        if (giratinaGuardian) {
            CLIENT_GIRATINA_GUARDIANS.add(entityId);
        } else {
            CLIENT_GIRATINA_GUARDIANS.remove(entityId);
        }
    }

    /**
     * Non-zero only on the client, and only for entities that the last payload flagged as Giratina
     * guardians.
     */
    public static double getVisualSurfaceOffset(class_1297 entity) {
        return entity.method_37908().field_9236
                && CLIENT_GIRATINA_GUARDIANS.contains(entity.method_5628())
                ? 0.9 : 0.0;
    }

    /**
     * Clears every per-entity collection so a removed entity leaves no movement state behind.
     * Client gravity is keyed by id rather than by the entity, so weak references alone would not
     * release it.
     */
    public static void removeEntity(class_1297 entity) {
        if (!isPokemon(entity)) {
            return;
        }
        READY_POKEMON.remove(entity);
        DIRECT_MOVEMENT.remove(entity);
        FLYING_POKEMON.remove(entity);
        OWNER_LOOKUPS.remove(entity);
        WANDER_STATES.remove(entity);
        FOLLOW_STATES.remove(entity);
        JUMP_MOVEMENTS.remove(entity);
        DESCENT_MOVEMENTS.remove(entity);
        if (entity.method_37908().field_9236) {
            CLIENT_GRAVITY.remove(entity.method_5628());
            CLIENT_GIRATINA_GUARDIANS.remove(entity.method_5628());
        } else {
            SERVER_GRAVITY.remove(entity);
        }
    }

    /**
     * Turns a movement expressed for default gravity into world space; for default gravity the
     * vector is returned unchanged.
     */
    public static class_243 rotateMovement(class_1297 entity, class_243 movement) {
        GravityDirection gravity = getGravity(entity);
        return gravity.isDefault() ? movement : gravity.rotateFromDefault(movement);
    }

    /**
     * Returns true once for an entity that moveDirectly flagged, and clears the flag in the same
     * call.
     */
    public static boolean consumeDirectMovement(class_1297 entity) {
        return DIRECT_MOVEMENT.remove(entity);
    }

    /**
     * Mirrors the early exits of tickDirectionalPokemonMovement, and also rules out default
     * gravity and flying Pokémon, the two cases in which that tick leaves the entity to its own
     * movement.
     */
    public static boolean usesDirectSurfaceMovement(class_1308 entity) {
        return !entity.method_37908().field_9236
                && isReadyDirectionalPokemon(entity)
                && !getGravity(entity).isDefault()
                && !entity.method_5987()
                && !CobblemonTrioGuardianCompatibility.isDormantGuardian(entity)
                && !FLYING_POKEMON.contains(entity)
                && !isInBattle(entity);
    }

    /**
     * Runs in this order: skip checks, guardian or flying overrides, owner gravity adoption, and a
     * default-gravity exit. It then falls while unsupported, and otherwise wanders (wild) or
     * teleports or follows (owned). Each branch clears the movement state that no longer applies,
     * so a stale jump or descent is not replayed under another plan.
     */
    public static void tickDirectionalPokemonMovement(class_1308 entity) {
        if (entity.method_37908().field_9236 || !isReadyDirectionalPokemon(entity)
                || entity.method_5987() || CobblemonTrioGuardianCompatibility.isDormantGuardian(entity)
                || isInBattle(entity)) {
            return;
        }

        // A guardian's gravity overrides everything, and a guardian is never treated as flying.
        // Dimensions are recalculated (method_18382) on every gravity change because the box shape
        // depends on gravity.
        GravityDirection guardianGravity = CobblemonTrioGuardianCompatibility.getGuardianGravity(entity);
        boolean guardian = guardianGravity != null;
        if (guardian) {
            FLYING_POKEMON.remove(entity);
            if (getGravity(entity) != guardianGravity) {
                SERVER_GRAVITY.put(entity, guardianGravity);
                entity.method_18382();
                syncGravity(entity, guardianGravity);
            }
        } else if (FLYING_POKEMON.contains(entity) || isFlying(entity)) {
            FLYING_POKEMON.add(entity);
            GravityDirection gravity = getGravity(entity);
            if (!gravity.isDefault()) {
                SERVER_GRAVITY.put(entity, GravityDirection.DEFAULT);
                entity.method_18382();
                syncGravity(entity, GravityDirection.DEFAULT);
            }
            WANDER_STATES.remove(entity);
            FOLLOW_STATES.remove(entity);
            JUMP_MOVEMENTS.remove(entity);
            DESCENT_MOVEMENTS.remove(entity);
            return;
        }

        GravityDirection gravity = getGravity(entity);
        class_1309 owner = getOwner(entity);
        // If the owner has been removed or is in another world, the whole tick is skipped and the
        // current state is kept.
        if (owner != null && (owner.method_31481() || owner.method_37908() != entity.method_37908())) {
            return;
        }
        // Owned Pokémon copy their owner's gravity. On a change, they are placed on a fitting face
        // near the owner's block, and any pending jump or descent is dropped because it was
        // computed for the old gravity.
        if (owner != null) {
            GravityDirection ownerGravity = FlipHandler.getGravityDirection(owner);
            if (ownerGravity != gravity) {
                SERVER_GRAVITY.put(entity, ownerGravity);
                gravity = ownerGravity;
                if (entity.method_37908() instanceof class_3218 serverWorld) {
                    SurfacePlacement placement = findSurfacePlacement(
                            serverWorld, entity, owner.method_24515(), gravity);
                    if (placement != null) {
                        entity.method_33574(placement.position());
                        entity.method_18799(class_243.field_1353);
                    }
                }
                entity.method_18382();
                JUMP_MOVEMENTS.remove(entity);
                DESCENT_MOVEMENTS.remove(entity);
                syncGravity(entity, gravity);
            }
        }
        // Default gravity is left to the entity's own AI and physics.
        if (gravity.isDefault()) {
            FOLLOW_STATES.remove(entity);
            WANDER_STATES.remove(entity);
            JUMP_MOVEMENTS.remove(entity);
            DESCENT_MOVEMENTS.remove(entity);
            return;
        }
        // Guardians always count as supported; others need a solid face under their centre probe.
        boolean supported = guardian || hasDirectionalSurfaceSupport(entity, gravity);
        class_243 jumpMovement = JUMP_MOVEMENTS.get(entity);
        // While a jump is under way (no support, or still rising on y), the stored horizontal
        // velocity is reapplied each tick and steering is skipped; landing clears it.
        if (!guardian && jumpMovement != null) {
            class_243 velocity = entity.method_18798();
            if (!supported || velocity.field_1351 > 0.0) {
                entity.method_18800(jumpMovement.field_1352, velocity.field_1351, jumpMovement.field_1350);
                if (!entity.method_5942().method_6357()) {
                    entity.method_5942().method_6340();
                }
                return;
            }
            JUMP_MOVEMENTS.remove(entity);
        }
        // Unsupported: the body falls along gravity. The remembered step continues for its
        // remaining ticks so a body at an edge keeps moving off it rather than back, and
        // moveDirectly adds the push along gravity.
        if (!supported) {
            entity.method_5875(false);
            DescentMovement descent = DESCENT_MOVEMENTS.get(entity);
            moveDirectly(entity, descent == null ? class_243.field_1353 : descent.movement());
            if (descent != null) {
                if (descent.remainingTicks() > 1) {
                    DESCENT_MOVEMENTS.put(entity, new DescentMovement(
                            descent.movement(), descent.remainingTicks() - 1));
                } else {
                    DESCENT_MOVEMENTS.remove(entity);
                }
            }
            // On landing, negative y velocity is clamped to zero, both grounded flags (field_36331
            // and method_24830) are set, and the descent memory is dropped.
            if (hasDirectionalSurfaceSupport(entity, gravity)) {
                class_243 velocity = entity.method_18798();
                entity.method_18800(velocity.field_1352, Math.max(velocity.field_1351, 0.0), velocity.field_1350);
                entity.field_36331 = true;
                entity.method_24830(true);
                DESCENT_MOVEMENTS.remove(entity);
            } else {
                entity.field_36331 = false;
                entity.method_24830(false);
            }
            if (!entity.method_5942().method_6357()) {
                entity.method_5942().method_6340();
            }
            // The wander plan is dropped so a fresh direction is chosen after landing.
            WANDER_STATES.remove(entity);
            return;
        }

        if (owner == null) {
            FOLLOW_STATES.remove(entity);
            tickWildPokemonMovement(entity);
            return;
        }
        // Navigation is stopped on every tick so path following does not fight the direct
        // movement.
        if (!entity.method_5942().method_6357()) {
            entity.method_5942().method_6340();
        }
        double distanceSquared = entity.method_5858(owner);
        // Checked only on ages divisible by 20, so a distant owner triggers at most one placement
        // search per 20 ticks; if the search fails, the Pokémon stays still this tick.
        if (distanceSquared >= FOLLOW_TELEPORT_DISTANCE_SQUARED && entity.field_6012 % 20 == 0
                && entity.method_37908() instanceof class_3218 serverWorld) {
            SurfacePlacement placement = findSurfacePlacement(
                    serverWorld, entity, owner.method_24515(), gravity);
            if (placement != null) {
                SERVER_GRAVITY.put(entity, placement.gravity());
                entity.method_33574(placement.position());
                entity.method_18799(class_243.field_1353);
                entity.method_18382();
                FOLLOW_STATES.remove(entity);
                JUMP_MOVEMENTS.remove(entity);
                DESCENT_MOVEMENTS.remove(entity);
            }
            return;
        }

        FollowState state = FOLLOW_STATES.get(entity);
        // Hysteresis: at 3 blocks (9.0 squared), an idle Pokémon stays put, while one that is
        // already following keeps going until it is under 2 blocks.
        if (state == null && distanceSquared < FOLLOW_START_DISTANCE_SQUARED) {
            return;
        }
        if (state != null && distanceSquared < FOLLOW_STOP_DISTANCE_SQUARED) {
            FOLLOW_STATES.remove(entity);
            JUMP_MOVEMENTS.remove(entity);
            DESCENT_MOVEMENTS.remove(entity);
            return;
        }

        class_243 offset = owner.method_19538().method_1020(entity.method_19538());
        // Removes the offset's part along the gravity vector. For example, with a gravity vector
        // of (1,0,0) and an offset of (3,2,-4), the dot product is 3 and desired becomes (0,2,-4),
        // which lies in the surface plane.
        class_243 desired = offset.method_1020(gravity.gravityVector().method_1021(offset.method_1026(gravity.gravityVector())));
        // An owner straight along the gravity line leaves nothing to walk toward.
        if (desired.method_1027() < 1.0E-6) {
            return;
        }
        class_243 direction = selectFollowDirection(desired.method_1029(), gravity, state);
        class_243 movement = direction.method_1021(GROUND_FOLLOW_SPEED);
        // A step that leads to a fall of more than 2.25 blocks is refused and counted as a stall,
        // which can trigger steering.
        if (wouldExceedSafeDrop(entity, movement, gravity, MAX_SAFE_FOLLOW_DROP)) {
            DESCENT_MOVEMENTS.remove(entity);
            FOLLOW_STATES.put(entity, updateFollowState(entity, state, false));
            return;
        }
        // Stored before moving, so a step that walks off an edge can be continued by the
        // unsupported branch on the next tick.
        rememberDescentMovement(entity, movement);
        class_243 localMovement = gravity.rotateToDefault(movement);
        // Yaw is computed in the default frame: atan2(-x, z) in degrees gives 0 for local (0,0,1)
        // and 90 for local (-1,0,0).
        float yaw = (float) Math.toDegrees(Math.atan2(-localMovement.field_1352, localMovement.field_1350));
        entity.method_36456(yaw);
        entity.method_5847(yaw);
        entity.method_5636(yaw);
        // Read before the move, because the move itself can change the grounded state.
        boolean grounded = entity.method_24828() || entity.field_36331;
        boolean moved = moveDirectly(entity, movement);
        // Jumps only when the move made little progress and the entity started on the ground.
        if (!moved && grounded) {
            jump(entity, movement, gravity);
        }
        FOLLOW_STATES.put(entity, updateFollowState(entity, state, moved));
    }

    /**
     * With no active steering, returns the desired heading. While steering, side is the normalized
     * cross product of upVector and desired, mirrored for the left side, and the result mixes 0.35
     * of desired with the full side vector. For perpendicular unit vectors, that points about 71
     * degrees off the owner's direction.
     */
    private static class_243 selectFollowDirection(class_243 desired, GravityDirection gravity, FollowState state) {
        if (state == null || state.steerTicks() == 0) {
            return desired;
        }
        class_243 side = gravity.upVector().method_1036(desired).method_1029();
        if (!state.steerRight()) {
            side = side.method_22882();
        }
        class_243 steered = desired.method_1021(0.35).method_1019(side);
        // A near-zero mix falls back to desired rather than normalizing a zero vector.
        return steered.method_1027() < 1.0E-6 ? desired : steered.method_1029();
    }

    /**
     * Counts consecutive stalled ticks, and a successful move resets the count. Six failed moves
     * starting from no state give 1 through 6; the count then resets to 0 and steerTicks becomes
     * 20, dropping by one on each later update. If steering was still active, the side flips;
     * otherwise a random side is chosen. The state is non-null whenever stalledTicks reaches 6,
     * because a null state only yields 1.
     */
    private static FollowState updateFollowState(class_1308 entity, FollowState state, boolean moved) {
        int stalledTicks = moved ? 0 : state == null ? 1 : state.stalledTicks() + 1;
        int steerTicks = state == null ? 0 : Math.max(0, state.steerTicks() - 1);
        boolean steerRight = state == null || state.steerRight();
        if (stalledTicks >= 6) {
            stalledTicks = 0;
            steerTicks = 20;
            steerRight = state.steerTicks() > 0 ? !steerRight : entity.method_59922().method_43056();
        }
        return new FollowState(stalledTicks, steerTicks, steerRight);
    }

    /**
     * Wild Pokémon follow timed plans with random directions and check each step for drops.
     */
    private static void tickWildPokemonMovement(class_1308 entity) {
        if (!entity.method_5942().method_6357()) {
            entity.method_5942().method_6340();
        }
        GravityDirection gravity = getGravity(entity);
        WanderState state = WANDER_STATES.get(entity);
        // A new plan is made when none exists or the current one has expired. There is one chance
        // in four of standing still, and otherwise a random yaw is turned into a surface direction
        // by yawForward. Each plan lasts 40 to 120 ticks of entity age.
        if (state == null || entity.field_6012 >= state.changeTick()) {
            class_243 direction = entity.method_59922().method_43048(4) == 0
                    ? class_243.field_1353
                    : gravity.yawForward(entity.method_59922().method_43057() * 360.0F);
            state = new WanderState(direction, entity.field_6012 + 40 + entity.method_59922().method_43048(81));
            WANDER_STATES.put(entity, state);
        }
        // A standing-still plan does nothing else, because navigation has already been stopped.
        if (state.direction().method_1027() < 1.0E-8) {
            return;
        }
        class_243 movement = state.direction().method_1021(WILD_WANDER_SPEED);
        // If the step leads to a fall of more than 1.25 blocks, the reverse is tried and kept for
        // 20 ticks; if both directions are unsafe, the Pokémon idles for 5 ticks before choosing
        // again.
        if (wouldExceedSafeDrop(entity, movement, gravity, MAX_SAFE_WANDER_DROP)) {
            class_243 reverseDirection = state.direction().method_22882();
            movement = reverseDirection.method_1021(WILD_WANDER_SPEED);
            if (wouldExceedSafeDrop(entity, movement, gravity, MAX_SAFE_WANDER_DROP)) {
                DESCENT_MOVEMENTS.remove(entity);
                WANDER_STATES.put(entity, new WanderState(class_243.field_1353, entity.field_6012 + 5));
                return;
            }
            state = new WanderState(reverseDirection, entity.field_6012 + 20);
            WANDER_STATES.put(entity, state);
        }
        rememberDescentMovement(entity, movement);
        class_243 localMovement = gravity.rotateToDefault(movement);
        float yaw = (float) Math.toDegrees(Math.atan2(-localMovement.field_1352, localMovement.field_1350));
        entity.method_36456(yaw);
        entity.method_5847(yaw);
        entity.method_5636(yaw);
        boolean grounded = entity.method_24828() || entity.field_36331;
        // Blocked on the ground means a jump; blocked in the air means idling for 10 ticks instead
        // of pushing into the obstacle.
        if (!moveDirectly(entity, movement)) {
            if (grounded) {
                jump(entity, movement, gravity);
            } else {
                WANDER_STATES.put(entity, new WanderState(class_243.field_1353, entity.field_6012 + 10));
            }
        }
    }

    /**
     * Moves through the entity's own collision code (method_5784 with field_6308) while the
     * direct-movement flag is set, and reports progress. When the box shifted by the step has no
     * centre support, 0.08 along gravity is added so the body is pulled down onto the surface or
     * off the edge. Progress means the travel along the requested step is at least a quarter of
     * its length: for a step of 0.16, dot(actual, movement) must reach 0.0064, which is 0.04 along
     * the step.
     */
    private static boolean moveDirectly(class_1308 entity, class_243 movement) {
        GravityDirection gravity = getGravity(entity);
        class_243 requestedMovement = movement;
        if (!hasDirectionalSurfaceSupport(entity, entity.method_5829().method_997(movement), gravity)) {
            requestedMovement = movement.method_1019(gravity.gravityVector().method_1021(DIRECTIONAL_DESCENT_SPEED));
        }
        class_243 start = entity.method_19538();
        // The try/finally clears the flag even if the move throws, so the flag cannot leak into a
        // later move.
        DIRECT_MOVEMENT.add(entity);
        try {
            entity.method_5784(class_1313.field_6308, requestedMovement);
        } finally {
            DIRECT_MOVEMENT.remove(entity);
        }
        class_243 actual = entity.method_19538().method_1020(start);
        // The test uses the original movement, so the extra gravity push never counts as progress.
        return actual.method_1026(movement) >= movement.method_1027() * 0.25;
    }

    /**
     * Computes the ticks the step needs to carry the body's centre past an edge: (half width +
     * 0.1) divided by the step length, with a minimum of 2. A 0.6-wide Pokémon following at 0.16
     * gets ceil(0.4/0.16) = 3 ticks, and one wandering at 0.06 gets 7. Both callers pass non-zero
     * steps.
     */
    private static void rememberDescentMovement(class_1308 entity, class_243 movement) {
        int ticks = Math.max(2, (int) Math.ceil(
                (entity.method_17681() * 0.5 + 0.1) / movement.method_1033()));
        DESCENT_MOVEMENTS.put(entity, new DescentMovement(movement, ticks));
    }

    /**
     * Walks from the moved box's centre probe along the gravity vector in steps of 0.1, starting
     * at 0.12; the first block whose face toward localUp is solid makes the drop safe. A maximum
     * of 2.25 samples up to about 2.22, and 1.25 up to about 1.22. Returns true when nothing is
     * found in range.
     */
    private static boolean wouldExceedSafeDrop(
            class_1297 entity, class_243 movement, GravityDirection gravity, double maximumDrop) {
        class_238 movedBox = entity.method_5829().method_997(movement);
        class_243 centerProbe = getSupportProbes(movedBox, gravity, 0.0)[0];
        class_2350 localUp = gravity.asMinecraftDirection().method_10153();
        for (double distance = 0.12; distance <= maximumDrop + 1.0E-6; distance += 0.1) {
            class_243 probe = centerProbe.method_1019(gravity.gravityVector().method_1021(distance));
            class_2338 supportPos = class_2338.method_49638(probe);
            class_2680 support = entity.method_37908().method_8320(supportPos);
            if (support.method_26206(entity.method_37908(), supportPos, localUp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The default-frame step becomes the horizontal velocity, and y takes the larger of the
     * current y and the entity's jump velocity (read through the invoker), so a faster upward
     * motion is not reduced. The horizontal part is stored so the tick can keep it until landing.
     */
    private static void jump(class_1308 entity, class_243 movement, GravityDirection gravity) {
        class_243 velocity = entity.method_18798();
        class_243 localMovement = gravity.rotateToDefault(movement);
        double jumpVelocity = ((LivingEntityInvoker) entity).invokeGetJumpVelocity();
        JUMP_MOVEMENTS.put(entity, new class_243(localMovement.field_1352, 0.0, localMovement.field_1350));
        entity.method_18800(localMovement.field_1352, Math.max(velocity.field_1351, jumpVelocity), localMovement.field_1350);
    }

    public static class_238 getDirectionalBoundingBox(class_1297 entity) {
        // Uses the dimensions of the entity's current pose and its position, not its existing
        // bounding box.
        class_4048 dimensions = entity.method_18377(entity.method_18376());
        GravityDirection gravity = getGravity(entity);
        return getDirectionalBoundingBox(dimensions, entity.method_19538(), gravity);
    }

    /**
     * For gravity along X or Z, the body lies on its side: height runs along the gravity axis and
     * width across it, and the centre is the mid-height point moved (height − width)/2 along
     * upVector. For example, width 0.6 and height 1.8 with gravity on X give half extents of 0.9
     * on X and 0.3 on Y and Z, with a shift of 0.6. Up or down gravity keeps the standard box.
     */
    private static class_238 getDirectionalBoundingBox(
            class_4048 dimensions, class_243 position, GravityDirection gravity) {
        class_2350.class_2351 gravityAxis = gravity.asMinecraftDirection().method_10166();
        if (!gravityAxis.method_10179()) {
            return dimensions.method_30757(position);
        }
        double width = dimensions.comp_2185();
        double height = dimensions.comp_2186();
        class_243 center = position.method_1031(0.0, height * 0.5, 0.0)
                .method_1019(gravity.upVector().method_1021((height - width) * 0.5));
        double halfX = gravityAxis == class_2350.class_2351.field_11048 ? height * 0.5 : width * 0.5;
        double halfY = width * 0.5;
        double halfZ = gravityAxis == class_2350.class_2351.field_11051 ? height * 0.5 : width * 0.5;
        return new class_238(
                center.field_1352 - halfX, center.field_1351 - halfY, center.field_1350 - halfZ,
                center.field_1352 + halfX, center.field_1351 + halfY, center.field_1350 + halfZ);
    }

    /**
     * Scans cubic shells around origin from radius 0 to 10, visiting only cells whose largest
     * offset equals the radius; shell 10 has 21³ − 19³ = 2402 cells. A cell qualifies when its
     * localUp face is solid, the box set on that face is free of collisions, and all five probes
     * under the box are solid. The closest match to the entity in the first shell with any match
     * wins, even if a farther shell holds a nearer spot.
     */
    private static SurfacePlacement findSurfacePlacement(
            class_3218 world, class_1297 entity, class_2338 origin, GravityDirection requiredGravity) {
        class_4048 dimensions = entity.method_18377(entity.method_18376());
        class_2350 localUp = requiredGravity.asMinecraftDirection().method_10153();
        for (int radius = 0; radius <= SPAWN_SURFACE_SEARCH_RADIUS; radius++) {
            SurfacePlacement closest = null;
            double closestDistance = Double.POSITIVE_INFINITY;
            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        if (Math.max(Math.abs(x), Math.max(Math.abs(y), Math.abs(z))) != radius) {
                            continue;
                        }
                        class_2338 supportPos = origin.method_10069(x, y, z);
                        class_2680 support = world.method_8320(supportPos);
                        if (!support.method_26206(world, supportPos, localUp)) {
                            continue;
                        }

                        class_243 position = getSurfacePosition(supportPos, localUp, dimensions);
                        // The box is shrunk by 0.00001 so touching the supporting block does not
                        // count as a collision.
                        class_238 box = getDirectionalBoundingBox(dimensions, position, requiredGravity).method_1011(0.00001);
                        if (!world.method_8587(entity, box)
                                || !hasDirectionalSurfaceSupport(world, box, requiredGravity)) {
                            continue;
                        }

                        double distance = position.method_1025(entity.method_19538());
                        if (distance < closestDistance) {
                            closestDistance = distance;
                            closest = new SurfacePlacement(position, requiredGravity);
                        }
                    }
                }
            }
            if (closest != null) {
                return closest;
            }
        }
        return null;
    }

    /**
     * Strict variant: all five probes must hit blocks whose face toward localUp is solid, so a
     * single corner over empty space rejects the spot.
     */
    private static boolean hasDirectionalSurfaceSupport(
            class_3218 world, class_238 box, GravityDirection gravity) {
        class_2350 localUp = gravity.asMinecraftDirection().method_10153();
        for (class_243 probe : getSupportProbes(box, gravity, 0.04)) {
            class_2338 supportPos = class_2338.method_49638(probe);
            class_2680 support = world.method_8320(supportPos);
            if (!support.method_26206(world, supportPos, localUp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tests the box the entity would have at its position under the given gravity, not its current
     * bounding box.
     */
    public static boolean hasDirectionalSurfaceSupport(class_1297 entity, GravityDirection gravity) {
        class_238 box = getDirectionalBoundingBox(
                entity.method_18377(entity.method_18376()), entity.method_19538(), gravity);
        return hasDirectionalSurfaceSupport(entity, box, gravity);
    }

    /**
     * Lenient variant: only the centre probe 0.04 past the face is checked, so a standing body may
     * have its corners hanging over an edge.
     */
    private static boolean hasDirectionalSurfaceSupport(class_1297 entity, class_238 box, GravityDirection gravity) {
        class_243 probe = getSupportProbes(box, gravity, 0.04)[0];
        class_2338 supportPos = class_2338.method_49638(probe);
        class_2680 support = entity.method_37908().method_8320(supportPos);
        class_2350 localUp = gravity.asMinecraftDirection().method_10153();
        return support.method_26206(entity.method_37908(), supportPos, localUp);
    }

    /** Probes the center and four inset corners just past the box face that gravity points at; the center comes first. */
    private static class_243[] getSupportProbes(class_238 box, GravityDirection gravity, double distance) {
        // The 0.05 inset keeps corner probes off the edges of neighbouring blocks; the min and max
        // clamps to the centre make boxes narrower than 0.1 collapse their corners onto the centre
        // line.
        double inset = 0.05;
        double minX = Math.min(box.field_1323 + inset, (box.field_1323 + box.field_1320) * 0.5);
        double maxX = Math.max(box.field_1320 - inset, (box.field_1323 + box.field_1320) * 0.5);
        double minY = Math.min(box.field_1322 + inset, (box.field_1322 + box.field_1325) * 0.5);
        double maxY = Math.max(box.field_1325 - inset, (box.field_1322 + box.field_1325) * 0.5);
        double minZ = Math.min(box.field_1321 + inset, (box.field_1321 + box.field_1324) * 0.5);
        double maxZ = Math.max(box.field_1324 - inset, (box.field_1321 + box.field_1324) * 0.5);
        double centerX = (box.field_1323 + box.field_1320) * 0.5;
        double centerY = (box.field_1322 + box.field_1325) * 0.5;
        double centerZ = (box.field_1321 + box.field_1324) * 0.5;
        // Each case takes the two axes that span the face on the gravity side and puts the fixed
        // coordinate distance past that face: the max face plus distance for positive directions,
        // the min face minus distance for negative ones.
        return switch (gravity.asMinecraftDirection()) {
            case field_11033 -> planeProbes(minX, maxX, box.field_1322 - distance, minZ, maxZ,
                    centerX, centerZ, class_2350.class_2351.field_11052);
            case field_11036 -> planeProbes(minX, maxX, box.field_1325 + distance, minZ, maxZ,
                    centerX, centerZ, class_2350.class_2351.field_11052);
            case field_11034 -> planeProbes(minY, maxY, box.field_1320 + distance, minZ, maxZ,
                    centerY, centerZ, class_2350.class_2351.field_11048);
            case field_11039 -> planeProbes(minY, maxY, box.field_1323 - distance, minZ, maxZ,
                    centerY, centerZ, class_2350.class_2351.field_11048);
            case field_11035 -> planeProbes(minX, maxX, box.field_1324 + distance, minY, maxY,
                    centerX, centerY, class_2350.class_2351.field_11051);
            case field_11043 -> planeProbes(minX, maxX, box.field_1321 - distance, minY, maxY,
                    centerX, centerY, class_2350.class_2351.field_11051);
        };
    }

    /**
     * Puts fixed on fixedAxis and the first and second values on the remaining axes in X, Y, Z
     * order; index 0 is always the centre, which the single-probe callers rely on.
     */
    private static class_243[] planeProbes(
            double firstMin, double firstMax, double fixed, double secondMin, double secondMax,
            double firstCenter, double secondCenter, class_2350.class_2351 fixedAxis) {
        return switch (fixedAxis) {
            case field_11048 -> new class_243[] {
                    new class_243(fixed, firstCenter, secondCenter),
                    new class_243(fixed, firstMin, secondMin), new class_243(fixed, firstMin, secondMax),
                    new class_243(fixed, firstMax, secondMin), new class_243(fixed, firstMax, secondMax)
            };
            case field_11052 -> new class_243[] {
                    new class_243(firstCenter, fixed, secondCenter),
                    new class_243(firstMin, fixed, secondMin), new class_243(firstMin, fixed, secondMax),
                    new class_243(firstMax, fixed, secondMin), new class_243(firstMax, fixed, secondMax)
            };
            case field_11051 -> new class_243[] {
                    new class_243(firstCenter, secondCenter, fixed),
                    new class_243(firstMin, secondMin, fixed), new class_243(firstMin, secondMax, fixed),
                    new class_243(firstMax, secondMin, fixed), new class_243(firstMax, secondMax, fixed)
            };
        };
    }

    /**
     * Tries the tameable owner first. Otherwise, a cached UUID is used until its refresh tick and
     * resolved through the server's player list, so between refreshes only an online player can be
     * returned. Once the cache expires, a reflective getOwner is tried and then the UUID getters.
     * Each result, including a null UUID, is cached for 20 ticks, so unowned Pokémon are not
     * probed every tick.
     */
    private static class_1309 getOwner(class_1308 entity) {
        if (entity instanceof class_1321 tameable) {
            class_1309 owner = tameable.method_35057();
            if (owner != null) {
                return owner;
            }
        }

        long time = entity.method_37908().method_8510();
        OwnerLookup cached = OWNER_LOOKUPS.get(entity);
        if (cached != null && time < cached.refreshTick()) {
            return cached.ownerUuid() == null || !(entity.method_37908() instanceof class_3218 serverWorld)
                    ? null : serverWorld.method_8503().method_3760().method_14602(cached.ownerUuid());
        }

        // The public getOwner is looked up once per class; an exception or a non-living result
        // falls through to the UUID route.
        Optional<Method> getter = OWNER_GETTERS.computeIfAbsent(entity.getClass(), type -> {
            try {
                return Optional.of(type.getMethod("getOwner"));
            } catch (NoSuchMethodException ignored) {
                return Optional.empty();
            }
        });
        if (getter.isPresent()) {
            try {
                Object owner = getter.get().invoke(entity);
                if (owner instanceof class_1309 livingOwner) {
                    OWNER_LOOKUPS.put(entity, new OwnerLookup(
                            livingOwner.method_5667(), time + OWNER_LOOKUP_INTERVAL));
                    return livingOwner;
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        UUID ownerUuid = getOwnerUuid(entity);
        OWNER_LOOKUPS.put(entity, new OwnerLookup(ownerUuid, time + OWNER_LOOKUP_INTERVAL));
        return ownerUuid == null || !(entity.method_37908() instanceof class_3218 serverWorld)
                ? null : serverWorld.method_8503().method_3760().method_14602(ownerUuid);
    }

    /**
     * Reads the UUID from the entity itself first, then from the object returned by its
     * getPokemon; any reflective failure yields null.
     */
    private static UUID getOwnerUuid(class_1308 entity) {
        UUID directUuid = invokeOwnerUuidGetter(entity);
        if (directUuid != null) {
            return directUuid;
        }
        Optional<Method> pokemonGetter = POKEMON_GETTERS.computeIfAbsent(
                entity.getClass(), type -> findNoArgMethod(type, "getPokemon"));
        if (pokemonGetter.isEmpty()) {
            return null;
        }
        try {
            Object pokemon = pokemonGetter.get().invoke(entity);
            return pokemon == null ? null : invokeOwnerUuidGetter(pokemon);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Tries getOwnerUUID and then getOwnerUuid, and any value that is not a UUID counts as absent.
     * The cache is keyed by the target's class, so the entity and the getPokemon result are cached
     * separately.
     */
    private static UUID invokeOwnerUuidGetter(Object target) {
        Optional<Method> getter = OWNER_UUID_GETTERS.computeIfAbsent(
                target.getClass(), type -> findNoArgMethod(type, "getOwnerUUID", "getOwnerUuid"));
        if (getter.isEmpty()) {
            return null;
        }
        try {
            Object value = getter.get().invoke(target);
            return value instanceof UUID uuid ? uuid : null;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Returns the first public no-arg method found, trying the names in order; getMethod also
     * finds inherited public methods.
     */
    private static Optional<Method> findNoArgMethod(Class<?> type, String... names) {
        for (String name : names) {
            try {
                return Optional.of(type.getMethod(name));
            } catch (NoSuchMethodException ignored) {
            }
        }
        return Optional.empty();
    }

    /**
     * An entity counts as in battle when its getBattleId returns non-null; a missing method or an
     * exception counts as not in battle.
     */
    private static boolean isInBattle(class_1308 entity) {
        Optional<Method> getter = BATTLE_GETTERS.computeIfAbsent(entity.getClass(), type -> {
            try {
                return Optional.of(type.getMethod("getBattleId"));
            } catch (NoSuchMethodException ignored) {
                return Optional.empty();
            }
        });
        if (getter.isEmpty()) {
            return false;
        }
        try {
            return getter.get().invoke(entity) != null;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Only a Boolean true counts as flying; null, other types and exceptions all mean not flying.
     */
    private static boolean isFlying(class_1308 entity) {
        Optional<Method> getter = FLYING_GETTERS.computeIfAbsent(entity.getClass(), type ->
                findNoArgMethod(type, "isFlying", "getFlying", "getIsFlying"));
        if (getter.isEmpty()) {
            return false;
        }
        try {
            return Boolean.TRUE.equals(getter.get().invoke(entity));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Finds the centre of the supporting block's face toward localUp: the block centre plus half a
     * block along localUp.
     */
    private static class_243 getSurfacePosition(class_2338 supportPos, class_2350 localUp, class_4048 dimensions) {
        class_243 surfaceCenter = class_243.method_24953(supportPos).method_1031(
                localUp.method_10148() * 0.5, localUp.method_10164() * 0.5, localUp.method_10165() * 0.5);
        return getSurfacePosition(surfaceCenter, localUp, dimensions);
    }

    /**
     * Returns the anchor position for a body resting on that face, with a 0.01 gap keeping the box
     * off it. On a down-facing face, the box hangs below by its full height plus the gap; on an
     * up-facing face, it sits just above. On a sideways face, the anchor is lowered by half the
     * height so the body's centre is level with the face centre, and pushed out by half the width
     * plus the gap, which is 0.31 for a 0.6-wide body.
     */
    public static class_243 getSurfacePosition(
            class_243 surfaceCenter, class_2350 localUp, class_4048 dimensions) {
        double gap = 0.01;
        double height = dimensions.comp_2186();
        double width = dimensions.comp_2185();
        return switch (localUp) {
            case field_11033 -> surfaceCenter.method_1031(0.0, -height - gap, 0.0);
            case field_11036 -> surfaceCenter.method_1031(0.0, gap, 0.0);
            default -> surfaceCenter.method_1031(0.0, -height * 0.5, 0.0)
                    .method_1031(localUp.method_10148() * (width * 0.5 + gap),
                            0.0, localUp.method_10165() * (width * 0.5 + gap));
        };
    }

    /**
     * The eye position adds gravity's eyeOffset to the entity position, passing the height,
     * method_5751's eye height, the width and the height again.
     */
    public static class_243 getDirectionalEyePos(class_1309 entity) {
        GravityDirection gravity = getGravity(entity);
        class_4048 dimensions = entity.method_18377(entity.method_18376());
        return entity.method_19538().method_1019(gravity.eyeOffset(
                dimensions.comp_2186(), entity.method_5751(), dimensions.comp_2185(), dimensions.comp_2186()));
    }

    /**
     * Samplers are shared per world seed; the sampler returns the surface's local up at the
     * position, and gravity is its opposite.
     */
    private static GravityDirection getRegionGravity(class_3218 world, class_2338 position) {
        class_2350 localUp = REGION_SAMPLERS
                .computeIfAbsent(world.method_8412(), DirectionalRegionSampler::new)
                .getLocalUp(position);
        return GravityDirection.fromDirection(localUp.method_10153());
    }

    /**
     * A spot for the entity's position, together with the gravity to assign there.
     */
    private record SurfacePlacement(class_243 position, GravityDirection gravity) {
    }

    /**
     * ownerUuid may be null and is still cached; refreshTick is in world time.
     */
    private record OwnerLookup(UUID ownerUuid, long refreshTick) {
    }

    /**
     * A zero direction means standing still; changeTick is compared against the entity's age.
     */
    private record WanderState(class_243 direction, int changeTick) {
    }

    /**
     * Holds the count of consecutive failed moves, the steering ticks left, and the side that
     * steering pushes toward.
     */
    private record FollowState(int stalledTicks, int steerTicks, boolean steerRight) {
    }

    /**
     * movement is in world space and keeps being replayed while the body is unsupported; the entry
     * is removed once remainingTicks reaches 1.
     */
    private record DescentMovement(class_243 movement, int remainingTicks) {
    }
}
