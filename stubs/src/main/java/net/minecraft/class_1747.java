// Stand-in for Minecraft's BlockItem (class_1747): places its block where the player clicks.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public String method_7876() {
        return block.method_9539();
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return place(new class_1750(context));
    }

    /** The placement flow: target check, the block's placement state, canPlaceAt, set the block, onPlaced, use one item. */
    public class_1269 place(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = getPlacementState(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_2680 placed = world.method_8320(pos);
        // No placement sound, game event or copying of the stack's block-entity data happens here,
        // unlike Minecraft's block item.
        if (placed.method_27852(state.method_26204())) placed.method_26204().method_9567(world, pos, placed, player, stack);
        stack.decrementUnlessCreative(1, player);
        return class_1269.method_29236(world.field_9236);
    }

    protected class_2680 getPlacementState(class_1750 context) {
        class_2680 state = block.method_9605(context);
        return state != null && canPlace(context, state) ? state : null;
    }

    protected boolean canPlace(class_1750 context, class_2680 state) {
        return state.method_26184(context.method_8045(), context.method_8037());
    }
}
