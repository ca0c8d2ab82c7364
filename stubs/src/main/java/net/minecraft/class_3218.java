// Stand-in for Minecraft's ServerWorld (class_3218): chunks generated on first access, scheduled and random ticks, entity ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
	private final MinecraftServer server;
	private final class_2794 generator;
	private final long seed;
	/**
	 * A plain field here, where vanilla reads the random tick speed from the randomTickSpeed game
	 * rule, whose default is also 3.
	 */
	public int randomTickSpeed = 3;
	private final java.util.Set<class_2818> unannounced = new java.util.HashSet<>();
	private final Thread thread = Thread.currentThread();

	public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 dimensionType, class_2794 generator, long seed) {
		super(key, dimensionType, false);
		this.server = server;
		this.generator = generator;
		this.seed = seed;
	}

	/**
	 * Every position gets the same biome here, read once from the generator's biome id and then
	 * cached, where vanilla asks the biome source for each position's own biome.
	 */
	@Override
	public class_6880<class_1959> method_23753(class_2338 pos) {
		if (biome == null && generator != null) {
			com.google.gson.JsonObject json = class_2794.readData(generator.getBiomeId(), "worldgen/biome");
			if (json != null) biome = class_6880.method_40223(class_1959.fromJson(json));
		}
		return biome;
	}

	public class_2794 getChunkGenerator() {
		return generator;
	}

	@Override
	public MinecraftServer method_8503() {
		return server;
	}

	@Override
	public class_3218 method_8410() {
		return this;
	}

	@Override
	public long method_8412() {
		return seed;
	}

	// A chunk first reached while another is being generated only gets its terrain; it counts as loaded once the
	// generator has finished it (when the world reaches it again), as vanilla loads only full chunks.
	@Override
	protected void onChunkCreated(class_2818 chunk) {
		if (generator == null) return;
		boolean nested = generating > 0;
		generating++;
		try {
			generator.generateChunk(this, chunk.method_12004());
		} finally {
			generating--;
		}
		if (nested) {
			unannounced.add(chunk);
		} else {
			ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk);
			postProcessGenerated();
		}
	}

	// Off the server thread a chunk is fetched by a task on the server thread, as ServerChunkManager does.
	@Override
	public class_2818 method_8497(int chunkX, int chunkZ) {
		if (Thread.currentThread() != thread) return java.util.concurrent.CompletableFuture.supplyAsync(() -> method_8497(chunkX, chunkZ), server).join();
		class_2818 chunk = super.method_8497(chunkX, chunkZ);
		if (generating == 0 && generator != null && generator.isPending(chunk.method_12004())) {
			generating++;
			try {
				generator.finishChunk(this, chunk.method_12004());
			} finally {
				generating--;
			}
			if (unannounced.remove(chunk)) ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk);
			postProcessGenerated();
		}
		return chunk;
	}

	@Override
	public List<class_3222> method_18456() {
		List<class_3222> out = new ArrayList<>();
		for (class_1297 e : entities.values()) if (e instanceof class_3222 p && !e.method_31481()) out.add(p);
		return out;
	}

	public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
		List<T> out = new ArrayList<>();
		for (class_1297 e : entities.values()) {
			T cast = filter.downcast(e);
			if (cast != null && !e.method_31481() && predicate.test(cast)) out.add(cast);
		}
		return out;
	}

	public void tick() {
		time++;
		for (class_6756.Tick<class_2248> tick : blockTicks.takeDue(time, 65536)) {
			class_2680 state = method_8320(tick.pos());
			if (state.method_27852(tick.type())) state.scheduledTick(this, tick.pos(), random);
		}
		for (class_6756.Tick<class_3611> tick : fluidTicks.takeDue(time, 65536)) {
			class_3610 fluid = method_8316(tick.pos());
			if (fluid.method_15772() == tick.type()) tick.type().onScheduledTick(this, tick.pos(), fluid);
		}
		tickRandomly();
		for (class_1297 entity : iterateEntities()) {
			if (entity.method_31481()) {
				removeEntity(entity);
				continue;
			}
			entity.method_5773();
			if (!entity.method_31481()) checkBlockCollisions(entity);
		}
	}

	private void tickRandomly() {
		for (class_2818 chunk : getLoadedChunks()) {
			int baseX = chunk.method_12004().method_8326(), baseZ = chunk.method_12004().method_8328();
			for (int s = 0; s < chunk.sectionCount(); s++) {
				if (!chunk.sectionHasRandomTicks(s)) continue;
				for (int i = 0; i < randomTickSpeed; i++) {
					class_2338 pos = new class_2338(baseX + random.method_43048(16), method_31607() + s * 16 + random.method_43048(16), baseZ + random.method_43048(16));
					class_2680 state = method_8320(pos);
					if (state.hasRandomTicks()) state.randomTick(this, pos, random);
				}
			}
		}
	}
}
