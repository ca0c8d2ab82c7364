// Stand-in for Minecraft's StructureStart (class_3449): only what this mod uses.
package net.minecraft;

import java.util.List;

public final class class_3449 {
	private final class_3195 structure;
	private final class_1923 pos;
	private final List<class_3443> children;
	private final class_3341 box;

	public class_3449(class_3195 structure, class_1923 pos, List<class_3443> children) {
		this.structure = structure;
		this.pos = pos;
		this.children = List.copyOf(children);
		int[] b = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };
		for (class_3443 piece : children) {
			class_3341 p = piece.getBoundingBox();
			b[0] = Math.min(b[0], p.method_35415()); b[1] = Math.min(b[1], p.method_35416()); b[2] = Math.min(b[2], p.method_35417());
			b[3] = Math.max(b[3], p.method_35418()); b[4] = Math.max(b[4], p.method_35419()); b[5] = Math.max(b[5], p.method_35420());
		}
		this.box = children.isEmpty() ? null : new class_3341(b[0], b[1], b[2], b[3], b[4], b[5]);
	}

	public class_3195 getStructure() { return structure; }
	public class_1923 getPos() { return pos; }
	public List<class_3443> getChildren() { return children; }
	public class_3341 getBoundingBox() { return box; }

	// Writes the pieces that reach into chunkBox, each clipped to it by the piece itself.
	public void place(class_5281 world, class_5138 accessor, class_2794 generator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos) {
		for (class_3443 piece : children) {
			class_3341 p = piece.getBoundingBox();
			if (intersects(p, chunkBox)) {
				// The pivot comes from each piece's own box here. Vanilla uses the centre and
				// bottom of the first piece's box for every piece, then runs the structure's
				// post-place step.
				class_2338 pivot = new class_2338((p.method_35415() + p.method_35418()) / 2, p.method_35416(), (p.method_35417() + p.method_35420()) / 2);
				piece.method_14931(world, accessor, generator, random, chunkBox, chunkPos, pivot);
			}
		}
	}

	static boolean intersects(class_3341 a, class_3341 b) {
		return a.method_35418() >= b.method_35415() && a.method_35415() <= b.method_35418()
				&& a.method_35419() >= b.method_35416() && a.method_35416() <= b.method_35419()
				&& a.method_35420() >= b.method_35417() && a.method_35417() <= b.method_35420();
	}
}
