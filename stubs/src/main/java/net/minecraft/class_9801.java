// Stand-in for Minecraft's BuiltBuffer (class_9801): the finished vertices of one draw.
package net.minecraft;

public record class_9801(class_293.class_5596 mode, class_293 format, float[] positions, float[] uvs, int[] colors) {
    public int vertexCount() {
        return positions.length / 3;
    }
}
