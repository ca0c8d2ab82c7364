// Stand-in for Minecraft's RegistryKeys (class_7924): only what this mod uses.
package net.minecraft;

public class class_7924 {
	public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
	public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
	public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");
	public static final class_5321<class_2378<class_5363>> field_41224 = of("dimension");
	public static final class_5321<class_2378<class_2874>> field_41241 = of("dimension_type");
	public static final class_5321<class_2378<class_1959>> field_41236 = of("worldgen/biome");
	/**
	 * This key is typed by Object, while the game's key is typed by the configured carver class.
	 */
	public static final class_5321<class_2378<Object>> field_41238 = of("worldgen/configured_carver");
	public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = of("worldgen/configured_feature");
	public static final class_5321<class_2378<class_6796>> field_41245 = of("worldgen/placed_feature");
	public static final class_5321<class_2378<class_8110>> field_42534 = of("damage_type");

	private static <T> class_5321<class_2378<T>> of(String id) {
		return class_5321.method_29180(class_2960.method_60655("minecraft", id));
	}
}
