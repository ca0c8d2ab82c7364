// Stand-in for Minecraft's BlockSoundGroup (class_2498): only what this mod uses.
package net.minecraft;

public class class_2498 {
	public static final class_2498 field_11547 = new class_2498("wood");
	public static final class_2498 field_11535 = new class_2498("grass");
	public static final class_2498 field_40313 = new class_2498("hanging_sign");
	/**
	 * Holds only the break, step and place sounds, with no getters, volume or pitch, while
	 * Minecraft's group also has hit and fall sounds.
	 */
	private final class_3414 breakSound, stepSound, placeSound;

	private class_2498(String name) {
		breakSound = class_3417.register("block." + name + ".break");
		stepSound = class_3417.register("block." + name + ".step");
		placeSound = class_3417.register("block." + name + ".place");
	}
}
