// Stand-in for Minecraft's QueryableTickScheduler (class_6756): a tick queue ordered by due time, then scheduling order.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.function.LongSupplier;

public class class_6756<T> implements class_6762<T> {
	public record Tick<T>(class_2338 pos, T type, long time, long order) {
	}

	private final LongSupplier clock;
	private final PriorityQueue<Tick<T>> queue = new PriorityQueue<>((a, b) -> a.time != b.time ? Long.compare(a.time, b.time) : Long.compare(a.order, b.order));
	private final Set<List<Object>> queued = new HashSet<>();
	private long order;

	public class_6756(LongSupplier clock) {
		this.clock = clock;
	}

	@Override
	public void schedule(class_2338 pos, T type, int delay) {
		class_2338 p = pos.method_10062();
		if (queued.add(List.of(p, type))) queue.add(new Tick<>(p, type, clock.getAsLong() + delay, order++));
	}

	@Override
	public boolean method_8674(class_2338 pos, T type) {
		return queued.contains(List.of(pos.method_10062(), type));
	}

	public int size() {
		return queue.size();
	}

	// Removes and returns the ticks due at the given time (at most max of them).
	public List<Tick<T>> takeDue(long time, int max) {
		List<Tick<T>> due = new ArrayList<>();
		while (!queue.isEmpty() && queue.peek().time <= time && due.size() < max) {
			Tick<T> tick = queue.poll();
			queued.remove(List.of(tick.pos, tick.type));
			due.add(tick);
		}
		return due;
	}
}
