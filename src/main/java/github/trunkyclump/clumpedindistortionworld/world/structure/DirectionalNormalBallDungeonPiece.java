/*
 * A single structure piece that stores a template id, an anchor position and a local up direction,
 * and builds that template one chunk at a time. Its bounding box comes from
 * DirectionalNormalBallDungeonTemplate when it is constructed, and the three fields round-trip
 * through the nbt compound under fixed keys. Each placement call passes the current chunk box to
 * the template placer first and then to CobblemonTrioGuardianCompatibility.trySpawn.
 */
package github.trunkyclump.clumpedindistortionworld.world.structure;

import github.trunkyclump.clumpedindistortionworld.compat.CobblemonTrioGuardianCompatibility;
import github.trunkyclump.clumpedindistortionworld.init.worldgen.StructureTypeInit;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

public class DirectionalNormalBallDungeonPiece extends class_3443 {
	private final class_2960 templateId;
	private final class_2338 anchor;
	private final class_2350 localUp;

	public DirectionalNormalBallDungeonPiece(class_2960 templateId, class_2338 anchor, class_2350 localUp) {
		// The box is the template's rotated extent plus a one-block margin, so it must come from
		// the same id, anchor and localUp that place() later uses.
		super(StructureTypeInit.DIRECTIONAL_NORMAL_BALL_DUNGEON_PIECE, 0,
				DirectionalNormalBallDungeonTemplate.getBoundingBox(templateId, anchor, localUp));
		this.templateId = templateId;
		this.anchor = anchor;
		this.localUp = localUp;
	}

	public DirectionalNormalBallDungeonPiece(class_6625 context, class_2487 nbt) {
		super(StructureTypeInit.DIRECTIONAL_NORMAL_BALL_DUNGEON_PIECE, nbt);
		this.templateId = class_2960.method_60654(nbt.method_10558("Template"));
		this.anchor = new class_2338(nbt.method_10550("AnchorX"), nbt.method_10550("AnchorY"),
				nbt.method_10550("AnchorZ"));
		this.localUp = readDirection(nbt.method_10558("LocalUp"));
	}

	@Override
	protected void method_14943(class_6625 context, class_2487 nbt) {
		nbt.method_10582("Template", this.templateId.toString());
		nbt.method_10569("AnchorX", this.anchor.method_10263());
		nbt.method_10569("AnchorY", this.anchor.method_10264());
		nbt.method_10569("AnchorZ", this.anchor.method_10260());
		nbt.method_10582("LocalUp", this.localUp.method_15434());
	}

	@Override
	public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
			class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
		// place() skips blocks outside chunkBox, so each chunk's call writes only its own share;
		// trySpawn runs after this chunk's blocks are set.
		DirectionalNormalBallDungeonTemplate.place(world, chunkBox, this.templateId, this.anchor, this.localUp);
		CobblemonTrioGuardianCompatibility.trySpawn(world, chunkBox, this.templateId, this.anchor, this.localUp);
	}

	/**
	 * Searches every direction for one whose method_15434 name matches, which is the same text
	 * method_14943 writes; an unknown or null name returns field_11036.
	 */
	private static class_2350 readDirection(String name) {
		for (class_2350 direction : class_2350.values()) {
			if (direction.method_15434().equals(name)) {
				return direction;
			}
		}
		return class_2350.field_11036;
	}
}
