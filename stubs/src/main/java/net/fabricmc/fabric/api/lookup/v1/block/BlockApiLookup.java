// Stand-in for Fabric API's BlockApiLookup: finds an API object (e.g. an item storage) for a block entity type.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

public final class BlockApiLookup<A, C> {
    private final Map<class_2591<?>, BiFunction<class_2586, C, A>> providers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, A> provider, class_2591<T> type) {
        providers.put(type, (BiFunction<class_2586, C, A>) provider);
    }

    /**
     * Only block-entity providers are consulted here; Fabric's lookup also takes providers keyed
     * by block and fallback providers.
     */
    public A find(class_1937 world, class_2338 pos, C context) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity == null) return null;
        BiFunction<class_2586, C, A> provider = providers.get(blockEntity.method_11017());
        return provider == null ? null : provider.apply(blockEntity, context);
    }
}
