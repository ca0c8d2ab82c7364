// Stand-in for Minecraft's PlayerEntityRenderer (class_1007): draws client players with the player model and their name.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public static final class_2960 DEFAULT_SKIN = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");

    public class_1007(class_5617.class_5618 context, boolean slim) {
        // Adds no feature layers, unlike Minecraft, which also draws armour, held items and capes.
        super(context, new class_591<>(class_5607.method_32110(class_572.getModelData(new class_5605(0)), 64, 64).createModel(), slim), 0.5f);
    }

    @Override
    public class_2960 method_3931(class_742 player) {
        // Every player gets the default skin; Minecraft returns each player's own skin.
        return DEFAULT_SKIN;
    }

    @Override
    protected class_2561 labelOf(class_742 player) {
        return player == class_310.method_1551().method_1560() ? null : player.method_5476();
    }

    @Override
    protected void renderLabel(class_742 player, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        method_4213(player, text, matrices, vertexConsumers, light, tickDelta);
    }

    protected void method_4213(class_742 player, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        super.renderLabel(player, text, matrices, vertexConsumers, light, tickDelta);
    }

    @Override
    public class_243 getPositionOffset(class_742 player, float tickDelta) {
        return method_23206(player, tickDelta);
    }

    public class_243 method_23206(class_742 player, float tickDelta) {
        return player.method_18276() ? new class_243(0.0, -2.0f * player.method_55693() / 16.0, 0.0) : class_243.field_1353;
    }

    @Override
    protected void method_4058(class_742 player, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        method_4212(player, matrices, animationProgress, bodyYaw, tickDelta, scale);
    }

    protected void method_4212(class_742 player, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        super.method_4058(player, matrices, animationProgress, bodyYaw, tickDelta, scale);
    }
}
