// Stand-in for Minecraft's TextureKey (class_4945): a texture slot name with the slot it falls back to.
package net.minecraft;

public record class_4945(String name, class_4945 parent) {
    static final class_4945 ALL = new class_4945("all", null);
    static final class_4945 TEXTURE = new class_4945("texture", ALL);
    static final class_4945 PARTICLE = new class_4945("particle", TEXTURE);
    static final class_4945 SIDE = new class_4945("side", null);
    static final class_4945 END = new class_4945("end", null);
    static final class_4945 LAYER0 = new class_4945("layer0", null);
}
