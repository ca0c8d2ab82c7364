// Stand-in for Minecraft's BlockEntity (class_2586): extra data at a block position, saved to NBT.
package net.minecraft;

public abstract class class_2586 {
	private final class_2591<?> type;
	protected class_1937 field_11863;
	protected final class_2338 field_11867;
	private class_2680 cachedState;
	private boolean removed;

	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
		this.type = type;
		this.field_11867 = pos.method_10062();
		this.cachedState = state;
	}

	public class_2591<?> method_11017() {
		return type;
	}

	public class_1937 method_10997() {
		return field_11863;
	}

	public void setWorld(class_1937 world) {
		field_11863 = world;
	}

	public class_2338 method_11016() {
		return field_11867;
	}

	public class_2680 method_11010() {
		return cachedState;
	}

	public void setCachedState(class_2680 state) {
		cachedState = state;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void markRemoved() {
		removed = true;
	}

	protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
	}

	protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
	}

	public final void read(class_2487 nbt, class_7225.class_7874 registryLookup) {
		method_11014(nbt, registryLookup);
	}

	public class_2487 method_16887(class_7225.class_7874 registryLookup) {
		return new class_2487();
	}

	public class_2596<class_2602> method_38235() {
		return null;
	}

	public void method_5431() {
		// Only flags the chunk for saving, while Minecraft's markDirty also updates nearby
		// comparators when the cached state is not air.
		if (field_11863 != null) field_11863.getChunkAt(field_11867).markNeedsSaving();
	}
}
