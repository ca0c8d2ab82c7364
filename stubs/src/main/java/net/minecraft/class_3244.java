// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): only what this mod uses.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3244 {
    private final MinecraftServer server;
    public class_3222 field_14140;
    private boolean field_14131;
    private int floatingTicks;
    private double lastY;
    @Nullable private class_2561 disconnectReason;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
        this.lastY = player.method_23318();
        player.field_13987 = this;
    }

    /** What the server learns from a move of the player: whether it hangs in the air with nothing allowing that. */
    public void onPlayerMove() {
        double dy = field_14140.method_23318() - lastY;
        lastY = field_14140.method_23318();
        field_14131 = dy >= -0.03125 && !field_14140.method_7325() && !server.method_3718()
            && !field_14140.method_31549().field_7478 && !field_14140.method_6059(class_1294.field_5902)
            && !field_14140.method_6128() && !field_14140.method_6123() && isOnAir();
    }

    private boolean isOnAir() {
        class_238 probe = field_14140.method_5829().method_1014(0.0625).method_1012(0.0, -0.55, 0.0);
        return field_14140.method_37908().method_29546(probe).allMatch(state -> state.method_26215());
    }

    public boolean isFloating() { return field_14131; }

    public int getFloatingTicks() { return floatingTicks; }

    public void method_18784() {
        if (field_14131 && !field_14140.method_5765() && !field_14140.method_29504()) {
            if (++floatingTicks > 80) disconnect(class_2561.method_43471("multiplayer.disconnect.flying"));
        } else {
            field_14131 = false;
            floatingTicks = 0;
        }
    }

    /**
     * The reason is only kept here, and the player leaves the manager at once. Vanilla sends the
     * reason to the client in a disconnect packet and closes the connection first.
     */
    public void disconnect(class_2561 reason) {
        if (disconnectReason != null) return;
        disconnectReason = reason;
        server.method_3760().disconnect(field_14140);
    }

}
