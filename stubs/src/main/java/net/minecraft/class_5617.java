// Stand-in for Minecraft's EntityRendererFactory (class_5617): builds an entity renderer from a context.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    class class_5618 {
        private final class_898 dispatcher;

        public class_5618(class_898 dispatcher) {
            this.dispatcher = dispatcher;
        }

        public class_898 getRenderDispatcher() {
            return dispatcher;
        }

        /**
         * This bakes the part through Fabric's layer registry, whereas Minecraft reads it from its
         * loaded entity models.
         */
        public class_630 method_32167(class_5601 layer) {
            return EntityModelLayerRegistry.bake(layer);
        }
    }
}
