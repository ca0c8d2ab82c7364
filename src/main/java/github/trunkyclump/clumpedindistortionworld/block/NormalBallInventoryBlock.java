/*
 * A block with an entity that stores items. A server-side use opens the block entity as a menu for
 * the player. When the block is replaced by a different block, the stored stacks are scattered
 * into the world before the parent removes the entity.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import com.mojang.serialization.MapCodec;

import github.trunkyclump.clumpedindistortionworld.block.entity.NormalBallInventoryBlockEntity;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * The Normal Ball chest: a 36-slot inventory held by its block entity and drawn by
 * NormalBallInventoryBER.
 */
public class NormalBallInventoryBlock extends class_2237 {
    /**
     * Built from the settings-only constructor and handed out by method_53969, as the parent
     * requires.
     */
    public static final MapCodec<NormalBallInventoryBlock> CODEC = method_54094(NormalBallInventoryBlock::new);

    public NormalBallInventoryBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new NormalBallInventoryBlockEntity(pos, state);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server opens the menu; the client just reports the use.
        if (!world.field_9236 && world.method_8321(pos) instanceof NormalBallInventoryBlockEntity blockEntity) {
            player.method_17355(blockEntity);
        }
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // A state change within this same block keeps the contents.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof NormalBallInventoryBlockEntity blockEntity) {
            class_1264.method_5451(world, pos, blockEntity.getInventory());
        }
        // The parent runs last, so the block entity still exists while its items drop.
        super.method_9536(state, world, pos, newState, moved);
    }
}
