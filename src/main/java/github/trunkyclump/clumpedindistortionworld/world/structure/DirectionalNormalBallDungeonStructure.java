/*
 * Searches one chunk for a place to start the dungeon and, if one exists, returns a stub that
 * holds one DirectionalNormalBallDungeonPiece. A position counts when it is DISTORTED_STONE, its
 * sampled local up is allowed, it is not near a region with another direction, it has the right
 * neighbours, and the rotated template box fits the height limits. Column samples are cached per
 * x,z for the whole search. The winner is chosen by a hash of the seed and the chunk coordinates,
 * so the same seed and chunk pick the same spot.
 */
package github.trunkyclump.clumpedindistortionworld.world.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.worldgen.StructureTypeInit;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalRegionSampler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_4966;
import net.minecraft.class_7151;

public class DirectionalNormalBallDungeonStructure extends class_3195 {
	/**
	 * enable_other_directions defaults to false and local_vertical_offset defaults to 0 when the
	 * data leaves them out.
	 */
	public static final MapCodec<DirectionalNormalBallDungeonStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(
					method_42697(instance),
					class_2960.field_25139.fieldOf("template")
							.forGetter(structure -> structure.templateId),
					Codec.BOOL.optionalFieldOf("enable_other_directions", false)
							.forGetter(structure -> structure.enableOtherDirections),
					Codec.INT.optionalFieldOf("local_vertical_offset", 0)
							.forGetter(structure -> structure.localVerticalOffset))
			.apply(instance, DirectionalNormalBallDungeonStructure::new));

	private static final int HORIZONTAL_RADIUS = 4;
	private static final int VERTICAL_BUILD_MARGIN = 2;

	private final class_2960 templateId;
	private final boolean enableOtherDirections;
	private final int localVerticalOffset;

	public DirectionalNormalBallDungeonStructure(class_3195.class_7302 config, class_2960 templateId,
			boolean enableOtherDirections, int localVerticalOffset) {
		super(config);
		this.templateId = templateId;
		this.enableOtherDirections = enableOtherDirections;
		this.localVerticalOffset = localVerticalOffset;
	}

	@Override
	protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
		class_1923 chunkPos = context.comp_568();
		DirectionalRegionSampler sampler = new DirectionalRegionSampler(context.comp_567());
		Map<Long, class_4966> columns = new HashMap<>();
		List<SurfaceCandidate> candidates = new ArrayList<>();

		class_2338.class_2339 pos = new class_2338.class_2339();
		// Keeps HORIZONTAL_RADIUS blocks clear of each chunk edge; if the chunk's x range is
		// 0..15, x runs from 4 to 11.
		for (int x = chunkPos.method_8326() + HORIZONTAL_RADIUS; x <= chunkPos.method_8327()
				- HORIZONTAL_RADIUS; x++) {
			for (int z = chunkPos.method_8328() + HORIZONTAL_RADIUS; z <= chunkPos.method_8329()
					- HORIZONTAL_RADIUS; z++) {
				// Checks every height from method_31607 up to, but not including, method_31600,
				// which is the same range getState treats as inside the world.
				for (int y = context.comp_569().method_31607(); y < context.comp_569()
						.method_31600(); y++) {
					pos.method_10103(x, y, z);
					if (!getState(context, columns, pos).method_27852(BlockInit.DISTORTED_STONE)) {
						continue;
					}

					DirectionalRegionSampler.Sample sample = sampler.sample(pos);
					class_2350 localUp = sample.localUp();
					if (!enableOtherDirections && localUp != class_2350.field_11036) {
						continue;
					}
					if (sample.isNearDifferentDirection(12.0)) {
						continue;
					}

					// The stone needs a neighbour on its localUp side that passes method_26215 and
					// DISTORTED_STONE on the opposite side; these neighbours can lie outside the
					// scanned area and are read through the same column cache.
					if (getState(context, columns, pos.method_10093(localUp)).method_26215()
							&& getState(context, columns, pos.method_10093(localUp.method_10153()))
									.method_27852(BlockInit.DISTORTED_STONE)) {
						class_2338 supportPos = pos.method_10062();
						if (fitsVertically(context, supportPos, localUp)) {
							candidates.add(new SurfaceCandidate(supportPos, localUp));
						}
					}
				}
			}
		}

		if (candidates.isEmpty()) {
			return Optional.empty();
		}

		// Mixing the seed with the chunk coordinates gives a repeatable index, and floorMod keeps
		// it in range when the long is negative; for example, floorMod(-7, 3) is 2.
		long selection = mix(context.comp_567() ^ chunkPos.field_9181 * 0x9E3779B97F4A7C15L
				^ chunkPos.field_9180 * 0xC2B2AE3D27D4EB4FL);
		SurfaceCandidate selected = candidates.get(Math.floorMod(selection, candidates.size()));
		// The anchor is shifted localVerticalOffset steps along localUp from the stone, the same
		// shift that fitsVertically tested.
		class_2338 anchor = selected.supportPos().method_10079(selected.localUp(), localVerticalOffset);
		return Optional.of(new class_3195.class_7150(anchor,
				collector -> collector.method_35462(new DirectionalNormalBallDungeonPiece(templateId, anchor,
						selected.localUp()))));
	}

	/**
	 * The anchor argument is the stone position, and the offset is applied here so the box checked
	 * is the one the piece will use. Example: if the world spans -64 up to 320 exclusive, the box,
	 * which already includes the one-block margin, must lie within y -62..317.
	 */
	private boolean fitsVertically(class_3195.class_7149 context, class_2338 anchor, class_2350 localUp) {
		class_2338 offsetAnchor = anchor.method_10079(localUp, localVerticalOffset);
		class_3341 box = DirectionalNormalBallDungeonTemplate.getBoundingBox(templateId, offsetAnchor, localUp);
		int minY = context.comp_569().method_31607() + VERTICAL_BUILD_MARGIN;
		int maxY = context.comp_569().method_31600() - 1 - VERTICAL_BUILD_MARGIN;
		return box.method_35416() >= minY && box.method_35419() <= maxY;
	}

	private static class_2680 getState(class_3195.class_7149 context, Map<Long, class_4966> columns, class_2338 pos) {
		// Heights outside the world read as the default state of field_10124 and do not query a
		// column.
		if (pos.method_10264() < context.comp_569().method_31607()
				|| pos.method_10264() >= context.comp_569().method_31600()) {
			return class_2246.field_10124.method_9564();
		}
		long key = class_1923.method_8331(pos.method_10263(), pos.method_10260());
		// Each column is fetched once per x,z key and reused for every height and neighbour lookup
		// in this search.
		class_4966 column = columns.computeIfAbsent(key, ignored -> context.comp_562()
				.method_26261(pos.method_10263(), pos.method_10260(), context.comp_569(), context.comp_564()));
		return column.method_32892(pos.method_10264());
	}

	// SplitMix64 finalizer, spreads the seed bits before picking a candidate
	private static long mix(long value) {
		value = (value ^ (value >>> 30)) * 0xBF58476D1CE4E5B9L;
		value = (value ^ (value >>> 27)) * 0x94D049BB133111EBL;
		return value ^ (value >>> 31);
	}

	public class_7151<?> method_41618() {
		return StructureTypeInit.DIRECTIONAL_NORMAL_BALL_DUNGEON;
	}

	/**
	 * supportPos is the stone block itself, not the block above it.
	 */
	private record SurfaceCandidate(class_2338 supportPos, class_2350 localUp) {
	}
}
