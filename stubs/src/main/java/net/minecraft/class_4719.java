// Stand-in for Minecraft's WoodType (class_4719): a wood set's block set type, sounds and fence gate sounds.
package net.minecraft;

public record class_4719(String name, class_8177 setType, class_2498 soundType, class_2498 hangingSignSoundType, class_3414 fenceGateClose, class_3414 fenceGateOpen) {
}
