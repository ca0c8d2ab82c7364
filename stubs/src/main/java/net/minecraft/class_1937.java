// Stand-in for Minecraft's World (class_1937): block states in chunks, setBlockState with vanilla flags, neighbour updates, entities, recorded sounds/particles.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936, class_1924, AutoCloseable {
	public record SoundRecord(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
	}

	public record ParticleRecord(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
	}

	public record EventRecord(Object event, class_1297 entity, class_2338 pos, int data) {
	}

	public interface BlockUpdateListener {
		void onBlockUpdate(class_1937 world, class_2338 pos, class_2680 oldState, class_2680 newState, int flags);
	}

	public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
	public final boolean field_9236;
	protected final class_5321<class_1937> registryKey;
	protected final class_2874 dimensionType;
	protected final class_5819 random = class_5819.method_43047();
	protected final Long2ObjectOpenHashMap<class_2818> chunks = new Long2ObjectOpenHashMap<>();
	protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
	protected final class_6756<class_2248> blockTicks = new class_6756<>(this::method_8510);
	protected final class_6756<class_3611> fluidTicks = new class_6756<>(this::method_8510);
	private final class_2784 worldBorder = new class_2784();
	private final class_8109 damageSources = new class_8109();
	public final List<BlockUpdateListener> listeners = new ArrayList<>();
	public final List<SoundRecord> sounds = new ArrayList<>();
	public final List<ParticleRecord> particles = new ArrayList<>();
	public final List<EventRecord> events = new ArrayList<>();
	protected long time;
	protected class_2338 spawnPos = class_2338.field_10980;
	protected int generating;
	private final List<class_2338> postProcess = new ArrayList<>();
	private class_5455 registryManager;
	protected class_6880<class_1959> biome;

	protected class_1937(class_5321<class_1937> registryKey, class_2874 dimensionType, boolean isClient) {
		this.registryKey = registryKey;
		this.dimensionType = dimensionType;
		this.field_9236 = isClient;
	}

	public class_5321<class_1937> method_27983() {
		return registryKey;
	}

	public class_2874 getDimension() {
		return dimensionType;
	}

	@Override
	public boolean method_8608() {
		return field_9236;
	}

	@Override
	public int method_31607() {
		return dimensionType.minY();
	}

	@Override
	public int method_31600() {
		return dimensionType.minY() + dimensionType.height();
	}

	@Override
	public class_5455 method_30349() {
		if (registryManager == null) registryManager = class_5455.of(class_7923.all());
		return registryManager;
	}

	@Override
	public class_6880<class_1959> method_23753(class_2338 pos) {
		// Every position reports the same biome entry, which is null until one is set, while
		// vanilla looks the biome up per position.
		return biome;
	}

	public long method_8510() {
		return time;
	}

	public class_2338 method_43126() {
		return spawnPos;
	}

	public void setSpawnPos(class_2338 pos) {
		spawnPos = pos;
	}

	@Override
	public class_5819 method_8409() {
		return random;
	}

	@Override
	public class_2784 method_8621() {
		return worldBorder;
	}

	public class_8109 method_48963() {
		return damageSources;
	}

	// ---- chunks and blocks ----

	public class_2818 method_8497(int chunkX, int chunkZ) {
		// A chunk that is not there yet is made empty on first use and kept, so reading or writing
		// anywhere works, while vanilla gets its chunks from the chunk manager.
		long key = class_1923.method_8331(chunkX, chunkZ);
		class_2818 chunk = chunks.get(key);
		if (chunk == null) {
			chunk = new class_2818(this, new class_1923(chunkX, chunkZ));
			chunks.put(key, chunk);
			onChunkCreated(chunk);
		}
		return chunk;
	}

	public Iterable<class_2818> getLoadedChunks() {
		return new ArrayList<>(chunks.values());
	}

	protected void onChunkCreated(class_2818 chunk) {
	}

	// After generation, fluids placed by it get the neighbour-update pass (which schedules their ticks), as vanilla post-processing does.
	protected void postProcessGenerated() {
		if (generating > 0) return;
		while (!postProcess.isEmpty()) {
			class_2338 pos = postProcess.remove(postProcess.size() - 1);
			class_2680 state = method_8320(pos);
			class_2338 up = pos.method_10086(1);
			class_2680 updated = state.getStateForNeighborUpdate(class_2350.field_11036, method_8320(up), this, pos, up);
			if (updated != state) method_8652(pos, updated, 20);
		}
	}

	public class_2818 getChunkAt(class_2338 pos) {
		return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		// Heights outside the range read as plain air here, while vanilla returns void air there.
		if (method_31601(pos.method_10264())) return class_2246.field_10124.method_9564();
		return getChunkAt(pos).method_8320(pos);
	}

	@Override
	public class_2586 method_8321(class_2338 pos) {
		return method_31601(pos.method_10264()) ? null : getChunkAt(pos).method_8321(pos.method_10062());
	}

	public void removeBlockEntity(class_2338 pos) {
		class_2586 be = getChunkAt(pos).getBlockEntities().remove(pos.method_10062());
		if (be != null) be.markRemoved();
	}

	public void addBlockEntity(class_2586 blockEntity) {
		getChunkAt(blockEntity.method_11016()).addBlockEntity(blockEntity);
	}

	@Override
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		return setBlockState(pos, state, flags, 512);
	}

	public boolean setBlockState(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
		if (method_31601(pos.method_10264())) return false;
		pos = pos.method_10062();
		class_2818 chunk = getChunkAt(pos);
		class_2680 old = chunk.method_8320(pos);
		if (old == state) return false;
		chunk.setState(pos, state);
		boolean moved = (flags & 64) != 0;
		if (generating > 0) {
			if (!old.method_27852(state.method_26204()) && old.hasBlockEntity()) chunk.getBlockEntities().remove(pos);
			syncBlockEntity(chunk, pos, state);
			if (!state.method_26227().method_15769()) postProcess.add(pos);
			return true;
		}
		if (!field_9236) old.onStateReplaced(this, pos, state, moved);
		else if (!old.method_27852(state.method_26204()) && old.hasBlockEntity()) removeBlockEntity(pos);
		if (!chunk.method_8320(pos).method_27852(state.method_26204())) return false;
		if (!field_9236) state.onBlockAdded(this, pos, old, moved);
		syncBlockEntity(chunk, pos, state);
		if ((flags & 2) != 0 && (!field_9236 || (flags & 4) == 0)) method_8413(pos, old, state, flags);
		if ((flags & 1) != 0) method_8452(pos, old.method_26204());
		// Vanilla also updates comparators on the server when the new state has comparator output,
		// and it calls prepare on both states around this shape pass; neither happens here.
		if ((flags & 16) == 0 && maxUpdateDepth > 0) updateNeighborShapes(pos, state, flags & ~(1 | 32), maxUpdateDepth - 1);
		return true;
	}

	private void syncBlockEntity(class_2818 chunk, class_2338 pos, class_2680 state) {
		if (!state.hasBlockEntity()) return;
		class_2586 be = chunk.method_8321(pos);
		if (be == null) {
			be = ((class_2343) state.method_26204()).method_10123(pos, state);
			if (be != null) chunk.addBlockEntity(be);
		} else {
			be.setCachedState(state);
		}
	}

	public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
		for (BlockUpdateListener listener : List.copyOf(listeners)) listener.onBlockUpdate(this, pos, oldState, newState, flags);
	}

	private static final class_2350[] UPDATE_ORDER = {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033, class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};

	public void method_8452(class_2338 pos, class_2248 sourceBlock) {
		// Each neighbour reacts at once by a direct call, while vanilla's server passes these
		// through a neighbour updater that queues updates raised during another update.
		for (class_2350 d : UPDATE_ORDER) {
			class_2338 n = pos.method_10093(d);
			method_8320(n).neighborUpdate(this, n, sourceBlock, pos, false);
		}
	}

	private void updateNeighborShapes(class_2338 pos, class_2680 state, int flags, int depth) {
		for (class_2350 d : UPDATE_ORDER) {
			class_2338 n = pos.method_10093(d);
			class_2680 neighbor = method_8320(n);
			class_2680 updated = neighbor.getStateForNeighborUpdate(d.method_10153(), state, this, n, pos);
			if (updated == neighbor) continue;
			if (updated.method_26215()) {
				if (!field_9236) breakBlock(n, (flags & 32) == 0, null, depth);
			} else {
				setBlockState(n, updated, flags & ~32, depth);
			}
		}
	}

	@Override
	public boolean method_22352(class_2338 pos, boolean drop) {
		return breakBlock(pos, drop, null, 512);
	}

	public boolean breakBlock(class_2338 pos, boolean drop, class_1297 breaker, int depth) {
		class_2680 state = method_8320(pos);
		if (state.method_26215()) return false;
		class_3610 fluid = method_8316(pos);
		// The event here always carries data 0 and is sent for every block, while vanilla passes
		// the broken state's raw id and skips fire blocks.
		method_20290(2001, pos, 0);
		if (drop) state.method_26204().dropStacks(state, this, pos);
		// No block-destroy game event follows a successful break here, unlike vanilla.
		return setBlockState(pos, fluid.getBlockState(), 3, depth);
	}

	// ---- ticks ----

	@Override
	public class_6756<class_2248> method_8397() {
		return blockTicks;
	}

	@Override
	public class_6756<class_3611> getFluidTickScheduler() {
		return fluidTicks;
	}

	// ---- entities ----

	@Override
	public boolean method_8649(class_1297 entity) {
		if (entity.method_31481()) return false;
		entities.put(entity.method_5628(), entity);
		return true;
	}

	public void removeEntity(class_1297 entity) {
		entities.remove(entity.method_5628());
	}

	public Iterable<class_1297> iterateEntities() {
		return new ArrayList<>(entities.values());
	}

	public class_1297 method_8469(int id) {
		return entities.get(id);
	}

	@Override
	public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
		List<class_1297> out = new ArrayList<>();
		for (class_1297 e : entities.values()) {
			if (e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) out.add(e);
		}
		return out;
	}

	@Override
	public List<? extends class_1657> method_18456() {
		List<class_1657> out = new ArrayList<>();
		for (class_1297 e : entities.values()) if (e instanceof class_1657 p && !e.method_31481()) out.add(p);
		return out;
	}

	// Lets each block whose shape box the entity's box overlaps react to the entity (plates, water currents).
	public void checkBlockCollisions(class_1297 entity) {
		class_238 box = entity.method_5829().method_1011(1.0E-7);
		for (int x = (int) Math.floor(box.field_1323); x <= (int) Math.floor(box.field_1320); x++) {
			for (int y = (int) Math.floor(box.field_1322); y <= (int) Math.floor(box.field_1325); y++) {
				for (int z = (int) Math.floor(box.field_1321); z <= (int) Math.floor(box.field_1324); z++) {
					class_2338 pos = new class_2338(x, y, z);
					class_2680 state = method_8320(pos);
					if (!state.method_26215()) state.onEntityCollision(this, pos, entity);
				}
			}
		}
	}

	// ---- sounds, particles, events (recorded) ----

	private static <T> void keep(List<T> list, T value) {
		// Only the newest 4096 records of each kind stay, while vanilla plays or sends these
		// instead of storing them.
		if (list.size() >= 4096) list.remove(0);
		list.add(value);
	}

	@Override
	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
	}

	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		keep(sounds, new SoundRecord(except, x, y, z, sound, category, volume, pitch));
	}

	@Override
	public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
		keep(particles, new ParticleRecord(parameters, x, y, z, velocityX, velocityY, velocityZ));
	}

	@Override
	public void method_20290(int eventId, class_2338 pos, int data) {
		keep(events, new EventRecord(eventId, null, pos.method_10062(), data));
	}

	@Override
	public void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) {
		keep(events, new EventRecord(event.comp_349(), entity, pos.method_10062(), 0));
	}

	@Override
	public MinecraftServer method_8503() {
		return null;
	}

	@Override
	public void close() {
		chunks.clear();
		entities.clear();
	}
}
