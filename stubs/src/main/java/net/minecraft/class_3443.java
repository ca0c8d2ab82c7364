// Stand-in for Minecraft's StructurePiece (class_3443): only what this mod uses.
package net.minecraft;

public abstract class class_3443 {
	protected final class_3773 type;
	protected int chainLength;
	protected class_3341 boundingBox;

	protected class_3443(class_3773 type, int length, class_3341 boundingBox) {
		this.type = type;
		this.chainLength = length;
		this.boundingBox = boundingBox;
	}

	public class_3443(class_3773 type, class_2487 nbt) {
		this(type, nbt.method_10550("GD"), readBox(nbt.method_10561("BB")));
	}

	private static class_3341 readBox(int[] box) {
		return new class_3341(box[0], box[1], box[2], box[3], box[4], box[5]);
	}

	protected abstract void method_14943(class_6625 context, class_2487 nbt);

	public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
			class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);

	public class_3341 getBoundingBox() { return boundingBox; }

	// The piece as a saved chunk holds it: its type id, box and chain length, then the piece's own keys.
	public final class_2487 toNbt(class_6625 context) {
		class_2487 nbt = new class_2487();
		nbt.method_10582("id", class_7923.field_41146.method_10221(type).toString());
		nbt.method_10539("BB", new int[] { boundingBox.method_35415(), boundingBox.method_35416(), boundingBox.method_35417(),
				boundingBox.method_35418(), boundingBox.method_35419(), boundingBox.method_35420() });
		// This stub writes and reads no "O" key, unlike Minecraft, whose pieces also save their
		// facing under "O" beside "id", "BB" and "GD".
		nbt.method_10569("GD", chainLength);
		method_14943(context, nbt);
		return nbt;
	}

	public static class_3443 fromNbt(class_6625 context, class_2487 nbt) {
		class_3773 type = class_7923.field_41146.method_10223(class_2960.method_60654(nbt.method_10558("id")));
		if (type == null) throw new IllegalArgumentException("Unknown structure piece type " + nbt.method_10558("id"));
		return type.load(context, nbt);
	}
}
