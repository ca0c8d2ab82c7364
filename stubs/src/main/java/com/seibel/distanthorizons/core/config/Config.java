// Stand-in for Distant Horizons' Config: the client graphics options this mod overrides.
package com.seibel.distanthorizons.core.config;

import com.seibel.distanthorizons.core.config.types.ConfigEntry;

public class Config {
    public static class Client {
        public static class Advanced {
            public static class Graphics {
                public static class Culling {
                    /**
                     * Initializing these entries throws IllegalStateException unless
                     * distanthorizons is reported loaded.
                     */
                    public static final ConfigEntry<Boolean> enableCaveCulling = new ConfigEntry<>(true);
                    public static final ConfigEntry<Boolean> tintWithAvoidedBlocks = new ConfigEntry<>(true);
                }

                public static class GenericRendering {
                    public static final ConfigEntry<Boolean> enableCloudRendering = new ConfigEntry<>(true);
                }
            }
        }
    }
}
