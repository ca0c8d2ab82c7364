// Stand-in for Fabric API's PlayerLookup: the players tracking an entity, as the stand-in server tracks them.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    public static Collection<class_3222> tracking(class_1297 entity) {
        return entity.method_37908() instanceof class_3218 world ? world.method_8503().trackingPlayers(entity) : List.of();
    }
}
