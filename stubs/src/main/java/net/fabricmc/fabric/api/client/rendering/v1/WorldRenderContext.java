// Stand-in for Fabric API's WorldRenderContext: what a world-render hook gets to draw with.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_757;
import org.joml.Matrix4f;

public record WorldRenderContext(Matrix4f positionMatrix, class_757 gameRenderer, class_638 world, class_4184 camera, class_4587 matrixStack, class_4597 consumers) {
}
