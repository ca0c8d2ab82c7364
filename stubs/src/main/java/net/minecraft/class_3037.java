// Stand-in for Minecraft's FeatureConfig (class_3037): only what this mod uses.
package net.minecraft;

public interface class_3037 {
}
