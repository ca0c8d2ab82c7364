// Stand-in for Minecraft's LandingBlock (class_5688): callbacks of a block that falls as an entity.
package net.minecraft;

public interface class_5688 {
	default void method_10129(class_1937 world, class_2338 pos, class_1540 fallingBlockEntity) {
	}

	default class_1282 method_32898(class_1297 attacker) {
		return attacker.method_48923().generic();
	}
}
