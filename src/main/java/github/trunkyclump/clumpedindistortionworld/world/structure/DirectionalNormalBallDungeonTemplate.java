/*
 * Loads dungeon templates from classpath files, caches the parsed form per id, and writes the
 * template into the world turned so that its +y axis follows localUp. Local x and z are centred on
 * the anchor, while local y starts at the anchor layer; getBoundingBox and both getWorldPos
 * overloads share this mapping through rotateVector. place() writes only the blocks inside the
 * given chunk box, turning direction properties and water with the template and loading stored
 * data into NormalBallInventoryBlockEntity instances. It then adds directional water beside the
 * template's water. A template that fails to load becomes EMPTY.
 */
package github.trunkyclump.clumpedindistortionworld.world.structure;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.block.entity.NormalBallInventoryBlockEntity;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2680;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_5281;
import net.minecraft.class_7923;

public final class DirectionalNormalBallDungeonTemplate {
	/**
	 * Shared across threads. computeIfAbsent loads each id at most once, and a failed load is
	 * cached as EMPTY, so a missing file is not retried.
	 */
	private static final Map<class_2960, TemplateData> TEMPLATES = new ConcurrentHashMap<>();
	private static final class_2350[] HORIZONTAL_DIRECTIONS = new class_2350[] {
			class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034
	};

	private DirectionalNormalBallDungeonTemplate() {
	}

	/**
	 * Rotations keep the box aligned to the axes, so transforming the eight local corners and
	 * taking the minimum and maximum gives the exact extent, and then one block is added on every
	 * side. Example: size 9x7x9, anchor (0,64,0) and localUp field_11036 give corners -4..4,
	 * 64..70, -4..4 and a box of -5..5, 63..71, -5..5.
	 */
	public static class_3341 getBoundingBox(class_2960 templateId, class_2338 anchor, class_2350 localUp) {
		TemplateData template = getTemplate(templateId);
		int maxLocalX = template.size().method_10263() - 1;
		int maxLocalY = template.size().method_10264() - 1;
		int maxLocalZ = template.size().method_10260() - 1;
		int minX = Integer.MAX_VALUE;
		int minY = Integer.MAX_VALUE;
		int minZ = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int maxY = Integer.MIN_VALUE;
		int maxZ = Integer.MIN_VALUE;

		for (int x : new int[] { 0, maxLocalX }) {
			for (int y : new int[] { 0, maxLocalY }) {
				for (int z : new int[] { 0, maxLocalZ }) {
					class_2338 corner = getWorldPos(template, anchor, localUp, new class_2338(x, y, z));
					minX = Math.min(minX, corner.method_10263());
					minY = Math.min(minY, corner.method_10264());
					minZ = Math.min(minZ, corner.method_10260());
					maxX = Math.max(maxX, corner.method_10263());
					maxY = Math.max(maxY, corner.method_10264());
					maxZ = Math.max(maxZ, corner.method_10260());
				}
			}
		}

		return new class_3341(minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1);
	}

	public static void place(class_5281 world, class_3341 chunkBox, class_2960 templateId, class_2338 anchor,
			class_2350 localUp) {
		TemplateData template = getTemplate(templateId);
		for (TemplateBlock block : template.blocks()) {
			class_2338 worldPos = getWorldPos(template, anchor, localUp, block.localPos());
			// A block outside chunkBox is left for the call made for its own chunk.
			if (!chunkBox.method_14662(worldPos)) {
				continue;
			}

			class_2680 state = rotateState(block.state(), localUp);
			world.method_8652(worldPos, state, 18);
			scheduleWaterTick(world, worldPos, state);
			// Stored data is applied only when the entry had nbt and the placed block entity is a
			// NormalBallInventoryBlockEntity.
			if (block.nbt() != null
					&& world.method_8321(worldPos) instanceof NormalBallInventoryBlockEntity ball) {
				ball.readStructureNbt(block.nbt().method_10553(), world.method_30349());
			}
		}

		// This runs after every block in this chunk has been written, so the method_45474 check
		// next to each water cell sees the template's own blocks.
		for (class_2338 waterPos : template.waterPositions()) {
			placeExteriorWaterfallSources(world, chunkBox, template, anchor, localUp, waterPos);
		}
	}

	/**
	 * For each local horizontal side of a water cell that is not itself template water, this
	 * places fromStructureWater with the direction opposite localUp, but only if the outside
	 * position is in chunkBox and its current state passes method_45474. It then schedules that
	 * block's flow tick. A cell at a corner of the water area can add two blocks.
	 */
	private static void placeExteriorWaterfallSources(class_5281 world, class_3341 chunkBox, TemplateData template,
			class_2338 anchor, class_2350 localUp, class_2338 waterPos) {
		for (class_2350 edge : HORIZONTAL_DIRECTIONS) {
			class_2338 outsideLocalPos = waterPos.method_10093(edge);
			if (template.waterPositions().contains(outsideLocalPos)) {
				continue;
			}

			class_2338 outsidePos = getWorldPos(template, anchor, localUp, outsideLocalPos);
			if (!chunkBox.method_14662(outsidePos) || !world.method_8320(outsidePos).method_45474()) {
				continue;
			}

			class_2680 waterfall = BlockInit.DIRECTIONAL_WATER.fromStructureWater(
					class_2246.field_10382.method_9564(), localUp.method_10153());
			world.method_8652(outsidePos, waterfall, 18);
			BlockInit.DIRECTIONAL_WATER.scheduleFlowTick(world, outsidePos);
		}
	}

	/**
	 * Double version of the local-to-world mapping. The centre still uses integer division, so
	 * with a width of 9 a local x of 4.5 lands 0.5 past the anchor.
	 */
	public static class_243 getWorldPos(class_2960 templateId, class_2338 anchor, class_2350 localUp,
			class_243 localPos) {
		TemplateData template = getTemplate(templateId);
		int centerX = (template.size().method_10263() - 1) / 2;
		int centerZ = (template.size().method_10260() - 1) / 2;
		double x = localPos.field_1352 - centerX;
		double y = localPos.field_1351;
		double z = localPos.field_1350 - centerZ;
		return class_243.method_24954(anchor).method_1019(rotateVector(x, y, z, localUp));
	}

	private static class_2338 getWorldPos(TemplateData template, class_2338 anchor, class_2350 localUp,
			class_2338 localPos) {
		// Integer centring: a width of 8 gives (8-1)/2 = 3, so local x 0..7 maps to -3..4, with
		// the extra column on the positive side.
		int x = localPos.method_10263() - (template.size().method_10263() - 1) / 2;
		// y is not centred: local y 0 sits on the anchor layer, and the template grows along
		// localUp.
		int y = localPos.method_10264();
		int z = localPos.method_10260() - (template.size().method_10260() - 1) / 2;
		return anchor.method_10081(rotateVector(x, y, z, localUp));
	}

	/**
	 * Each case swaps and negates coordinates with determinant +1, so each is a quarter or half
	 * turn with no mirroring, and field_11036 is the identity. The double overload repeats the
	 * same cases, so positions and bounding boxes agree.
	 */
	private static class_2338 rotateVector(int x, int y, int z, class_2350 localUp) {
		return switch (localUp) {
		case field_11036 -> new class_2338(x, y, z);
		case field_11033 -> new class_2338(x, -y, -z);
		case field_11043 -> new class_2338(x, z, -y);
		case field_11035 -> new class_2338(x, -z, y);
		case field_11039 -> new class_2338(-y, x, z);
		case field_11034 -> new class_2338(y, -x, z);
		};
	}

	private static class_243 rotateVector(double x, double y, double z, class_2350 localUp) {
		return switch (localUp) {
		case field_11036 -> new class_243(x, y, z);
		case field_11033 -> new class_243(x, -y, -z);
		case field_11043 -> new class_243(x, z, -y);
		case field_11035 -> new class_243(x, -z, y);
		case field_11039 -> new class_243(-y, x, z);
		case field_11034 -> new class_243(y, -x, z);
		};
	}

	/**
	 * Template water becomes DIRECTIONAL_WATER for the direction opposite localUp. Otherwise, each
	 * direction-valued property is turned by the same rotation, and if the property's method_11898
	 * set does not allow the turned value, the old value stays.
	 */
	private static class_2680 rotateState(class_2680 state, class_2350 localUp) {
		if (state.method_27852(class_2246.field_10382)) {
			return BlockInit.DIRECTIONAL_WATER.fromStructureWater(state, localUp.method_10153());
		}

		class_2680 rotated = state;
		for (class_2769<?> property : state.method_28501()) {
			if (!(property instanceof class_2753 directionProperty)) {
				continue;
			}

			class_2350 direction = state.method_11654(directionProperty);
			class_2350 transformed = rotateDirection(direction, localUp);
			if (directionProperty.method_11898().contains(transformed)) {
				rotated = rotated.method_11657(directionProperty, transformed);
			}
		}
		return rotated;
	}

	private static void scheduleWaterTick(class_5281 world, class_2338 pos, class_2680 state) {
		if (state.method_27852(BlockInit.DIRECTIONAL_WATER)) {
			BlockInit.DIRECTIONAL_WATER.scheduleFlowTick(world, pos);
		} else if (state.method_27852(class_2246.field_10382)) {
			world.method_39281(pos, state.method_26227().method_15772(),
					state.method_26227().method_15772().method_15789(world));
		}
	}

	/**
	 * Turns the direction's unit offsets with rotateVector and searches for the direction with
	 * exactly those offsets; signed swaps keep a unit axis vector a unit axis vector.
	 */
	public static class_2350 rotateDirection(class_2350 direction, class_2350 localUp) {
		class_2338 rotated = rotateVector(direction.method_10148(), direction.method_10164(),
				direction.method_10165(), localUp);
		for (class_2350 candidate : class_2350.values()) {
			if (candidate.method_10148() == rotated.method_10263()
					&& candidate.method_10164() == rotated.method_10264()
					&& candidate.method_10165() == rotated.method_10260()) {
				return candidate;
			}
		}
		throw new IllegalStateException("Invalid rotated direction vector: " + rotated);
	}

	private static TemplateData getTemplate(class_2960 templateId) {
		return TEMPLATES.computeIfAbsent(templateId, DirectionalNormalBallDungeonTemplate::loadTemplate);
	}

	private static TemplateData loadTemplate(class_2960 templateId) {
		// The template is read from /data/<namespace>/structure/<path>.nbt on this class's
		// classpath.
		String templatePath = "/data/" + templateId.method_12836() + "/structure/"
				+ templateId.method_12832() + ".nbt";
		try (InputStream stream = DirectionalNormalBallDungeonTemplate.class.getResourceAsStream(templatePath)) {
			if (stream == null) {
				ClumpedInDistortionWorld.LOGGER.error("Missing structure template {}", templatePath);
				return TemplateData.EMPTY;
			}

			class_2487 root = class_2507.method_10629(stream, class_2505.method_53898());
			class_2499 sizeNbt = root.method_10554("size", 3);
			class_2338 size = new class_2338(sizeNbt.method_10600(0), sizeNbt.method_10600(1),
					sizeNbt.method_10600(2));

			class_2499 paletteNbt = root.method_10554("palette", 10);
			List<class_2680> palette = new ArrayList<>(paletteNbt.size());
			for (int index = 0; index < paletteNbt.size(); index++) {
				palette.add(readBlockState(paletteNbt.method_10602(index)));
			}

			class_2499 blocksNbt = root.method_10554("blocks", 10);
			List<TemplateBlock> blocks = new ArrayList<>(blocksNbt.size());
			for (int index = 0; index < blocksNbt.size(); index++) {
				class_2487 blockNbt = blocksNbt.method_10602(index);
				class_2499 pos = blockNbt.method_10554("pos", 3);
				// Per-block data is optional, and entries without an nbt compound store null.
				class_2487 entityNbt = blockNbt.method_10573("nbt", 10)
						? blockNbt.method_10562("nbt").method_10553()
						: null;
				blocks.add(new TemplateBlock(
						new class_2338(pos.method_10600(0), pos.method_10600(1), pos.method_10600(2)),
						palette.get(blockNbt.method_10550("state")),
						entityNbt));
			}

			// Water cells are collected from the unrotated template states, so the waterfall pass
			// can test neighbours with a set lookup.
			Set<class_2338> waterPositions = new HashSet<>();
			for (TemplateBlock block : blocks) {
				if (block.state().method_27852(class_2246.field_10382)) {
					waterPositions.add(block.localPos());
				}
			}
			return new TemplateData(size, List.copyOf(blocks), Set.copyOf(waterPositions));
		} catch (IOException | RuntimeException exception) {
			ClumpedInDistortionWorld.LOGGER.error("Unable to load structure template {}", templateId, exception);
			return TemplateData.EMPTY;
		}
	}

	/**
	 * Starts from the block's default state and applies each listed property by name. Unknown
	 * property names are skipped, and a value that withProperty cannot parse keeps the previous
	 * value.
	 */
	private static class_2680 readBlockState(class_2487 stateNbt) {
		class_2960 blockId = class_2960.method_60654(stateNbt.method_10558("Name"));
		class_2248 block = class_7923.field_41175.method_10223(blockId);
		class_2680 state = block.method_9564();
		if (!stateNbt.method_10573("Properties", 10)) {
			return state;
		}

		class_2487 properties = stateNbt.method_10562("Properties");
		for (String name : properties.method_10541()) {
			class_2769<?> property = block.method_9595().method_11663(name);
			if (property != null) {
				state = withProperty(state, property, properties.method_10558(name));
			}
		}
		return state;
	}

	private static <T extends Comparable<T>> class_2680 withProperty(class_2680 state, class_2769<T> property,
			String value) {
		return property.method_11900(value).map(parsed -> state.method_11657(property, parsed)).orElse(state);
	}

	private record TemplateData(class_2338 size, List<TemplateBlock> blocks, Set<class_2338> waterPositions) {
		/**
		 * With size zero, getBoundingBox still gives a small box around the anchor, because the
		 * corner values become 0 and -1.
		 */
		private static final TemplateData EMPTY = new TemplateData(class_2338.field_10980, List.of(), Set.of());
	}

	/**
	 * localPos is in unrotated template coordinates, and nbt is null when the file entry had none.
	 */
	private record TemplateBlock(class_2338 localPos, class_2680 state, class_2487 nbt) {
	}
}
