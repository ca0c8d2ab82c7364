/*
 * Models a pointed block that is held up from the cell behind the way it points and stores two
 * state values: its vertical direction and a thickness stage worked out from the pieces ahead of
 * and behind it. Neighbour updates and scheduled ticks recompute that stage through getThickness,
 * and a piece that loses support is broken on a later scheduled tick rather than at once. Random
 * ticks may call tryGrow, which lengthens the tip of a column or starts a piece below it, and
 * growMerged turns two tips that meet into a merged pair.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import com.google.common.annotations.VisibleForTesting;
import com.mojang.serialization.MapCodec;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.class_10;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1676;
import net.minecraft.class_1685;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2404;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5688;
import net.minecraft.class_5691;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class DistortedStalactitesBlock extends class_2248 implements class_5688 {
    /**
     * Built from the settings-only constructor; method_53969 returns this shared instance.
     */
    public static final MapCodec<DistortedStalactitesBlock> CODEC = method_54094(DistortedStalactitesBlock::new);
    public static final class_2753 VERTICAL_DIRECTION = class_2753.method_35305("vertical_direction");
    /**
     * Reuses the thickness property from class_2741, so values are class_5691 constants; isTip
     * shows field_28065 is the plain tip and field_28064 the merged tip.
     */
    public static final class_2754<class_5691> THICKNESS = class_2741.field_28063;

    @Override
    public MapCodec<DistortedStalactitesBlock> method_53969() {
        return CODEC;
    }

    public DistortedStalactitesBlock(class_4970.class_2251 settings) {
        super(settings);
        // New pieces default to a plain tip pointing field_11033; method_9605 and place both
        // overwrite both values.
        this.method_9590(this.field_10647.method_11664().method_11657(VERTICAL_DIRECTION, class_2350.field_11033).method_11657(THICKNESS, class_5691.field_28065));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(VERTICAL_DIRECTION, THICKNESS);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Support depends only on the stored direction; canPlaceAtWithDirection also accepts
        // another piece pointing the same way behind this one.
        return canPlaceAtWithDirection(world, pos, state.method_11654(VERTICAL_DIRECTION));
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2350 verticalDirection = state.method_11654(VERTICAL_DIRECTION);
        // Only updates along the piece's own axis matter; updates from any other side return the
        // state unchanged.
        if (direction == verticalDirection || direction == verticalDirection.method_10153()) {
            // For a piece pointing field_11036 that already has a tick for this block queued at
            // pos, the state is returned untouched and the queued method_9588 call does the
            // recompute or break.
            if (verticalDirection == class_2350.field_11036 && world.method_8397().method_8674(pos, this)) {
                return state;
            } else if (direction == verticalDirection.method_10153() && !this.method_9558(state, world, pos)) {
                if (verticalDirection == class_2350.field_11036) {
                    world.method_39279(pos, this, 1);
                } else {
                    world.method_39279(pos, this, 2);
                }

                return state;
            } else {
                // Only a merged tip asks getThickness to keep merging, so an existing merged pair
                // stays merged, while a plain tip facing a plain opposing tip stays plain here and
                // becomes merged only when method_9588 runs, which always passes true.
                boolean tryMerge = state.method_11654(THICKNESS) == class_5691.field_28064;
                class_5691 dripstoneThickness = getThickness(world, pos, verticalDirection, tryMerge);
                return state.method_11657(THICKNESS, dripstoneThickness);
            }
        } else {
            return state;
        }
    }

    @Override
    protected void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {
        if (!world.field_9236) {
            class_2338 blockPos = hit.method_17777();
            // Runs on the server only and breaks the block with drops when the projectile passes
            // both of its world checks, is a class_1685 and has a velocity length above 0.6;
            // slower or other projectiles leave it intact.
            if (projectile.method_36971(world, blockPos) && projectile.method_54457(world) && projectile instanceof class_1685 && projectile.method_18798().method_1033() > 0.6) {
                world.method_22352(blockPos, true);
            }

        }
    }

    @Override
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        // Only a plain tip pointing field_11036 adds 2.0 to the fall distance and uses a
        // multiplier of 2.0, so a fall of 3.0 is handled as 5.0 with the damage source from
        // method_48837; every other state gets the default landing.
        if (state.method_11654(VERTICAL_DIRECTION) == class_2350.field_11036 && state.method_11654(THICKNESS) == class_5691.field_28065) {
            entity.method_5747(fallDistance + 2.0F, 2.0F, world.method_48963().method_48837());
        } else {
            super.method_9554(world, state, pos, entity, fallDistance);
        }

    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Ticks queued by method_9559 and by neighbouring pieces end up here; an unsupported piece
        // is broken with drops and nothing else runs.
        if (!this.method_9558(state, world, pos)) {
            world.method_22352(pos, true);
        } else {
            class_2350 direction = state.method_11654(VERTICAL_DIRECTION);
            // Recomputes with tryMerge true, so a plain tip facing an opposing tip becomes a
            // merged tip here.
            class_5691 dripstoneThickness = getThickness(world, pos, direction, true);
            if (dripstoneThickness != state.method_11654(THICKNESS)) {
                world.method_8652(pos, state.method_11657(THICKNESS, dripstoneThickness), 3);

                // After a change, each adjacent cell on any of the six sides that holds this block
                // gets a tick after 1, so a thickness change moves along a column one piece per
                // tick.
                for (class_2350 side : class_2350.values()) {
                    class_2338 neighborPos = pos.method_10093(side);
                    class_2680 neighborState = world.method_8320(neighborPos);
                    if (neighborState.method_27852(this)) {
                        world.method_39279(neighborPos, this, 1);
                    }
                }
            }

            // Uses the state read before the write above; if this piece is a plain or merged tip
            // and the cell ahead holds a plain tip pointing back, growMerged rewrites both cells
            // as merged tips.
            if (isTip(state, true)) {
                class_2338 aheadPos = pos.method_10093(direction);
                class_2680 aheadState = world.method_8320(aheadPos);
                if (isTip(aheadState, direction.method_10153())) {
                    growMerged(state, world, pos);
                }
            }

        }
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Each random tick starts growth with chance 0.011377778, a little over 1%; all further
        // checks are in tryGrow.
        if (random.method_43057() < 0.011377778F) {
            tryGrow(state, world, pos, random);
        }

    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1936 worldAccess = ctx.method_8045();
        class_2338 blockPos = ctx.method_8037();
        class_2350 direction = ctx.method_8038();
        // Tries the direction from method_8038 first, then its opposite; null when neither has
        // support, so nothing is placed.
        class_2350 verticalDirection = getDirectionToPlaceAt(worldAccess, blockPos, direction);
        if (verticalDirection == null) {
            return null;
        } else {
            // When method_8046 is true, tryMerge is false, so placing against a plain opposing tip
            // gives a plain tip instead of a merged one; against a merged tip the result is merged
            // either way.
            boolean tryMerge = !ctx.method_8046();
            class_5691 dripstoneThickness = getThickness(worldAccess, blockPos, verticalDirection, tryMerge);
            return dripstoneThickness == null ? null : this.method_9564().method_11657(VERTICAL_DIRECTION, verticalDirection).method_11657(THICKNESS, dripstoneThickness);
        }
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_5691 dripstoneThickness = state.method_11654(THICKNESS);
        class_2350 direction = state.method_11654(VERTICAL_DIRECTION);
        class_265 voxelShape;
        // Only the plain tip gets the partial-length tipShape; the other stages are full-length
        // columns whose square cross-section widens: 5 to 11 pixels for the merged tip, 4 to 12
        // for field_28066, 3 to 13 for field_28067 and 2 to 14 for any other value.
        if (dripstoneThickness == class_5691.field_28064) {
            voxelShape = axisShape(direction.method_10166(), 5.0, 11.0);
        } else if (dripstoneThickness == class_5691.field_28065) {
            voxelShape = tipShape(direction);
        } else if (dripstoneThickness == class_5691.field_28066) {
            voxelShape = axisShape(direction.method_10166(), 4.0, 12.0);
        } else if (dripstoneThickness == class_5691.field_28067) {
            voxelShape = axisShape(direction.method_10166(), 3.0, 13.0);
        } else {
            voxelShape = axisShape(direction.method_10166(), 2.0, 14.0);
        }

        // Applies the position-dependent offset from method_26226 on x and z only; y is passed as
        // 0.
        class_243 offset = state.method_26226(world, pos);
        return voxelShape.method_1096(offset.field_1352, 0.0, offset.field_1350);
    }

    // Tip shape grows out of the attached side towards the pointing direction
    private static class_265 tipShape(class_2350 direction) {
        return switch (direction) {
            // Example: a field_11033 tip spans y 5 to 16, touching the top face, with a 6-pixel
            // square cross-section from 5 to 11.
            case field_11036 -> class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 11.0, 11.0);
            case field_11033 -> class_2248.method_9541(5.0, 5.0, 5.0, 11.0, 16.0, 11.0);
            case field_11043 -> class_2248.method_9541(5.0, 5.0, 5.0, 11.0, 11.0, 16.0);
            case field_11035 -> class_2248.method_9541(5.0, 5.0, 0.0, 11.0, 11.0, 11.0);
            case field_11039 -> class_2248.method_9541(5.0, 5.0, 5.0, 16.0, 11.0, 11.0);
            case field_11034 -> class_2248.method_9541(0.0, 5.0, 5.0, 11.0, 11.0, 11.0);
        };
    }

    // Full-length column along the axis with the given cross-section bounds
    private static class_265 axisShape(class_2350.class_2351 axis, double minCross, double maxCross) {
        // Bounds are in pixels of a 16-pixel block; axisShape(field_11052, 4.0, 12.0) gives x and
        // z from 4 to 12 and y from 0 to 16.
        return switch (axis) {
            case field_11048 -> class_2248.method_9541(0.0, minCross, minCross, 16.0, maxCross, maxCross);
            case field_11052 -> class_2248.method_9541(minCross, 0.0, minCross, maxCross, 16.0, maxCross);
            case field_11051 -> class_2248.method_9541(minCross, minCross, 0.0, maxCross, maxCross, 16.0);
        };
    }

    @Override
    protected boolean method_37403(class_2680 state, class_1922 world, class_2338 pos) {
        return false;
    }

    @Override
    protected float method_32913() {
        // Largest horizontal shift method_26226 applies to this block: 2 pixels of 16.
        return 0.125F;
    }

    @Override
    public void method_10129(class_1937 world, class_2338 pos, class_1540 fallingBlockEntity) {
        if (!fallingBlockEntity.method_5701()) {
            // World event 1045 is sent at pos only when method_5701 is false on the landing
            // entity.
            world.method_20290(1045, pos, 0);
        }
    }

    @Override
    public class_1282 method_32898(class_1297 attacker) {
        return attacker.method_48923().method_48814(attacker);
    }

    @VisibleForTesting
    public static void tryGrow(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Reads the blocks one and two above pos, so only a piece directly below the pair that
        // canGrow(state, state) accepts can start growth; getTipPos then looks for the plain tip
        // of its column within six cells along its direction.
        class_2680 dripstoneState = world.method_8320(pos.method_10086(1));
        class_2680 waterState = world.method_8320(pos.method_10086(2));
        if (canGrow(dripstoneState, waterState)) {
            class_2338 tipPos = getTipPos(state, world, pos);
            if (tipPos != null) {
                class_2680 tipState = world.method_8320(tipPos);
                if (canGrow(tipState, world, tipPos)) {
                    // Coin flip: either extend the tip one more block the way it points, into the
                    // cell canGrow checked, or try to raise a piece from below.
                    if (random.method_43056()) {
                        tryGrow(world, tipPos, tipState.method_11654(VERTICAL_DIRECTION));
                    } else {
                        tryGrowStalagmite(world, tipPos);
                    }

                }
            }
        }
    }

    /**
     * Walks down from the tip through at most 10 cells and stops at the first cell holding any
     * fluid. The first upward (field_11036) plain tip that can grow is extended; otherwise the
     * first cell that can support an upward piece, with method_22351 false for the cell below,
     * gets a new upward tip in that cell itself, because tryGrow places one step beyond the
     * position it is given. Example: a tip at y 60 above a solid floor at y 55 places an upward
     * tip at y 56.
     */
    private static void tryGrowStalagmite(class_3218 world, class_2338 pos) {
        class_2338.class_2339 mutable = pos.method_25503();

        for(int i = 0; i < 10; ++i) {
            mutable.method_10098(class_2350.field_11033);
            class_2680 blockState = world.method_8320(mutable);
            if (!blockState.method_26227().method_15769()) {
                return;
            }

            if (isTip(blockState, class_2350.field_11036) && canGrow(blockState, world, mutable)) {
                tryGrow(world, mutable, class_2350.field_11036);
                return;
            }

            if (canPlaceAtWithDirection(world, mutable, class_2350.field_11036) && !world.method_22351(mutable.method_10074())) {
                tryGrow(world, mutable.method_10074(), class_2350.field_11036);
                return;
            }
        }

    }

    /**
     * Acts on the cell one step along direction from pos: an opposing plain tip there is merged
     * through growMerged, air or a water block gets a new plain tip pointing direction, and
     * anything else is left alone.
     */
    private static void tryGrow(class_3218 world, class_2338 pos, class_2350 direction) {
        class_2338 blockPos = pos.method_10093(direction);
        class_2680 blockState = world.method_8320(blockPos);
        if (isTip(blockState, direction.method_10153())) {
            growMerged(blockState, world, blockPos);
        } else if (blockState.method_26215() || blockState.method_27852(class_2246.field_10382)) {
            place(world, blockPos, direction, class_5691.field_28065);
        }

    }

    /**
     * Writes the default state of BlockInit.DISTORTED_STALACTITES with both properties set, using
     * flags 3, whatever the cell held before.
     */
    private static void place(class_1936 world, class_2338 pos, class_2350 direction, class_5691 thickness) {
        class_2680 blockState = BlockInit.DISTORTED_STALACTITES.method_9564().method_11657(VERTICAL_DIRECTION, direction).method_11657(THICKNESS, thickness);
        world.method_8652(pos, blockState, 3);
    }

    private static void growMerged(class_2680 state, class_1936 world, class_2338 pos) {
        class_2350 direction = state.method_11654(VERTICAL_DIRECTION);
        // Both cells are overwritten: first the cell ahead becomes a merged tip pointing back,
        // then pos becomes a merged tip keeping its direction, so state must point at the other
        // tip's cell.
        place(world, pos.method_10093(direction), direction.method_10153(), class_5691.field_28064);
        place(world, pos, direction, class_5691.field_28064);
    }

    @Nullable
    private static class_2338 getTipPos(class_2680 state, class_1936 world, class_2338 pos) {
        // A plain tip is its own tip. A column ending in a merged tip yields null, since the
        // search passes the merged tip and stops at the opposing one, so merged columns never
        // grow; other pieces search along their direction through same-direction pieces for a
        // plain tip.
        if (isTip(state, false)) {
            return pos;
        } else {
            class_2350 direction = state.method_11654(VERTICAL_DIRECTION);
            BiPredicate<class_2338, class_2680> continuePredicate = (candidatePos, candidateState) ->
                    candidateState.method_27852(BlockInit.DISTORTED_STALACTITES) && candidateState.method_11654(VERTICAL_DIRECTION) == direction;
            return searchInDirection(world, pos, direction, continuePredicate, candidateState -> isTip(candidateState, false)).orElse(null);
        }
    }

    @Nullable
    private static class_2350 getDirectionToPlaceAt(class_4538 world, class_2338 pos, class_2350 direction) {
        if (canPlaceAtWithDirection(world, pos, direction)) {
            return direction;
        } else {
            class_2350 opposite = direction.method_10153();
            return canPlaceAtWithDirection(world, pos, opposite) ? opposite : null;
        }
    }

    /**
     * The cell ahead decides. Pointing back: merged, except a plain tip when tryMerge is false and
     * the piece ahead is not merged. Not a same-direction piece (air included): plain tip. A
     * same-direction plain or merged tip: field_28066. Any other same-direction stage: field_28067
     * if the cell behind is a same-direction piece, else field_28068. Example, four same-direction
     * pieces listed from the tip back: plain tip, field_28066, field_28067, and the last, backed
     * by a non-piece, field_28068.
     */
    public static class_5691 getThickness(class_4538 world, class_2338 pos, class_2350 direction, boolean tryMerge) {
        class_2350 opposite = direction.method_10153();
        class_2680 aheadState = world.method_8320(pos.method_10093(direction));
        if (isDistortedStalactitesFacingDirection(aheadState, opposite)) {
            return !tryMerge && aheadState.method_11654(THICKNESS) != class_5691.field_28064 ? class_5691.field_28065 : class_5691.field_28064;
        } else if (!isDistortedStalactitesFacingDirection(aheadState, direction)) {
            return class_5691.field_28065;
        } else {
            class_5691 dripstoneThickness = aheadState.method_11654(THICKNESS);
            if (dripstoneThickness != class_5691.field_28065 && dripstoneThickness != class_5691.field_28064) {
                class_2680 behindState = world.method_8320(pos.method_10093(opposite));
                return !isDistortedStalactitesFacingDirection(behindState, direction) ? class_5691.field_28068 : class_5691.field_28067;
            } else {
                return class_5691.field_28066;
            }
        }
    }

    /**
     * Takes the tip's own direction from state; growth is possible only when the cell ahead holds
     * no fluid and is air or a plain tip pointing back.
     */
    private static boolean canGrow(class_2680 state, class_3218 world, class_2338 pos) {
        class_2350 direction = state.method_11654(VERTICAL_DIRECTION);
        class_2338 blockPos = pos.method_10093(direction);
        class_2680 blockState = world.method_8320(blockPos);
        if (!blockState.method_26227().method_15769()) {
            return false;
        } else {
            return blockState.method_26215() || isTip(blockState, direction.method_10153());
        }
    }

    // Growth needs a dripstone block directly above with a still water source on top of it
    private static boolean canGrow(class_2680 dripstoneBlockState, class_2680 waterState) {
        return dripstoneBlockState.method_27852(class_2246.field_28049) && waterState.method_27852(class_2246.field_10382) && waterState.method_11654(class_2404.field_11278) == 0;
    }

    /**
     * The neighbour behind pos must present a sturdy face toward direction per method_26206, or
     * itself be this block pointing the same way, so each piece of a column is held up by the one
     * behind it.
     */
    private static boolean canPlaceAtWithDirection(class_4538 world, class_2338 pos, class_2350 direction) {
        class_2338 blockPos = pos.method_10093(direction.method_10153());
        class_2680 blockState = world.method_8320(blockPos);
        return blockState.method_26206(world, blockPos, direction) || isDistortedStalactitesFacingDirection(blockState, direction);
    }

    /**
     * allowMerged widens the test from the plain tip to the merged tip as well; any other block is
     * never a tip.
     */
    private static boolean isTip(class_2680 state, boolean allowMerged) {
        if (!state.method_27852(BlockInit.DISTORTED_STALACTITES)) {
            return false;
        } else {
            class_5691 dripstoneThickness = state.method_11654(THICKNESS);
            return dripstoneThickness == class_5691.field_28065 || allowMerged && dripstoneThickness == class_5691.field_28064;
        }
    }

    /**
     * Plain tips only, and only those pointing dir; a merged tip is never accepted here.
     */
    private static boolean isTip(class_2680 state, class_2350 dir) {
        return isTip(state, false) && state.method_11654(VERTICAL_DIRECTION) == dir;
    }

    private static boolean isDistortedStalactitesFacingDirection(class_2680 state, class_2350 dir) {
        return state.method_27852(BlockInit.DISTORTED_STALACTITES) && state.method_11654(VERTICAL_DIRECTION) == dir;
    }

    /**
     * Steps at most six cells from pos along direction. The stop test runs before the height-limit
     * and continue tests, so a match is returned even if it would fail continuePredicate; leaving
     * the world's height range or failing continuePredicate ends the search with empty.
     */
    private static Optional<class_2338> searchInDirection(class_1936 world, class_2338 pos, class_2350 direction, BiPredicate<class_2338, class_2680> continuePredicate, Predicate<class_2680> stopPredicate) {
        class_2338.class_2339 mutable = pos.method_25503();

        for(int i = 1; i < 7; ++i) {
            mutable.method_10098(direction);
            class_2680 blockState = world.method_8320(mutable);
            if (stopPredicate.test(blockState)) {
                return Optional.of(mutable.method_10062());
            }

            if (world.method_31601(mutable.method_10264()) || !continuePredicate.test(mutable, blockState)) {
                return Optional.empty();
            }
        }

        return Optional.empty();
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        return false;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotations turn horizontal directions and leave up and down unchanged, so a vertical
        // piece keeps its state.
        return state.method_11657(VERTICAL_DIRECTION, rotation.method_10503(state.method_11654(VERTICAL_DIRECTION)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(VERTICAL_DIRECTION)));
    }
}
