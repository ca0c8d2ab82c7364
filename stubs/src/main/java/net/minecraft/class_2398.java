// Stand-in for Minecraft's ParticleTypes (class_2398): only the particle types this mod names, registered on class init.
package net.minecraft;

public class class_2398 {
	public static final class_2400 field_11247 = register("bubble", new class_2400(false));
	public static final class_2400 field_23190 = register("reverse_portal", new class_2400(false));
	public static final class_2396<class_2390> field_11212 = register("dust", new class_2396<class_2390>(false) {});

	private static <T extends class_2396<?>> T register(String id, T type) {
		return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", id), type);
	}
}
