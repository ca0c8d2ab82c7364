// Stand-in for Minecraft's SoundEvents (class_3417): only the sounds this mod and the stand-in name, registered on first use.
package net.minecraft;

public class class_3417 {
	public static final class_3414 field_14766 = register("block.fence_gate.open");
	public static final class_3414 field_14861 = register("block.fence_gate.close");
	public static final class_3414 field_14879 = register("entity.enderman.teleport");

	static class_3414 register(String id) {
		class_2960 identifier = class_2960.method_60655("minecraft", id);
		class_3414 existing = class_7923.field_41172.method_10223(identifier);
		return existing != null ? existing : class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
	}
}
