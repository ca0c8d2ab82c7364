/*
 * Switches shaderpack clouds off through Iris while the client is in the distortion world, and
 * reaches Iris only through reflection so the class still loads without it. tick runs a check
 * every 21 ticks. When it is inside the world with an active pack that defines a cloud style
 * allowing "0", applyCloudStyle queues "0" and reloads Iris. If onShaderPackLoaded is called
 * during that reload, it writes the user's previous style back into the stored values and marks
 * the pack as overridden. When the client leaves the world, one more reload drops the override.
 * Every piece of state is static and is touched from these calls only.
 */
package github.trunkyclump.clumpedindistortionworld.util;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class IrisShaderCompatibility {

    private static final String IRIS_CLASS = "net.irisshaders.iris.Iris";

    private static final String CLOUD_STYLE_OPTION = "CLOUD_STYLE_DEFINE";

    private static final String CLOUDS_OFF = "0";

    private static final int RETRY_INTERVAL_TICKS = 20;

    /**
     * Resolved once when the class loads. It is null when Iris is absent, so both queries return
     * false and tick does nothing.
     */
    private static final Object IRIS_API = findApi();

    /**
     * The last pack passed to onShaderPackLoaded. tick only edits a pack that matches it, which
     * shows the load hook is active.
     */
    private static Object observedPack;

    /**
     * A pack already handled for the current in/out state, so it is not processed again. It is
     * cleared whenever the client enters or leaves the world.
     */
    private static Object checkedPack;

    /**
     * The pack that was reloaded with clouds off. While it is non-null, leaving the world triggers
     * a restoring reload.
     */
    private static Object overriddenPack;

    /**
     * Non-null only inside applyCloudStyle's reload window, together with cloudStyleSetter. This
     * is how onShaderPackLoaded knows a restore is due.
     */
    private static String cloudStyleToPreserve;

    private static Method cloudStyleSetter;

    /**
     * Set for the length of reload, so a tick reached during the reload returns at once.
     */
    private static boolean reloadInProgress;

    private static boolean wasInDistortionWorld;

    /**
     * Limits the failure warning to one message until a check succeeds again.
     */
    private static boolean failureLogged;

    private static int retryDelay;

    private IrisShaderCompatibility() {
    }

    public static boolean isShaderPackInUse() {
        return queryApi("isShaderPackInUse");
    }

    public static boolean isRenderingShadowPass() {
        return queryApi("isRenderingShadowPass");
    }

    private static Object findApi() {
        try {
            Class<?> apiClass = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Method getInstance = apiClass.getMethod("getInstance");
            return getInstance.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            return null;
        }
    }

    private static boolean queryApi(String methodName) {
        if (IRIS_API == null) {
            return false;
        }

        try {
            // The method is looked up on the runtime class by name for each query. Any failure, or
            // Iris being absent, reads as false.
            return (Boolean) IRIS_API.getClass().getMethod(methodName).invoke(IRIS_API);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            return false;
        }
    }

    public static void onShaderPackLoaded(Object pack) {
        observedPack = pack;

        if (cloudStyleToPreserve == null) {
            return;
        }

        // Restore the user's cloud style in the stored values while the reloaded pack keeps clouds off
        try {
            Object options = pack.getClass().getMethod("getShaderPackOptions").invoke(pack);
            Object values = options.getClass().getMethod("getOptionValues").invoke(options);
            cloudStyleSetter.invoke(values, Map.of(CLOUD_STYLE_OPTION, cloudStyleToPreserve));
            overriddenPack = pack;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            // During applyCloudStyle this escapes the reflective reload as a
            // ReflectiveOperationException, and tick catches it and retries.
            throw new IllegalStateException("Unable to preserve shaderpack cloud settings", exception);
        }
    }

    public static void tick(class_310 client) {
        if (IRIS_API == null || reloadInProgress) {
            return;
        }

        // A null world counts as being outside the distortion world.
        boolean inDistortionWorld = client.field_1687 != null
                && client.field_1687.method_27983().equals(FlipHandler.DISTORTION_WORLD_KEY);
        // A change of state clears checkedPack and the countdown, so the pack is checked again on
        // this same tick.
        if (inDistortionWorld != wasInDistortionWorld) {
            wasInDistortionWorld = inDistortionWorld;
            checkedPack = null;
            retryDelay = 0;
        }

        // Each check sets the delay to 20. The next 20 ticks only count down, so checks happen on
        // ticks N, N+21, N+42 and so on.
        if (retryDelay > 0) {
            retryDelay--;
            return;
        }
        retryDelay = RETRY_INTERVAL_TICKS;

        try {
            Class<?> irisClass = Class.forName(IRIS_CLASS);
            Object currentPack = ((Optional<?>) irisClass.getMethod("getCurrentPack").invoke(null)).orElse(null);
            // Once Iris has switched to a different pack, the override no longer applies to
            // anything, so it is forgotten.
            if (currentPack != overriddenPack) {
                overriddenPack = null;
            }

            if (!inDistortionWorld) {
                // This reload runs with no queued cloud value, so the stored user style takes
                // effect again. It happens once, because overriddenPack is then cleared.
                if (overriddenPack != null) {
                    reload(irisClass);
                    overriddenPack = null;
                }
                return;
            }

            if (currentPack == null
                    || currentPack == overriddenPack
                    || currentPack == checkedPack
                    || !isShaderPackInUse()) {
                return;
            }

            // This pack never passed through onShaderPackLoaded, so the restore step could not
            // run. The pack is marked checked, so the warning appears once per pack and state
            // change.
            if (currentPack != observedPack) {
                checkedPack = currentPack;
                ClumpedInDistortionWorld.LOGGER.warn("Iris cloud compatibility hook is unavailable; shader settings were left unchanged");
                return;
            }

            applyCloudStyle(irisClass, currentPack);
            checkedPack = currentPack;
            failureLogged = false;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            // checkedPack stays unset, so the same pack is tried again after the delay.
            if (!failureLogged) {
                ClumpedInDistortionWorld.LOGGER.warn(
                        "Unable to update Distortion World shader compatibility; will retry",
                        exception
                );
                failureLogged = true;
            }
        }
    }

    /**
     * Returns without changes when the pack has no cloud option, when "0" is not one of its
     * allowed values, or when the stored style is already "0" or null.
     */
    private static void applyCloudStyle(Class<?> irisClass, Object pack) throws ReflectiveOperationException {
        Object options = invokeNoArgs(pack, "getShaderPackOptions");
        Object optionSet = invokeNoArgs(options, "getOptionSet");
        Map<?, ?> stringOptions = (Map<?, ?>) invokeNoArgs(optionSet, "getStringOptions");
        Object mergedOption = stringOptions.get(CLOUD_STYLE_OPTION);
        if (mergedOption == null) {
            return;
        }

        Object option = invokeNoArgs(mergedOption, "getOption");
        if (!((Collection<?>) invokeNoArgs(option, "getAllowedValues")).contains(CLOUDS_OFF)) {
            return;
        }

        Object values = invokeNoArgs(options, "getOptionValues");
        String previousCloudStyle = (String) values.getClass()
                .getMethod("getStringValueOrDefault", String.class)
                .invoke(values, CLOUD_STYLE_OPTION);
        if (previousCloudStyle == null || CLOUDS_OFF.equals(previousCloudStyle)) {
            return;
        }

        // The setter is looked up before the reload, because onShaderPackLoaded needs it during
        // that reload.
        Method setter = values.getClass().getMethod("addAll", Map.class);
        Map<String, String> queue = (Map<String, String>) irisClass.getMethod("getShaderPackOptionQueue").invoke(null);
        // Other pending edits would be applied by this reload too. The exception goes to tick,
        // which waits and tries again.
        if (!queue.isEmpty()) {
            throw new IllegalStateException("Shaderpack options are pending; deferring cloud override");
        }

        // Queue clouds off only for this reload; onShaderPackLoaded puts the previous style back
        cloudStyleToPreserve = previousCloudStyle;
        cloudStyleSetter = setter;
        // The finally block removes the entry only while it still maps to "0", and clears the
        // preserved style so later pack loads are left alone.
        try {
            queue.put(CLOUD_STYLE_OPTION, CLOUDS_OFF);
            reload(irisClass);
        } finally {
            queue.remove(CLOUD_STYLE_OPTION, CLOUDS_OFF);
            cloudStyleToPreserve = null;
            cloudStyleSetter = null;
        }
    }

    private static void reload(Class<?> irisClass) throws ReflectiveOperationException {
        reloadInProgress = true;
        try {
            irisClass.getMethod("reload").invoke(null);
        } finally {
            reloadInProgress = false;
        }
    }

    /**
     * Looks the method up by name on the target's runtime class. Only public methods can be found
     * this way.
     */
    private static Object invokeNoArgs(Object target, String methodName) throws ReflectiveOperationException {
        return target.getClass().getMethod(methodName).invoke(target);
    }
}
