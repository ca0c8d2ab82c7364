// Stand-in for Minecraft's ItemPlacementContext (class_1750): where a block item would place its block.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean canReplaceExisting;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.getHand(), context.method_8041(), context.getHitResult());
    }

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.placementPos = hit.method_17777().method_10093(hit.method_17780());
        this.canReplaceExisting = world.method_8320(hit.method_17777()).method_26166(this);
    }

    @Override
    public class_2338 method_8037() {
        return canReplaceExisting ? super.method_8037() : placementPos;
    }

    /** Whether the target position can take the new block (air, water, grass... or the clicked block itself). */
    public boolean method_7716() {
        return canReplaceExisting || method_8045().method_8320(method_8037()).method_26166(this);
    }

    /** Whether the clicked block itself is replaced (e.g. a slab becoming a double slab). */
    public boolean method_7717() {
        return canReplaceExisting;
    }

    /** The direction the player looks along most, down without a player. */
    public class_2350 method_7715() {
        class_1657 player = method_8036();
        if (player == null) return class_2350.field_11033;
        class_243 look = player.method_5828(1.0F);
        double ax = Math.abs(look.field_1352), ay = Math.abs(look.field_1351), az = Math.abs(look.field_1350);
        if (ay >= ax && ay >= az) return look.field_1351 > 0 ? class_2350.field_11036 : class_2350.field_11033;
        if (ax >= az) return look.field_1352 > 0 ? class_2350.field_11034 : class_2350.field_11039;
        return look.field_1350 > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }
}
