// Stand-in for Minecraft's Uuids (class_4844): only what this mod uses.
package net.minecraft;

import java.util.UUID;

public final class class_4844 {
	public static final class_9139<class_2540, UUID> field_48453 = class_9139.of((buf, uuid) -> {
		buf.writeLong(uuid.getMostSignificantBits());
		buf.writeLong(uuid.getLeastSignificantBits());
	}, buf -> new UUID(buf.readLong(), buf.readLong()));
}
