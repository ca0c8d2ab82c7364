// Stand-in for Iris's public API: whether a shader pack is in use and whether the shadow pass is drawing.
package net.irisshaders.iris.api.v0;

import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.Iris;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();

    static {
        if (!FabricLoader.getInstance().isModLoaded("iris")) throw new IllegalStateException("Iris is not loaded");
    }

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isShaderPackInUse() {
        return Iris.getCurrentPack().isPresent();
    }

    public boolean isRenderingShadowPass() {
        return Iris.renderingShadowPass;
    }
}
