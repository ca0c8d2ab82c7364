/*
 * Six-directional water whose scheduled tick does all the moving. Placement, neighbor changes and
 * neighbor updates only schedule a tick five ticks later. That tick fixes a flowing block's level,
 * extends the water one step along FACING and, from a source, to the four sides. Flowing blocks
 * re-derive their level from what feeds them and turn to air when nothing does. Region checks
 * share one DirectionalRegionSampler cached on the block instance, and colliding entities and
 * particles follow FACING.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalRegionSampler;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3609;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Water that treats FACING as its "down": it moves one step along FACING, and sideways means the
 * four directions off that axis. Level 0 is a source or primary flow, 1 to 2 is sideways spread,
 * and 8 is falling. SPREADING both allows sideways spread and confines growth to regions whose
 * local down equals FACING.
 */
public class DirectionalWaterBlock extends class_2404 {
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 FLOWING = class_2746.method_11825("flowing");
    public static final class_2746 SPREADING = class_2746.method_11825("spreading");

    private static final double CURRENT_STRENGTH = 0.003;
    private static final int FLOW_TICK_DELAY = 5;
    /**
     * Primary level for flow along the vertical axis. getExpectedLevel never lets a neighbor at
     * this level feed sideways spread.
     */
    private static final int FALLING_LEVEL = 8;
    /**
     * Highest sideways level; getExpectedLevel turns any computed level above it into removal.
     */
    private static final int MAX_SPREAD_LEVEL = 2;
    private static final class_2350[] DIRECTIONS = class_2350.values();

    /**
     * Long.MIN_VALUE together with a null sampler means nothing is cached yet.
     */
    private long samplerSeed = Long.MIN_VALUE;
    private DirectionalRegionSampler regionSampler;

    public DirectionalWaterBlock(class_3609 fluid, class_4970.class_2251 settings) {
        super(fluid, settings);
        // The default state is a non-flowing, spreading source at level 0 facing up.
        method_9590(this.field_10647.method_11664()
                .method_11657(field_11278, 0)
                .method_11657(FACING, class_2350.field_11036)
                .method_11657(FLOWING, false)
                .method_11657(SPREADING, true));
    }

    /**
     * Caps vanilla levels: 8 or more becomes 8, anything else is capped at 2. For example, 5
     * becomes 2 and 1 stays 1. Only level 0 stays non-flowing, and SPREADING keeps its default of
     * true.
     */
    public class_2680 fromVanillaWater(class_2680 waterState, class_2350 flowDirection) {
        int capturedLevel = waterState.method_11654(field_11278);
        int directionalLevel = capturedLevel >= FALLING_LEVEL ? FALLING_LEVEL : Math.min(capturedLevel, MAX_SPREAD_LEVEL);
        return method_9564()
                .method_11657(field_11278, directionalLevel)
                .method_11657(FACING, flowDirection)
                .method_11657(FLOWING, directionalLevel != 0);
    }

    /**
     * Turning SPREADING off stops sideways spread, and canFlowInto then skips the region check for
     * this water.
     */
    public class_2680 fromStructureWater(class_2680 waterState, class_2350 flowDirection) {
        return this.fromVanillaWater(waterState, flowDirection).method_11657(SPREADING, false);
    }

    /**
     * All three triggers below funnel into this call, so flow logic only ever runs in method_9588.
     */
    public void scheduleFlowTick(class_1936 world, class_2338 pos) {
        world.method_39279(pos, this, FLOW_TICK_DELAY);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FACING, FLOWING, SPREADING);
    }

    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        this.scheduleFlowTick(world, pos);
    }

    protected class_2680 method_9559(
            class_2680 state,
            class_2350 direction,
            class_2680 neighborState,
            class_1936 world,
            class_2338 pos,
            class_2338 neighborPos
    ) {
        this.scheduleFlowTick(world, pos);
        return state;
    }

    protected void method_9612(
            class_2680 state,
            class_1937 world,
            class_2338 pos,
            class_2248 sourceBlock,
            class_2338 sourcePos,
            boolean notify
    ) {
        this.scheduleFlowTick(world, pos);
    }

    /**
     * Steps run in order: a flowing block fixes or drops its level, then tries its local down, and
     * only a non-flowing spreading block reaches the sideways pass. Same-facing water directly
     * below ends the tick, so water resting on its own column neither extends nor spreads.
     */
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        class_2350 flowDirection = state.method_11654(FACING);
        boolean constrainToRegion = state.method_11654(SPREADING);
        int level = state.method_11654(field_11278);
        DirectionalRegionSampler sampler = this.getRegionSampler(world.method_8412());

        // A result of -1 means nothing feeds this block, so it becomes air with update flags 3.
        if (state.method_11654(FLOWING)) {
            int expectedLevel = this.getExpectedLevel(world, pos, flowDirection, sampler, constrainToRegion);
            if (expectedLevel < 0) {
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                return;
            }
            if (expectedLevel != level) {
                state = state.method_11657(field_11278, expectedLevel);
                world.method_8652(pos, state, 3);
                level = expectedLevel;
            }
        }

        class_2338 downPos = pos.method_10093(flowDirection);
        class_2680 downState = world.method_8320(downPos);
        if (this.isCompatibleWater(downState, flowDirection)) {
            return;
        }

        if (this.canFlowInto(world, downPos, flowDirection, sampler, constrainToRegion)) {
            // The copy keeps FACING and SPREADING but takes the primary level: 8 when FACING is up
            // or down, 0 when it is horizontal.
            this.placeFlowingWater(world, downPos, state.method_11657(field_11278, getPrimaryFlowLevel(flowDirection)));
            return;
        }

        if (state.method_11654(FLOWING)) {
            return;
        }
        if (!state.method_11654(SPREADING)) {
            return;
        }

        // A source from the default state or fromVanillaWater has level 0, so each side position
        // receives level 1.
        int spreadLevel = level + 1;
        if (spreadLevel > MAX_SPREAD_LEVEL) {
            return;
        }

        for (class_2350 direction : DIRECTIONS) {
            if (direction.method_10166() == flowDirection.method_10166()) {
                continue;
            }

            class_2338 spreadPos = pos.method_10093(direction);
            if (this.canFlowInto(world, spreadPos, flowDirection, sampler, constrainToRegion)) {
                this.placeFlowingWater(world, spreadPos, state.method_11657(field_11278, spreadLevel));
            }
        }
    }

    private DirectionalRegionSampler getRegionSampler(long worldSeed) {
        // Rebuilding on a seed change keeps one world's sampler from being reused under another
        // seed.
        if (this.regionSampler == null || this.samplerSeed != worldSeed) {
            this.samplerSeed = worldSeed;
            this.regionSampler = new DirectionalRegionSampler(worldSeed);
        }
        return this.regionSampler;
    }

    /**
     * Same-facing water upstream (opposite FACING) gives the primary level. Otherwise the result
     * is the lowest feeding side neighbor's level plus one: a level 0 source gives 1, and a level
     * 1 neighbor gives 2. A level 2 neighbor gives 3, which exceeds the cap and returns -1, as
     * does having no feeder at all (Integer.MAX_VALUE).
     */
    private int getExpectedLevel(
            class_3218 world,
            class_2338 pos,
            class_2350 flowDirection,
            DirectionalRegionSampler sampler,
            boolean constrainToRegion
    ) {
        class_2680 upstream = world.method_8320(pos.method_10093(flowDirection.method_10153()));
        if (this.isCompatibleWater(upstream, flowDirection)) {
            return getPrimaryFlowLevel(flowDirection);
        }

        int expectedLevel = Integer.MAX_VALUE;
        for (class_2350 direction : DIRECTIONS) {
            if (direction.method_10166() == flowDirection.method_10166()) {
                continue;
            }

            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = world.method_8320(neighborPos);
            if (!this.isCompatibleWater(neighbor, flowDirection)) {
                continue;
            }

            int neighborLevel = neighbor.method_11654(field_11278);
            class_2338 neighborDownPos = neighborPos.method_10093(flowDirection);
            // A neighbor does not feed sideways if it is a primary flow, is falling, or can still
            // move along FACING itself. Only water resting against an obstacle feeds its sides.
            if ((neighbor.method_11654(FLOWING)
                    && neighborLevel == getPrimaryFlowLevel(flowDirection))
                    || neighborLevel == FALLING_LEVEL
                    || this.canFlowInto(world, neighborDownPos, flowDirection, sampler, constrainToRegion)) {
                continue;
            }

            expectedLevel = Math.min(expectedLevel, neighborLevel + 1);
        }

        return expectedLevel <= MAX_SPREAD_LEVEL ? expectedLevel : -1;
    }

    private static int getPrimaryFlowLevel(class_2350 flowDirection) {
        return flowDirection.method_10166() == class_2350.class_2351.field_11052 ? FALLING_LEVEL : 0;
    }

    /**
     * Only an air or replaceable position that holds none of this block, in any facing, can take
     * water. Water of another FACING therefore acts as a wall.
     */
    private boolean canFlowInto(
            class_3218 world,
            class_2338 pos,
            class_2350 flowDirection,
            DirectionalRegionSampler sampler,
            boolean constrainToRegion
    ) {
        class_2680 target = world.method_8320(pos);
        if (target.method_27852(this)) {
            return false;
        }
        if (!target.method_26215() && !target.method_45474()) {
            return false;
        }
        if (!constrainToRegion) {
            return true;
        }

        // When constrained, the target's sampled region must have its local down equal to this
        // flow direction.
        DirectionalRegionSampler.Sample region = sampler.sample(pos);
        return region.localUp() == flowDirection.method_10153();
    }

    private void placeFlowingWater(class_3218 world, class_2338 pos, class_2680 flowingState) {
        class_2680 existing = world.method_8320(pos);
        // Existing same-facing water at a lower or equal level is kept. For example, an existing 1
        // is not replaced by a new 2.
        if (this.isCompatibleWater(existing, flowingState.method_11654(FACING))
                && existing.method_11654(field_11278) <= flowingState.method_11654(field_11278)) {
            return;
        }

        // Placed water is always flowing and schedules its own tick, so the front advances one
        // step every five ticks.
        world.method_8652(pos, flowingState.method_11657(FLOWING, true), 3);
        world.method_39279(pos, this, FLOW_TICK_DELAY);
    }

    private boolean isCompatibleWater(class_2680 state, class_2350 flowDirection) {
        return state.method_27852(this) && state.method_11654(FACING) == flowDirection;
    }

    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (!state.method_11654(FLOWING)) {
            return;
        }

        class_2350 direction = state.method_11654(FACING);
        // Only flowing water pushes entities. Each collision adds 0.003 along FACING; for example,
        // facing north adds (0, 0, -0.003).
        entity.method_5762(
                direction.method_10148() * CURRENT_STRENGTH,
                direction.method_10164() * CURRENT_STRENGTH,
                direction.method_10165() * CURRENT_STRENGTH
        );
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Only flowing water shows particles, and only on about one display tick in five.
        if (!state.method_11654(FLOWING) || random.method_43048(5) != 0) {
            return;
        }

        class_2350 direction = state.method_11654(FACING);
        // The unit FACING vector is scaled to 0.035, so particles drift with the current from a
        // random point inside the block.
        class_243 velocity = new class_243(direction.method_10148(), direction.method_10164(), direction.method_10165()).method_1021(0.035);
        world.method_8406(
                class_2398.field_11247,
                pos.method_10263() + random.method_43058(),
                pos.method_10264() + random.method_43058(),
                pos.method_10260() + random.method_43058(),
                velocity.field_1352,
                velocity.field_1351,
                velocity.field_1350
        );
    }
}
