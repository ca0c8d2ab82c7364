// Stand-in for Minecraft's BufferRenderer (class_286): records each draw of the current frame with the bound shader and texture.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;

public class class_286 {
    public static final List<Draw> DRAWS = new ArrayList<>();

    public static void method_43433(class_9801 buffer) {
        DRAWS.add(new Draw(buffer, RenderSystem.getShader(), RenderSystem.getTextureId(RenderSystem.getShaderTexture(0))));
    }

    public record Draw(class_9801 buffer, class_5944 shader, class_2960 texture) {
    }
}
