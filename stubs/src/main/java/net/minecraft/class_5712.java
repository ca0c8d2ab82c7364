// Stand-in for Minecraft's GameEvent (class_5712): a named game event with its notification radius.
package net.minecraft;

public record class_5712(String id, int notificationRadius) {
	public static final class_6880<class_5712> field_28168 = class_6880.method_40223(new class_5712("block_open", 16));
	public static final class_6880<class_5712> field_28169 = class_6880.method_40223(new class_5712("block_close", 16));
}
