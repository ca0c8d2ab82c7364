// Stand-in for Minecraft's ChunkGenerator (class_2794): a noise (or flat) generator with features and structures.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads generator settings straight from data pack JSON on the class path and fills terrain
 * itself, where the game decodes them through codecs and registries; data packs outside the class
 * path are not seen. Noise terrain uses only final_density, of which only constants and
 * minecraft:noise are read. It also uses default_block, ignoring its Properties, and default_fluid
 * below sea level; surface rules, aquifers and carvers are never applied.
 */
public class class_2794 {
	private static final Logger LOGGER = LoggerFactory.getLogger("ChunkGenerator");
	private static final int STRUCTURE_RANGE = 4;
	private static final List<String> ROUTER_FIELDS = List.of("barrier", "fluid_level_floodedness", "fluid_level_spread", "lava",
			"temperature", "vegetation", "continents", "erosion", "depth", "ridges", "initial_density_without_jaggedness", "final_density",
			"vein_toggle", "vein_ridged", "vein_gap");

	private final long seed;
	private final class_7138 noise;
	private final class_2960 biomeId;
	private final class_2960 defaultBlockId;
	private final class_2960 defaultFluidId;
	private final int minY;
	private final int height;
	private final int seaLevel;
	private final List<class_2960> layers;
	private final Density finalDensity;
	private class_2680 defaultBlock;
	private class_2680 defaultFluid;
	private List<List<class_6796>> features;
	private List<StructureSet> structureSets;
	private final Map<class_2960, Optional<class_3195>> structures = new HashMap<>();
	private final Map<String, Optional<class_3449>> starts = new HashMap<>();
	private final Set<Long> pending = ConcurrentHashMap.newKeySet();
	private int decorating;
	private Thread owner;

	// layers (bottom up, one id per block) makes a flat generator; otherwise defaultBlock fills minY/height where finalDensity > 0.
	private class_2794(long seed, class_2960 biomeId, class_2960 defaultBlock, class_2960 defaultFluid, int minY, int height, int seaLevel, List<class_2960> layers, Density finalDensity) {
		this.seed = seed;
		this.noise = new class_7138(seed);
		this.biomeId = biomeId;
		this.defaultBlockId = defaultBlock;
		this.defaultFluidId = defaultFluid;
		this.minY = minY;
		this.height = height;
		this.seaLevel = seaLevel;
		this.layers = layers;
		this.finalDensity = finalDensity;
	}

	// Reads a dimension's "generator" (minecraft:noise with a fixed biome source, or minecraft:flat).
	public static class_2794 fromJson(JsonObject json, long seed) {
		JsonObject generator = json.has("generator") ? json.getAsJsonObject("generator") : json;
		JsonObject source = generator.has("biome_source") ? generator.getAsJsonObject("biome_source") : new JsonObject();
		// A fixed biome source without a biome falls back to plains here, and a biome source of
		// any other type is still read as one biome, while the game picks biomes by position for
		// multi-noise sources.
		class_2960 biome = class_2960.method_60654(source.has("biome") ? source.get("biome").getAsString() : "minecraft:plains");
		JsonElement settingsRef = generator.get("settings");
		if (generator.get("type").getAsString().endsWith("flat")) {
			JsonObject settings = settingsRef.getAsJsonObject();
			List<class_2960> layers = new ArrayList<>();
			for (JsonElement layer : settings.getAsJsonArray("layers")) {
				for (int i = 0; i < layer.getAsJsonObject().get("height").getAsInt(); i++) {
					layers.add(class_2960.method_60654(layer.getAsJsonObject().get("block").getAsString()));
				}
			}
			if (settings.has("biome")) biome = class_2960.method_60654(settings.get("biome").getAsString());
			return new class_2794(seed, biome, null, null, 0, 0, 0, layers, null);
		}
		JsonObject settings = settingsRef == null ? null : settingsRef.isJsonObject() ? settingsRef.getAsJsonObject()
				: readData(class_2960.method_60654(settingsRef.getAsString()), "worldgen/noise_settings");
		if (settings == null) settings = new JsonObject();
		JsonObject noise = settings.has("noise") ? settings.getAsJsonObject("noise") : new JsonObject();
		// min_y, height and sea_level fall back to defaults here, where the game's codec requires
		// each of them.
		int minY = noise.has("min_y") ? noise.get("min_y").getAsInt() : 0;
		// As the game's codec: every router field is required; only final_density shapes the terrain here.
		JsonObject router = settings.getAsJsonObject("noise_router");
		Density finalDensity = null;
		for (String field : ROUTER_FIELDS) {
			if (router == null || !router.has(field)) throw new IllegalArgumentException("Noise settings " + settingsRef + ": noise_router lacks " + field);
			Density density = density(router.get(field));
			if (field.equals("final_density")) finalDensity = density;
		}
		return new class_2794(seed, biome, blockId(settings, "default_block", "minecraft:stone"), blockId(settings, "default_fluid", "minecraft:air"),
				minY, noise.has("height") ? noise.get("height").getAsInt() : 128,
				settings.has("sea_level") ? settings.get("sea_level").getAsInt() : minY, null, finalDensity);
	}

	// A density function of the forms read here: a constant, or minecraft:noise (the noise's octaves of the value noise).
	private static Density density(JsonElement json) {
		if (json.isJsonPrimitive()) {
			double value = json.getAsDouble();
			return (noise, x, y, z) -> value;
		}
		JsonObject function = json.getAsJsonObject();
		if (!function.get("type").getAsString().equals("minecraft:noise")) throw new IllegalArgumentException("Density function not read by the stand-in: " + function);
		JsonObject parameters = readData(class_2960.method_60654(function.get("noise").getAsString()), "worldgen/noise");
		if (parameters == null) throw new IllegalArgumentException("Unknown noise " + function.get("noise"));
		int firstOctave = parameters.get("firstOctave").getAsInt();
		double[] amplitudes = parameters.getAsJsonArray("amplitudes").asList().stream().mapToDouble(JsonElement::getAsDouble).toArray();
		double[] frequencies = new double[amplitudes.length];
		for (int i = 0; i < amplitudes.length; i++) frequencies[i] = Math.scalb(1.0, firstOctave + i);
		double xzScale = function.has("xz_scale") ? function.get("xz_scale").getAsDouble() : 1.0;
		double yScale = function.has("y_scale") ? function.get("y_scale").getAsDouble() : 1.0;
		return (noise, x, y, z) -> {
			double value = 0;
			for (int i = 0; i < amplitudes.length; i++) {
				value += amplitudes[i] * noise.sample(x * xzScale * frequencies[i] + i * 500, y * yScale * frequencies[i], z * xzScale * frequencies[i] + i * 500);
			}
			return value;
		};
	}

	private interface Density {
		double at(class_7138 noise, double x, double y, double z);
	}

	private static class_2960 blockId(JsonObject settings, String key, String fallback) {
		// Only the block's Name is read: a Properties entry is ignored, so the default state is
		// used, while the game decodes the full block state.
		return class_2960.method_60654(settings.has(key) ? settings.getAsJsonObject(key).get("Name").getAsString() : fallback);
	}

	public class_2960 getBiomeId() { return biomeId; }

	// Shared contract: the world calls this once for a new chunk. Terrain, then the biome's placed features and the
	// structures step by step. A chunk first reached while another one is decorated only gets its terrain and stays
	// pending; its features follow when the world reaches it again (finishChunk), as a proto chunk becomes full.
	public void generateChunk(class_3218 world, class_1923 pos) {
		if (owner == null) owner = Thread.currentThread();
		fillTerrain(world, pos);
		if (decorating > 0) {
			pending.add(class_1923.method_8331(pos.field_9181, pos.field_9180));
		} else {
			decorate(world, pos);
		}
	}

	public boolean isPending(class_1923 pos) {
		return !pending.isEmpty() && pending.contains(class_1923.method_8331(pos.field_9181, pos.field_9180));
	}

	// Decorates a pending chunk reached from the generating thread outside any decoration; true if it did.
	public boolean finishChunk(class_3218 world, class_1923 pos) {
		if (decorating > 0 || Thread.currentThread() != owner || !pending.remove(class_1923.method_8331(pos.field_9181, pos.field_9180))) return false;
		decorate(world, pos);
		return true;
	}

	private void fillTerrain(class_3218 world, class_1923 pos) {
		int bottom = layers != null ? world.method_31607() : minY;
		int top = layers != null ? bottom + layers.size() : minY + height;
		for (int x = pos.method_8326(); x <= pos.method_8327(); x++) {
			for (int z = pos.method_8328(); z <= pos.method_8329(); z++) {
				for (int y = bottom; y < top; y++) {
					class_2680 state = layers != null ? block(layers.get(y - bottom)) : stateAt(noise, x, y, z);
					if (!state.method_26215()) world.method_8652(new class_2338(x, y, z), state, 16);
				}
			}
		}
	}

	private class_2680 stateAt(class_7138 noiseConfig, int x, int y, int z) {
		if (defaultBlock == null) {
			defaultBlock = block(defaultBlockId);
			defaultFluid = block(defaultFluidId);
		}
		if (y >= minY && y < minY + height && finalDensity.at(noiseConfig, x, y, z) > 0) return defaultBlock;
		return y < seaLevel ? defaultFluid : class_2246.field_10124.method_9564();
	}

	private static class_2680 block(class_2960 id) {
		class_2248 block = class_7923.field_41175.method_10223(id);
		return (block == null ? class_2246.field_10124 : block).method_9564();
	}

	public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
		int bottom = world.method_31607();
		class_2680[] states = new class_2680[world.method_31600() - bottom];
		for (int i = 0; i < states.length; i++) {
			int y = bottom + i;
			states[i] = layers != null ? (i < layers.size() ? block(layers.get(i)) : class_2246.field_10124.method_9564()) : stateAt(noiseConfig, x, y, z);
		}
		return new class_4966(bottom, states);
	}

	private void decorate(class_3218 world, class_1923 pos) {
		decorating++;
		try {
			List<List<class_6796>> steps = features();
			class_3341 chunkBox = chunkBox(world, pos);
			class_2338 origin = new class_2338(pos.method_8326(), world.method_31607(), pos.method_8328());
			// Feature and structure seeds are mixed from the world seed and the chunk position
			// here, not by the game's population and decorator seeding, so placements differ from
			// the game's for the same seed.
			long chunkSeed = seed ^ class_1923.method_8331(pos.field_9181, pos.field_9180) * 0x9E3779B97F4A7C15L;
			List<class_3449> nearby = startsNear(world, pos);
			for (int step = 0; step < class_2893.STEP_NAMES.size(); step++) {
				for (class_3449 start : nearby) {
					if (class_2893.STEP_NAMES.indexOf(start.getStructure().getConfig().step()) == step) {
						start.place(world, new class_5138(world), this, class_5819.method_43049(chunkSeed + step * 1000L + 999), chunkBox, pos);
					}
				}
				List<class_6796> placed = step < steps.size() ? steps.get(step) : List.of();
				for (int i = 0; i < placed.size(); i++) {
					placed.get(i).generate(world, this, class_5819.method_43049(chunkSeed + step * 1000L + i), origin);
				}
			}
		} finally {
			decorating--;
		}
	}

	private static class_3341 chunkBox(class_5539 world, class_1923 pos) {
		return new class_3341(pos.method_8326(), world.method_31607(), pos.method_8328(), pos.method_8327(), world.method_31600() - 1, pos.method_8329());
	}

	// Like /place structure: builds the structure as if it started in the given chunk, writing every chunk it reaches.
	public boolean placeStructure(class_3218 world, class_2960 structureId, class_1923 pos) {
		Optional<class_3449> start = structure(structureId).flatMap(structure -> structure.createStart(context(world, pos)));
		if (start.isEmpty()) return false;
		class_3341 box = start.get().getBoundingBox();
		for (int cx = box.method_35415() >> 4; cx <= box.method_35418() >> 4; cx++) {
			for (int cz = box.method_35417() >> 4; cz <= box.method_35420() >> 4; cz++) {
				class_1923 chunk = new class_1923(cx, cz);
				world.method_8320(new class_2338(chunk.method_8326(), world.method_31607(), chunk.method_8328()));
				start.get().place(world, new class_5138(world), this, class_5819.method_43049(seed ^ class_1923.method_8331(cx, cz)), chunkBox(world, chunk), chunk);
			}
		}
		return true;
	}

	private class_3195.class_7149 context(class_5539 world, class_1923 pos) {
		return new class_3195.class_7149(this, noise, seed, pos, world);
	}

	private List<class_3449> startsNear(class_5539 world, class_1923 pos) {
		List<class_3449> found = new ArrayList<>();
		class_3341 chunkBox = chunkBox(world, pos);
		List<StructureSet> sets = structureSets();
		for (int s = 0; s < sets.size(); s++) {
			StructureSet set = sets.get(s);
			// Starts are looked for only within 4 chunks, a smaller reach than the game's
			// structure references.
			for (int cx = pos.field_9181 - STRUCTURE_RANGE; cx <= pos.field_9181 + STRUCTURE_RANGE; cx++) {
				for (int cz = pos.field_9180 - STRUCTURE_RANGE; cz <= pos.field_9180 + STRUCTURE_RANGE; cz++) {
					if (!set.isStart(seed, cx, cz)) continue;
					class_1923 startPos = new class_1923(cx, cz);
					starts.computeIfAbsent(s + "/" + cx + "/" + cz, key -> set.pick(seed, startPos).flatMap(this::structure)
							.filter(structure -> matchesBiome(structure.getConfig().biomes()))
							.flatMap(structure -> structure.createStart(context(world, startPos))))
							.filter(start -> class_3449.intersects(start.getBoundingBox(), chunkBox))
							.ifPresent(found::add);
				}
			}
		}
		return found;
	}

	private boolean matchesBiome(String biomes) {
		// Any biome tag is accepted without being resolved, and a plain id must equal the
		// generator's single biome; the game checks the structure's biomes against the biome at
		// the start.
		return biomes.startsWith("#") || class_2960.method_60654(biomes).equals(biomeId);
	}

	private Optional<class_3195> structure(class_2960 id) {
		return structures.computeIfAbsent(id, key -> {
			JsonObject json = readData(key, "worldgen/structure");
			if (json == null) return Optional.empty();
			class_7151<?> type = class_7923.field_41147.method_10223(class_2960.method_60654(json.get("type").getAsString()));
			if (type == null) {
				LOGGER.warn("Unknown structure type in {}", key);
				return Optional.empty();
			}
			try {
				return Optional.of((class_3195) type.codec().decode(json));
			} catch (RuntimeException e) {
				LOGGER.warn("Cannot read structure {}", key, e);
				return Optional.empty();
			}
		});
	}

	private List<List<class_6796>> features() {
		if (features == null) {
			class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, biomeId);
			JsonObject json = readData(biomeId, "worldgen/biome");
			List<List<class_5321<class_6796>>> keys = new ArrayList<>();
			if (json != null) class_1959.fromJson(json).getGenerationSettings().features().forEach(step -> keys.add(new ArrayList<>(step)));
			else if (defaultBlockId != null) LOGGER.warn("No biome data for {}: chunks get terrain only", biomeId);
			for (BiomeModifications.FeatureAddition addition : BiomeModifications.additionsFor(key)) {
				while (keys.size() <= addition.step().getIndex()) keys.add(new ArrayList<>());
				keys.get(addition.step().getIndex()).add(addition.feature());
			}
			List<List<class_6796>> loaded = new ArrayList<>();
			for (List<class_5321<class_6796>> step : keys) {
				List<class_6796> placed = new ArrayList<>();
				for (class_5321<class_6796> feature : step) {
					JsonObject data = readData(feature.method_29177(), "worldgen/placed_feature");
					if (data == null) LOGGER.warn("Missing placed feature {}", feature.method_29177());
					else placed.add(class_6796.fromJson(data));
				}
				loaded.add(placed);
			}
			features = loaded;
		}
		return features;
	}

	private List<StructureSet> structureSets() {
		if (structureSets == null) {
			List<StructureSet> sets = new ArrayList<>();
			for (class_2960 id : listData("worldgen/structure_set")) {
				JsonObject json = readData(id, "worldgen/structure_set");
				JsonObject placement = json.getAsJsonObject("placement");
				// Sets with other placements, such as the game's concentric rings, are skipped, so
				// their structures never start here.
				if (!placement.get("type").getAsString().endsWith("random_spread")) continue;
				List<class_2960> ids = new ArrayList<>();
				List<Integer> weights = new ArrayList<>();
				for (JsonElement entry : json.getAsJsonArray("structures")) {
					ids.add(class_2960.method_60654(entry.getAsJsonObject().get("structure").getAsString()));
					weights.add(entry.getAsJsonObject().has("weight") ? entry.getAsJsonObject().get("weight").getAsInt() : 1);
				}
				sets.add(new StructureSet(ids, weights, placement.get("spacing").getAsInt(), placement.get("separation").getAsInt(),
						placement.get("salt").getAsInt(), placement.has("frequency") ? placement.get("frequency").getAsFloat() : 1.0f));
			}
			structureSets = sets;
		}
		return structureSets;
	}

	// A structure set with random spread placement: one start per spacing x spacing region of chunks.
	private record StructureSet(List<class_2960> structures, List<Integer> weights, int spacing, int separation, int salt, float frequency) {
		boolean isStart(long seed, int cx, int cz) {
			int regionX = Math.floorDiv(cx, spacing), regionZ = Math.floorDiv(cz, spacing);
			Random random = new Random(regionX * 341873128712L + regionZ * 132897987541L + seed + salt);
			// Offsets are always linear; the game also supports a triangular spread_type, which is
			// not read here, as are exclusion_zone and locate_offset.
			int range = spacing - separation;
			if (regionX * spacing + random.nextInt(range) != cx || regionZ * spacing + random.nextInt(range) != cz) return false;
			// Frequency is tested with a seed mix of its own instead of the game's frequency
			// reduction methods.
			return frequency >= 1.0f || new Random(seed ^ salt ^ cx * 0x5DEECE66DL ^ cz * 0x9E3779B97F4A7C15L).nextFloat() < frequency;
		}

		Optional<class_2960> pick(long seed, class_1923 pos) {
			int total = weights.stream().mapToInt(Integer::intValue).sum();
			if (total <= 0) return Optional.empty();
			int roll = new Random(seed ^ salt ^ class_1923.method_8331(pos.field_9181, pos.field_9180)).nextInt(total);
			for (int i = 0; i < structures.size(); i++) {
				if ((roll -= weights.get(i)) < 0) return Optional.of(structures.get(i));
			}
			return Optional.empty();
		}
	}

	// Data pack file data/<namespace>/<folder>/<path>.json from the class path, or null.
	public static JsonObject readData(class_2960 id, String folder) {
		String path = "data/" + id.method_12836() + "/" + folder + "/" + id.method_12832() + ".json";
		try (InputStream stream = class_2794.class.getClassLoader().getResourceAsStream(path)) {
			return stream == null ? null : JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + path, e);
		}
	}

	// Ids of the data pack files data/*/<folder>/**.json on the class path (directories and jars).
	public static List<class_2960> listData(String folder) {
		Set<class_2960> ids = new HashSet<>();
		try {
			Enumeration<URL> roots = class_2794.class.getClassLoader().getResources("data");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				if (root.getProtocol().equals("jar")) {
					try (JarFile jar = new JarFile(Path.of(((JarURLConnection) root.openConnection()).getJarFileURL().toURI()).toFile())) {
						jar.stream().forEach(entry -> addId(ids, entry.getName(), folder));
					}
				} else if (root.getProtocol().equals("file")) {
					Path dir = Path.of(root.toURI()).getParent();
					try (Stream<Path> files = Files.walk(dir.resolve("data"))) {
						files.forEach(file -> addId(ids, dir.relativize(file).toString().replace('\\', '/'), folder));
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot list data/*/" + folder, e);
		}
		return ids.stream().sorted(java.util.Comparator.comparing(class_2960::toString)).toList();
	}

	private static void addId(Set<class_2960> ids, String name, String folder) {
		String[] parts = name.split("/", 3);
		String prefix = folder + "/";
		if (parts.length == 3 && parts[0].equals("data") && parts[2].startsWith(prefix) && name.endsWith(".json")) {
			ids.add(class_2960.method_60655(parts[1], parts[2].substring(prefix.length(), parts[2].length() - 5)));
		}
	}
}
