// Stand-in for Minecraft's Block (class_2248): state manager, default state, placement, names, drops and plain helpers.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2248 extends class_4970 implements class_1935 {
	protected final class_2689<class_2248, class_2680> field_10647;
	private class_2680 defaultState;
	private String translationKey;

	public class_2248(class_4970.class_2251 settings) {
		super(settings);
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
		method_9515(builder);
		field_10647 = builder.build(class_2680::new);
		defaultState = field_10647.method_11664();
	}

	@Override
	protected MapCodec<? extends class_2248> method_53969() {
		return method_54094(class_2248::new);
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
	}

	public class_2689<class_2248, class_2680> method_9595() {
		return field_10647;
	}

	public final class_2680 method_9564() {
		return defaultState;
	}

	protected final void method_9590(class_2680 state) {
		defaultState = state;
	}

	public class_2680 method_9605(class_1750 context) {
		return method_9564();
	}

	public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return class_259.cuboid(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
	}

	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
	}

	public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
	}

	public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
		entity.method_5747(fallDistance, 1.0F, world.method_48963().fall());
	}

	public float method_9499() {
		return slipperiness;
	}

	public String method_9539() {
		if (translationKey != null) return translationKey;
		class_2960 id = class_7923.field_41175.method_10221(this);
		String key = "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
		if (class_7923.field_41175.method_10223(id) == this) translationKey = key;
		return key;
	}

	public class_5250 method_9518() {
		return class_2561.method_43471(method_9539());
	}

	@Override
	public class_1792 method_8389() {
		// Gives the item registered under this block's id, or null, unlike Minecraft, which maps a
		// block to its block item or else to air.
		return class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(this));
	}

	static boolean isInTag(class_2248 block, class_6862<class_2248> tag) {
		return class_7923.field_41175.method_47983(block).method_40220(tag);
	}

	public static void dropStack(class_1937 world, class_2338 pos, class_1799 stack) {
		// Spawns the item at the exact centre, with no random offset or tile-drop game-rule check,
		// unlike Minecraft.
		if (world.field_9236 || stack.method_7960()) return;
		class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
		world.method_8649(item);
	}

	public void dropStacks(class_2680 state, class_1937 world, class_2338 pos) {
		for (class_1799 stack : getDroppedStacks(state, world.method_8409())) dropStack(world, pos, stack);
	}

	// The block's loot table (data/NS/loot_table/blocks/PATH.json on the class path) evaluated plainly; without one, the block's item.
	public List<class_1799> getDroppedStacks(class_2680 state, class_5819 random) {
		List<class_1799> out = new ArrayList<>();
		class_2960 id = class_7923.field_41175.method_10221(this);
		JsonObject table = LOOT_TABLES.computeIfAbsent(id, k -> readLootTable(k)).orElse(null);
		// Minecraft drops nothing for a block without a table.
		if (table == null) {
			class_1792 item = method_8389();
			if (item != null) out.add(new class_1799(item));
			return out;
		}
		if (!table.has("pools")) return out;
		for (JsonElement poolElement : table.getAsJsonArray("pools")) {
			JsonObject pool = poolElement.getAsJsonObject();
			if (!lootConditions(pool, state, random)) continue;
			int rolls = (int) lootNumber(pool.get("rolls"), random);
			for (int r = 0; r < rolls; r++) {
				List<JsonObject> eligible = new ArrayList<>();
				int totalWeight = 0;
				for (JsonElement e : pool.getAsJsonArray("entries")) {
					if (lootConditions(e.getAsJsonObject(), state, random)) {
						eligible.add(e.getAsJsonObject());
						totalWeight += e.getAsJsonObject().has("weight") ? e.getAsJsonObject().get("weight").getAsInt() : 1;
					}
				}
				int pick = totalWeight > 0 ? random.method_43048(totalWeight) : 0;
				for (JsonObject entry : eligible) {
					pick -= entry.has("weight") ? entry.get("weight").getAsInt() : 1;
					if (pick < 0) {
						lootEntry(entry, state, random, out);
						break;
					}
				}
			}
		}
		return out;
	}

	private static final Map<class_2960, Optional<JsonObject>> LOOT_TABLES = new HashMap<>();

	private static Optional<JsonObject> readLootTable(class_2960 id) {
		try (var in = Thread.currentThread().getContextClassLoader().getResourceAsStream("data/" + id.method_12836() + "/loot_table/blocks/" + id.method_12832() + ".json")) {
			return in == null ? Optional.empty() : Optional.of(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void lootEntry(JsonObject entry, class_2680 state, class_5819 random, List<class_1799> out) {
		String type = entry.get("type").getAsString().replace("minecraft:", "");
		if (type.equals("item")) {
			class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(entry.get("name").getAsString())));
			// Only set_count is applied here. Minecraft also applies every other loot function.
			if (entry.has("functions")) {
				for (JsonElement f : entry.getAsJsonArray("functions")) {
					JsonObject fn = f.getAsJsonObject();
					if (fn.get("function").getAsString().endsWith("set_count") && lootConditions(fn, state, random)) {
						int count = (int) lootNumber(fn.get("count"), random);
						stack.method_7939(fn.has("add") && fn.get("add").getAsBoolean() ? stack.method_7947() + count : count);
					}
				}
			}
			if (!stack.method_7960()) out.add(stack);
		} else if (entry.has("children")) {
			for (JsonElement c : entry.getAsJsonArray("children")) {
				JsonObject child = c.getAsJsonObject();
				// Failing children are skipped and later ones still run, so a sequence doesn't
				// stop at its first failure as it does in Minecraft.
				if (!lootConditions(child, state, random)) continue;
				lootEntry(child, state, random, out);
				if (type.equals("alternatives")) break;
			}
		}
	}

	private boolean lootConditions(JsonObject holder, class_2680 state, class_5819 random) {
		if (!holder.has("conditions")) return true;
		for (JsonElement c : holder.getAsJsonArray("conditions")) if (!lootCondition(c.getAsJsonObject(), state, random)) return false;
		return true;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private boolean lootCondition(JsonObject c, class_2680 state, class_5819 random) {
		switch (c.get("condition").getAsString().replace("minecraft:", "")) {
			case "block_state_property":
				if (c.has("block") && !c.get("block").getAsString().equals(class_7923.field_41175.method_10221(this).toString())) return false;
				if (!c.has("properties")) return true;
				for (var e : c.getAsJsonObject("properties").entrySet()) {
					class_2769 property = field_10647.method_11663(e.getKey());
					if (property == null || !property.method_11901(state.method_11654(property)).equals(e.getValue().getAsString())) return false;
				}
				return true;
			case "random_chance":
				return random.method_43057() < (float) lootNumber(c.get("chance"), random);
			// No tool is known here, so bonus chances take their unenchanted values and match_tool
			// always fails, unlike Minecraft, which reads the breaking tool.
			case "random_chance_with_enchanted_bonus":
				return random.method_43057() < c.get("unenchanted_chance").getAsFloat();
			case "table_bonus":
				return random.method_43057() < c.getAsJsonArray("chances").get(0).getAsFloat();
			case "inverted":
				return !lootCondition(c.getAsJsonObject("term"), state, random);
			case "any_of":
				for (JsonElement t : c.getAsJsonArray("terms")) if (lootCondition(t.getAsJsonObject(), state, random)) return true;
				return false;
			case "all_of":
				for (JsonElement t : c.getAsJsonArray("terms")) if (!lootCondition(t.getAsJsonObject(), state, random)) return false;
				return true;
			case "match_tool":
				return false;
			// Condition types not listed pass instead of being tested.
			default:
				return true;
		}
	}

	private static double lootNumber(JsonElement e, class_5819 random) {
		if (e == null) return 1;
		if (e.isJsonPrimitive()) return e.getAsDouble();
		JsonObject o = e.getAsJsonObject();
		String type = o.has("type") ? o.get("type").getAsString().replace("minecraft:", "") : "uniform";
		return switch (type) {
			case "constant" -> o.get("value").getAsDouble();
			case "binomial" -> {
				int n = (int) lootNumber(o.get("n"), random), k = 0;
				double p = lootNumber(o.get("p"), random);
				for (int i = 0; i < n; i++) if (random.method_43058() < p) k++;
				yield k;
			}
			default -> {
				// Truncating this draw never reaches max: min 1, max 3 gives 1 or 2, where
				// Minecraft's integer draw can give 3.
				double min = lootNumber(o.get("min"), random), max = lootNumber(o.get("max"), random);
				yield min + random.method_43058() * (max - min);
			}
		};
	}

	@Override
	public String toString() {
		class_2960 id = class_7923.field_41175.method_10221(this);
		return "Block{" + id + "}";
	}
}
