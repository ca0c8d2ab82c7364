// Stand-in for Minecraft's HoeItem (class_1794): a mining tool for the minecraft:mineable/hoe blocks.
package net.minecraft;

public class class_1794 extends class_1766 {
    public class_1794(class_1832 material, class_1792.class_1793 settings) {
        super(material, mineable("hoe"), settings);
    }
}
