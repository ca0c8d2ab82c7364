// Stand-in for Minecraft's VertexFormat (class_293): a named list of vertex elements.
package net.minecraft;

public class class_293 {
    public final String name;

    public class_293(String name) {
        this.name = name;
    }

    public enum class_5596 {
        field_27382(4);

        public final int verticesPerPrimitive;

        class_5596(int verticesPerPrimitive) {
            this.verticesPerPrimitive = verticesPerPrimitive;
        }
    }
}
