// Stand-in for Minecraft's InGameOverlayRenderer (class_4603): finds the block a player's eyes are inside.
package net.minecraft;

public class class_4603 {
    public static class_2680 method_24225(class_1657 player) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int i = 0; i < 8; i++) {
            double x = player.method_23317() + ((i & 1) - 0.5f) * player.method_17681() * 0.8f;
            double y = player.method_33571().field_1351 + ((i >> 1 & 1) - 0.5f) * 0.1f * player.method_55693();
            double z = player.method_23321() + ((i >> 2 & 1) - 0.5f) * player.method_17681() * 0.8f;
            pos.method_10102(x, y, z);
            class_2680 state = player.method_37908().method_8320(pos);
            if (state.method_26217() != class_2464.field_11455 && state.method_26230(player.method_37908(), pos)) return state;
        }
        return null;
    }
}
