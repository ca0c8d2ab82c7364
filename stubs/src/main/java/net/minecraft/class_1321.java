// Stand-in for Minecraft's TameableEntity (class_1321): only what this mod uses.
package net.minecraft;

import java.util.UUID;
import org.jetbrains.annotations.Nullable;

/**
 * Owner UUID sits in a plain field, unlike Minecraft's tracked data.
 */
public abstract class class_1321 extends class_1296 {
    @Nullable private UUID ownerUuid;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public void setOwnerUuid(@Nullable UUID uuid) { this.ownerUuid = uuid; }

    @Nullable
    public class_1309 method_35057() {
        if (ownerUuid == null) return null;
        for (class_1657 player : method_37908().method_18456()) {
            if (player.method_5667().equals(ownerUuid)) return player;
        }
        return null;
    }
}
