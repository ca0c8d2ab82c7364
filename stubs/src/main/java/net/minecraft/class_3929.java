// Stand-in for Minecraft's HandledScreens (class_3929): screen factories by screen handler type; opens the matching screen.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new ConcurrentHashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Opens the registered screen on a handler the client built for an opened container. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1703> class_437 open(T handler, class_310 client, class_2561 title) {
        var provider = (class_3930<T, ?>) PROVIDERS.get(handler.method_17358());
        if (provider == null) throw new IllegalStateException("No screen registered for " + handler.method_17358());
        class_437 screen = provider.create(handler, client.field_1724.method_31548(), title);
        client.setScreen(screen);
        return screen;
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
