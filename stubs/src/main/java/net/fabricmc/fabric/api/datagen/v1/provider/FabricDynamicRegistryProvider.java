// Stand-in for Fabric API's FabricDynamicRegistryProvider: writes dynamic registry entries (worldgen) as JSON.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1959;
import net.minecraft.class_2405;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraft.class_7924;

public abstract class FabricDynamicRegistryProvider implements class_2405 {
    /**
     * Only these four registries can be written, and any other throws below, whereas Fabric API
     * encodes each dynamic registry with its own codec.
     */
    private static final Map<class_5321<?>, Function<Object, JsonElement>> ENCODERS = Map.of(
        class_7924.field_41239, v -> ((class_2975<?, ?>) v).toJson(),
        class_7924.field_41245, v -> ((class_6796) v).toJson(),
        class_7924.field_41236, v -> ((class_1959) v).toJson(),
        class_7924.field_41241, v -> ((class_2874) v).toJson());

    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registriesFuture;

    public FabricDynamicRegistryProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    protected abstract void configure(class_7225.class_7874 registries, Entries entries);

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registriesFuture.thenCompose(registries -> {
            Entries entries = new Entries();
            configure(registries, entries);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            entries.byRegistry.forEach((registry, values) -> {
                Function<Object, JsonElement> encoder = ENCODERS.get(registry);
                if (encoder == null) throw new IllegalStateException("No encoder for dynamic registry " + registry);
                class_2960 registryId = registry.method_29177();
                String dir = registryId.method_12836().equals("minecraft") ? registryId.method_12832() : registryId.method_12836() + "/" + registryId.method_12832();
                class_7784.class_7489 resolver = output.method_45973(class_7784.class_7490.field_39367, dir);
                values.forEach((id, value) -> writes.add(class_2405.method_10320(writer, encoder.apply(value), resolver.method_44107(id))));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    public static final class Entries {
        private final Map<class_5321<?>, Map<class_2960, Object>> byRegistry = new LinkedHashMap<>();

        public <T> List<class_6880<T>> addAll(class_7225.class_7226<T> registry) {
            Map<class_2960, Object> values = byRegistry.computeIfAbsent(registry.method_46765(), k -> new LinkedHashMap<>());
            List<class_6880<T>> added = new ArrayList<>();
            // Takes every entry of the registry, whatever its namespace, whereas Fabric API's
            // addAll keeps only keys in the mod's own namespace.
            registry.method_42017().forEach(entry -> {
                values.put(entry.method_40237().method_29177(), entry.comp_349());
                added.add(entry);
            });
            return added;
        }
    }
}
