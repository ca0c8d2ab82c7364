// Stand-in for Minecraft's TestableWorld (class_3746): testing the block state at a position.
package net.minecraft;

import java.util.function.Predicate;

public interface class_3746 {
	boolean testBlockState(class_2338 pos, Predicate<class_2680> predicate);
}
