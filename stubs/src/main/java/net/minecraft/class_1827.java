// Stand-in for Minecraft's VerticallyAttachableBlockItem (class_1827): places a standing or a wall form by the clicked face.
package net.minecraft;

public class class_1827 extends class_1747 {
    private final class_2248 wallBlock;
    private final class_2350 verticalAttachment;

    public class_1827(class_2248 standingBlock, class_2248 wallBlock, class_1792.class_1793 settings, class_2350 verticalAttachment) {
        super(standingBlock, settings);
        this.wallBlock = wallBlock;
        this.verticalAttachment = verticalAttachment;
    }

    @Override
    protected class_2680 getPlacementState(class_1750 context) {
        // Only the clicked face counts here; the game tries placement directions in order, keeping
        // the first fitting form.
        class_2350 side = context.method_8038();
        if (side.method_10166() != class_2350.class_2351.field_11052) {
            class_2680 wall = wallBlock.method_9605(context);
            if (wall != null && canPlace(context, wall)) return wall;
        }
        if (side.method_10166() == class_2350.class_2351.field_11052 && side != verticalAttachment.method_10153()) return null;
        return super.getPlacementState(context);
    }
}
