// Stand-in for Minecraft's StructurePiecesCollector (class_6626): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6626 implements class_6130 {
	private final List<class_3443> pieces = new ArrayList<>();

	@Override
	public void method_35462(class_3443 piece) {
		pieces.add(piece);
	}

	public List<class_3443> getPieces() { return List.copyOf(pieces); }
}
