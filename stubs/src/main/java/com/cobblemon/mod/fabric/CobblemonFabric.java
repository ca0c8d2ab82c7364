// Stand-in for Cobblemon's Fabric initializer: run by the stand-in loader only when cobblemon is reported loaded.
package com.cobblemon.mod.fabric;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.CobblemonItems;
import net.fabricmc.api.ModInitializer;

public class CobblemonFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        CobblemonEntities.register();
        CobblemonItems.register();
    }
}
