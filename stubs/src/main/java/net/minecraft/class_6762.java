// Stand-in for Minecraft's TickScheduler (class_6762): scheduling a tick of a block or fluid at a position.
package net.minecraft;

public interface class_6762<T> {
	void schedule(class_2338 pos, T type, int delay);

	boolean method_8674(class_2338 pos, T type);
}
