// Stand-in for Minecraft's BlockEntityRendererFactory (class_5614): builds a block-entity renderer from a context.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    class class_5615 {
        private final class_824 dispatcher;

        public class_5615(class_824 dispatcher) {
            this.dispatcher = dispatcher;
        }

        public class_824 getRenderDispatcher() {
            return dispatcher;
        }

        /**
         * This bakes the part through Fabric's layer registry, whereas Minecraft reads it from its
         * loaded entity models.
         */
        public class_630 method_32140(class_5601 layer) {
            return EntityModelLayerRegistry.bake(layer);
        }
    }
}
