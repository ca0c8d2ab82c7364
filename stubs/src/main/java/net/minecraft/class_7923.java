// Stand-in for Minecraft's Registries (class_7923): the static registries this mod and the stand-in reach, as plain maps.
package net.minecraft;

public class class_7923 {
	private static final java.util.List<class_2378<?>> ALL = new java.util.ArrayList<>();
	public static final class_7922<class_2248> field_41175 = defaulted("block", "air");
	public static final class_7922<class_1792> field_41178 = defaulted("item", "air");
	public static final class_7922<class_1299<?>> field_41177 = defaulted("entity_type", "pig");
	public static final class_7922<class_3611> field_41173 = defaulted("fluid", "empty");
	public static final class_2378<class_2591<?>> field_41181 = simple("block_entity_type");
	public static final class_2378<class_3917<?>> field_41187 = simple("menu");
	public static final class_2378<class_3414> field_41172 = simple("sound_event");
	public static final class_2378<class_1761> field_44687 = simple("creative_mode_tab");
	public static final class_2378<class_1291> field_41174 = simple("mob_effect");
	public static final class_2378<class_2396<?>> field_41180 = simple("particle_type");
	public static final class_2378<class_1320> field_41190 = simple("attribute");
	public static final class_2378<class_3031<?>> field_41144 = simple("worldgen/feature");
	public static final class_2378<class_7151<?>> field_41147 = simple("worldgen/structure_type");
	public static final class_2378<class_3773> field_41146 = simple("worldgen/structure_piece");
	public static final class_2378<class_4648<?>> field_41150 = simple("worldgen/foliage_placer_type");

	/**
	 * Only the fifteen registries declared here exist, and this list exists only in the stub,
	 * while the game gathers its registries in a root registry.
	 */
	public static java.util.List<class_2378<?>> all() {
		return java.util.Collections.unmodifiableList(ALL);
	}

	private static <T, R extends class_2378<T>> R add(R registry) {
		ALL.add(registry);
		return registry;
	}

	private static <T> class_2378<T> simple(String id) {
		return add(new class_2378<>(class_5321.method_29180(class_2960.method_60655("minecraft", id))));
	}

	private static <T> class_7922<T> defaulted(String id, String defaultId) {
		return add(new class_7922<>(defaultId, class_5321.method_29180(class_2960.method_60655("minecraft", id))));
	}
}
