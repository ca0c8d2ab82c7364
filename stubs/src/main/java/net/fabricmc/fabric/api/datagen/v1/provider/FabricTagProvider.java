// Stand-in for Fabric API's FabricTagProvider: tag builders that take registry elements and other tags.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2474;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public abstract class FabricTagProvider<T> extends class_2474<T> {
    public FabricTagProvider(FabricDataOutput output, class_5321<? extends class_2378<T>> registryKey, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output, registryKey, registriesFuture);
    }

    protected FabricTagBuilder getOrCreateTagBuilder(class_6862<T> tag) {
        return new FabricTagBuilder(entries(tag));
    }

    /**
     * Only add and addTag exist here; Fabric's FabricTagBuilder also has optional and forced
     * variants such as addOptional and forceAddTag.
     */
    public final class FabricTagBuilder {
        private final List<String> values;

        private FabricTagBuilder(List<String> values) {
            this.values = values;
        }

        public FabricTagBuilder add(T element) {
            values.add(lookup.<T>method_46762(registryRef).method_42017().filter(e -> e.comp_349() == element).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered element " + element + " in " + registryRef.method_29177()))
                .method_40237().method_29177().toString());
            return this;
        }

        public FabricTagBuilder addTag(class_6862<T> tag) {
            values.add("#" + tag.comp_327());
            return this;
        }
    }

    public abstract static class BlockTagProvider extends FabricTagProvider<class_2248> {
        public BlockTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, class_7924.field_41254, registriesFuture);
        }
    }
}
