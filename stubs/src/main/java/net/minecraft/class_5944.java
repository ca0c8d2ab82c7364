// Stand-in for Minecraft's ShaderProgram (class_5944): a named shader.
package net.minecraft;

public class class_5944 {
    public final String name;

    public class_5944(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
