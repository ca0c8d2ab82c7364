/*
 * Switches three Distant Horizons config values off through reflection while the client is in the
 * distortion world, and puts them back on leaving. tick drives this with shared static fields:
 * overridesApplied marks a live override set, and activeOverrides holds what to undo. retryDelay
 * spaces attempts, and unavailable stops every later attempt after a failure. Restoring walks the
 * list backwards and only touches a value still equal to what was applied.
 */
package github.trunkyclump.clumpedindistortionworld.util;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class DistantHorizonsCompatibility {
    private static final String CULLING_CONFIG_CLASS =
            "com.seibel.distanthorizons.core.config.Config$Client$Advanced$Graphics$Culling";
    private static final String GENERIC_RENDERING_CONFIG_CLASS =
            "com.seibel.distanthorizons.core.config.Config$Client$Advanced$Graphics$GenericRendering";
    private static final int RETRY_INTERVAL_TICKS = 20;

    private static List<ConfigOverride> activeOverrides = List.of();
    private static boolean overridesApplied;
    private static boolean unavailable;
    private static int retryDelay;

    private DistantHorizonsCompatibility() {
    }

    public static void tick(class_310 client) {
        boolean inDistortionWorld = client.field_1687 != null
                && client.field_1687.method_27983().equals(FlipHandler.DISTORTION_WORLD_KEY);

        if (!inDistortionWorld) {
            // Leaving the world zeroes the delay, so on the next entry the overrides are attempted
            // on the first tick.
            retryDelay = 0;
            if (overridesApplied) {
                restoreOverrides(activeOverrides);
                activeOverrides = List.of();
                overridesApplied = false;
            }
            return;
        }

        if (overridesApplied || unavailable) {
            return;
        }

        if (retryDelay > 0) {
            retryDelay--;
            return;
        }

        retryDelay = RETRY_INTERVAL_TICKS;
        try {
            overridesApplied = applyOverrides();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            // Any failure, including one rethrown after a partial rollback, disables further
            // attempts; nothing in this class clears the flag.
            unavailable = true;
        }
    }

    private static boolean applyOverrides() throws ReflectiveOperationException {
        List<ConfigOverride> overrides = new ArrayList<>(3);
        try {
            applyOverride(CULLING_CONFIG_CLASS, "enableCaveCulling", false, overrides);
            applyOverride(CULLING_CONFIG_CLASS, "tintWithAvoidedBlocks", false, overrides);
            applyOverride(GENERIC_RENDERING_CONFIG_CLASS, "enableCloudRendering", false, overrides);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            // Only entries whose setter call succeeded are in the list, so the rollback undoes
            // just those before the exception is passed up.
            restoreOverrides(overrides);
            throw exception;
        }
        // An unmodifiable copy is kept, so later restores work from a fixed snapshot.
        activeOverrides = List.copyOf(overrides);
        return true;
    }

    private static void applyOverride(
            String className,
            String fieldName,
            Object value,
            List<ConfigOverride> overrides) throws ReflectiveOperationException {
        // The config field is static, hence get(null). The previous value is read before the new
        // one is set so that it can be restored.
        Object configValue = Class.forName(className).getField(fieldName).get(null);
        Object previousApiValue = getApiValue(configValue);
        configValue.getClass().getMethod("setApiValue", Object.class).invoke(configValue, value);
        overrides.add(new ConfigOverride(configValue, previousApiValue, value));
    }

    private static void restoreOverrides(List<ConfigOverride> overrides) {
        // Overrides are undone in reverse order, opposite to how they were applied.
        for (int index = overrides.size() - 1; index >= 0; index--) {
            ConfigOverride override = overrides.get(index);
            try {
                Object currentApiValue = getApiValue(override.configValue);
                // A value changed elsewhere since it was applied is left as it is rather than
                // overwritten with the old one.
                if (Objects.equals(currentApiValue, override.appliedApiValue)) {
                    override.configValue.getClass().getMethod("setApiValue", Object.class)
                            .invoke(override.configValue, override.previousApiValue);
                }
            } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                // DH may not be installed or its internal config API may have changed.
            }
        }
    }

    private static Object getApiValue(Object configValue) throws ReflectiveOperationException {
        return configValue.getClass().getMethod("getApiValue").invoke(configValue);
    }

    @Environment(EnvType.CLIENT)
    private record ConfigOverride(Object configValue, Object previousApiValue, Object appliedApiValue) {
    }
}
