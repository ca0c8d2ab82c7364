// Stand-in for Fabric API's FabricDataGenerator: packs of providers run in order.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.class_2405;
import net.minecraft.class_7225;

/**
 * Unlike Fabric's class, which extends the game's DataGenerator and runs its packs itself, this
 * stub only collects providers; getProviders hands them over, pack by pack in creation order, to
 * whatever runs them.
 */
public class FabricDataGenerator {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registries;
    private final List<Pack> packs = new ArrayList<>();
    private final Set<String> providerNames = new HashSet<>();

    public FabricDataGenerator(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
        this.output = output;
        this.registries = registries;
    }

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    public List<class_2405> getProviders() {
        List<class_2405> all = new ArrayList<>();
        for (Pack pack : packs) all.addAll(pack.providers);
        return all;
    }

    public final class Pack {
        private final List<class_2405> providers = new ArrayList<>();

        public <T extends class_2405> T addProvider(Factory<T> factory) {
            return add(factory.create(output));
        }

        public <T extends class_2405> T addProvider(RegistryDependentFactory<T> factory) {
            return add(factory.create(output, registries));
        }

        private <T extends class_2405> T add(T provider) {
            if (!providerNames.add(provider.method_10321())) throw new IllegalStateException("Duplicate provider: " + provider.method_10321());
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface Factory<T extends class_2405> {
            T create(FabricDataOutput output);
        }

        @FunctionalInterface
        public interface RegistryDependentFactory<T extends class_2405> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture);
        }
    }
}
