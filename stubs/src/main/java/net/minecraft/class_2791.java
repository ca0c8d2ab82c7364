// Stand-in for Minecraft's Chunk (class_2791): a 16-wide column of block states and block entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2791 implements class_1922 {
	protected final class_1923 pos;
	private final int bottomY;
	private final int height;
	private final class_2680[] states;
	private final int[] randomTickers;
	protected final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	private boolean needsSaving;

	protected class_2791(class_1923 pos, int bottomY, int height) {
		this.pos = pos;
		this.bottomY = bottomY;
		this.height = height;
		this.states = new class_2680[16 * 16 * height];
		this.randomTickers = new int[(height + 15) / 16];
	}

	public void markNeedsSaving() {
		needsSaving = true;
	}

	public boolean needsSaving() {
		return needsSaving;
	}

	public class_1923 method_12004() {
		return pos;
	}

	@Override
	public int method_31607() {
		return bottomY;
	}

	@Override
	public int method_31600() {
		return bottomY + height;
	}

	private int index(class_2338 p) {
		return ((p.method_10264() - bottomY) * 16 + (p.method_10260() & 15)) * 16 + (p.method_10263() & 15);
	}

	@Override
	public class_2680 method_8320(class_2338 p) {
		if (method_31601(p.method_10264())) return class_2246.field_10124.method_9564();
		class_2680 state = states[index(p)];
		return state == null ? class_2246.field_10124.method_9564() : state;
	}

	// Stores the state; returns the previous one.
	public class_2680 setState(class_2338 p, class_2680 state) {
		// Unlike the game's setBlockState, this returns the old state even when nothing changes,
		// where the game gives null, and it leaves block entities and the saving flag untouched.
		int i = index(p);
		class_2680 old = states[i];
		states[i] = state.method_26215() ? null : state;
		if (old != null && old.hasRandomTicks()) randomTickers[i / 4096]--;
		if (state.hasRandomTicks()) randomTickers[i / 4096]++;
		return old == null ? class_2246.field_10124.method_9564() : old;
	}

	@Override
	public class_2586 method_8321(class_2338 p) {
		return blockEntities.get(p);
	}

	public Map<class_2338, class_2586> getBlockEntities() {
		return blockEntities;
	}

	// True when some state in the 16-high section at this index ticks randomly.
	public boolean sectionHasRandomTicks(int section) {
		return randomTickers[section] > 0;
	}

	public int sectionCount() {
		return (height + 15) / 16;
	}
}
