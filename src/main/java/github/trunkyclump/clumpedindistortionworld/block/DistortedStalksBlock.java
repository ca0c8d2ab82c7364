/*
 * A thin post whose FACING comes straight from the clicked face, with no support check. Only
 * FACING's axis matters for looks: it picks one of three 6 by 6 boxes running the cell's full
 * length, and it picks the map colour in the static factory. Rotation and mirroring change FACING
 * alone.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2766;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * The trunk of a distorted tree: a thin post growing along FACING.
 */
public class DistortedStalksBlock extends class_2248 {
    /**
     * Opposite facings share an axis, so they give the same shape and map colour.
     */
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Each box spans 5 to 11 across, centred, and 0 to 16 along its axis.
     */
    private static final class_265 SHAPE_X = class_2248.method_9541(0.0, 5.0, 5.0, 16.0, 11.0, 11.0);
    private static final class_265 SHAPE_Y = class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 16.0, 11.0);
    private static final class_265 SHAPE_Z = class_2248.method_9541(5.0, 5.0, 0.0, 11.0, 11.0, 16.0);

    public DistortedStalksBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11036));
    }

    /**
     * Log-like settings; the map shows the top colour where the stalk grows vertically and the side
     * colour elsewhere.
     */
    public static DistortedStalksBlock createDistortedStalkBlock(class_3620 top, class_3620 side) {
        // The colour function reads FACING per state: a stalk placed on top of or under a block is
        // vertical and shows top, and one placed on a side shows side. Strength is 2.0.
        return new DistortedStalksBlock(class_4970.class_2251.method_9637()
                .method_51520(state -> state.method_11654(FACING).method_10166() == class_2350.class_2351.field_11052 ? top : side)
                .method_51368(class_2766.field_12651).method_9632(2.0F).method_9626(class_2498.field_11547).method_50013().method_22488());
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(FACING, context.method_8038());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Example: FACING west has axis X and so gets SHAPE_X.
        return switch (state.method_11654(FACING).method_10166()) {
            case field_11048 -> SHAPE_X;
            case field_11052 -> SHAPE_Y;
            case field_11051 -> SHAPE_Z;
        };
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Without FACING in the builder, no state could hold it.
        builder.method_11667(FACING);
    }
}
