// Stand-in for Minecraft's AbstractBlock (class_4970): block behaviour defaults, its Settings and the AbstractBlockState.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.Function;

public abstract class class_4970 {
	protected final class_2251 settings;
	protected final boolean collidable;
	protected final boolean randomTicks;
	protected final float slipperiness;

	public class_4970(class_2251 settings) {
		this.settings = settings;
		this.collidable = settings.collidable;
		this.randomTicks = settings.randomTicks;
		this.slipperiness = settings.slipperiness;
	}

	protected abstract MapCodec<? extends class_2248> method_53969();

	protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
		// Decoding ignores its input and builds the block from fresh default settings, and
		// encoding writes nothing, while Minecraft's codec reads and writes a settings field.
		return MapCodec.of(json -> factory.apply(class_2251.method_9637()), (block, json) -> {
		});
	}

	public abstract class_1792 method_8389();

	public class_3620 method_26403() {
		return settings.mapColorProvider != null ? settings.mapColorProvider.apply(((class_2248) this).method_9564()) : settings.mapColor;
	}

	protected boolean method_9616(class_2680 state, class_1750 context) {
		return settings.replaceable && (context.method_8041().method_7960() || !context.method_8041().method_31574(method_8389()));
	}

	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		return state;
	}

	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
	}

	protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
	}

	protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		if (this instanceof class_2343 && !state.method_27852(newState.method_26204())) world.removeBlockEntity(pos);
	}

	protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
		return true;
	}

	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Gives an empty shape when the settings mark air; in Minecraft this base method always
		// gives a full cube and the air block overrides it.
		return settings.air ? class_259.method_1073() : class_259.method_1077();
	}

	protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return collidable ? state.getOutlineShape(world, pos, context) : class_259.method_1073();
	}

	protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
		return state.getOutlineShape(world, pos, class_3726.absent());
	}

	protected boolean method_37403(class_2680 state, class_1922 world, class_2338 pos) {
		return class_259.isFullCube(state.getCollisionShape(world, pos, class_3726.absent()));
	}

	protected float method_32913() {
		return 0.25F;
	}

	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state;
	}

	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state;
	}

	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
	}

	protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
	}

	protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
	}

	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		return class_1269.field_5811;
	}

	protected void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {
	}

	protected boolean method_9516(class_2680 state, class_10 type) {
		// Ignores the navigation type; in Minecraft the water type checks for water fluid instead,
		// and the full-cube test gets an empty block view rather than null.
		return !state.isFullCube(null, class_2338.field_10980);
	}

	protected class_2464 getRenderType(class_2680 state) {
		return class_2464.MODEL;
	}

	protected class_3610 getFluidState(class_2680 state) {
		return class_3612.EMPTY.getDefaultState();
	}

	protected int getWeakRedstonePower(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		return 0;
	}

	protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		return 0;
	}

	public interface class_4973 {
		boolean test(class_2680 state, class_1922 world, class_2338 pos);
	}

	public interface class_4972<A> {
		boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
	}

	public static class class_2251 {
		class_3620 mapColor = class_3620.CLEAR;
		Function<class_2680, class_3620> mapColorProvider;
		boolean collidable = true;
		class_2498 soundGroup;
		float resistance;
		float hardness;
		boolean toolRequired;
		boolean randomTicks;
		float slipperiness = 0.6F;
		boolean opaque = true;
		boolean air;
		boolean burnable;
		boolean replaceable;
		boolean forceSolid;
		class_3619 pistonBehavior = class_3619.NORMAL;
		class_2766 instrument = class_2766.HARP;
		/**
		 * Minecraft's default also requires a luminance below 14; this stub checks only for a
		 * solid full top face.
		 */
		class_4972<class_1299<?>> allowsSpawning = (state, world, pos, type) -> state.method_26206(world, pos, class_2350.field_11036);
		class_4973 solidBlock = (state, world, pos) -> state.isFullCube(world, pos);
		/**
		 * Minecraft's default for suffocation, which vision blocking shares, also requires the
		 * state to block movement; this stub checks only for a full cube.
		 */
		class_4973 suffocates = (state, world, pos) -> state.isFullCube(world, pos);
		class_4973 blockVision = (state, world, pos) -> state.isFullCube(world, pos);

		private class_2251() {
		}

		public static class_2251 method_9637() {
			return new class_2251();
		}

		public static class_2251 method_9630(class_4970 block) {
			class_2251 s = new class_2251(), o = block.settings;
			s.mapColor = o.mapColor;
			s.mapColorProvider = o.mapColorProvider;
			s.collidable = o.collidable;
			s.soundGroup = o.soundGroup;
			s.resistance = o.resistance;
			s.hardness = o.hardness;
			s.toolRequired = o.toolRequired;
			s.randomTicks = o.randomTicks;
			s.slipperiness = o.slipperiness;
			s.opaque = o.opaque;
			s.air = o.air;
			s.burnable = o.burnable;
			s.replaceable = o.replaceable;
			s.forceSolid = o.forceSolid;
			s.pistonBehavior = o.pistonBehavior;
			s.instrument = o.instrument;
			s.allowsSpawning = o.allowsSpawning;
			s.solidBlock = o.solidBlock;
			s.suffocates = o.suffocates;
			s.blockVision = o.blockVision;
			return s;
		}

		public class_2251 method_31710(class_3620 color) {
			mapColor = color;
			return this;
		}

		public class_2251 method_51520(Function<class_2680, class_3620> provider) {
			mapColorProvider = provider;
			return this;
		}

		public class_2251 method_9634() {
			collidable = false;
			opaque = false;
			return this;
		}

		public class_2251 method_22488() {
			opaque = false;
			return this;
		}

		public class_2251 method_9626(class_2498 group) {
			soundGroup = group;
			return this;
		}

		public class_2251 method_9629(float hardness, float resistance) {
			this.hardness = hardness;
			this.resistance = Math.max(0.0F, resistance);
			return this;
		}

		public class_2251 method_9618() {
			return method_9632(0.0F);
		}

		public class_2251 method_9632(float strength) {
			return method_9629(strength, strength);
		}

		public class_2251 method_9640() {
			randomTicks = true;
			return this;
		}

		public class_2251 method_29292() {
			toolRequired = true;
			return this;
		}

		public class_2251 method_50013() {
			burnable = true;
			return this;
		}

		public class_2251 method_50012(class_3619 behavior) {
			pistonBehavior = behavior;
			return this;
		}

		public class_2251 method_51368(class_2766 instrument) {
			this.instrument = instrument;
			return this;
		}

		public class_2251 method_51369() {
			forceSolid = true;
			return this;
		}

		public class_2251 method_26235(class_4972<class_1299<?>> predicate) {
			allowsSpawning = predicate;
			return this;
		}

		public class_2251 method_26236(class_4973 predicate) {
			solidBlock = predicate;
			return this;
		}

		public class_2251 method_26243(class_4973 predicate) {
			suffocates = predicate;
			return this;
		}

		public class_2251 method_26245(class_4973 predicate) {
			blockVision = predicate;
			return this;
		}

		public class_2251 air() {
			air = true;
			return this;
		}

		public class_2251 replaceable() {
			replaceable = true;
			return this;
		}

	}

	public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
		protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
			super(block, entries);
		}

		protected abstract class_2680 asBlockState();

		public class_2248 method_26204() {
			return owner;
		}

		public boolean method_27852(class_2248 block) {
			return owner == block;
		}

		public boolean method_26215() {
			return owner.settings.air;
		}

		public boolean method_45474() {
			return owner.settings.replaceable;
		}

		public boolean method_26164(class_6862<class_2248> tag) {
			return class_2248.isInTag(owner, tag);
		}

		public boolean method_26166(class_1750 context) {
			return owner.method_9616(asBlockState(), context);
		}

		public boolean method_26184(class_4538 world, class_2338 pos) {
			return owner.method_9558(asBlockState(), world, pos);
		}

		public class_2680 method_26186(class_2470 rotation) {
			return owner.method_9598(asBlockState(), rotation);
		}

		public class_2464 method_26217() {
			return owner.getRenderType(asBlockState());
		}

		public class_3610 method_26227() {
			return owner.getFluidState(asBlockState());
		}

		public boolean method_26230(class_1922 world, class_2338 pos) {
			return owner.settings.blockVision.test(asBlockState(), world, pos);
		}

		public boolean isSolidBlock(class_1922 world, class_2338 pos) {
			return owner.settings.solidBlock.test(asBlockState(), world, pos);
		}

		public boolean hasRandomTicks() {
			return owner.randomTicks;
		}

		// No block here sets a model offset type, so the offset is zero (as vanilla without Settings.offset).
		public class_243 method_26226(class_1922 world, class_2338 pos) {
			return class_243.field_1353;
		}

		public class_265 getOutlineShape(class_1922 world, class_2338 pos, class_3726 context) {
			return owner.method_9530(asBlockState(), world, pos, context);
		}

		public class_265 getCollisionShape(class_1922 world, class_2338 pos, class_3726 context) {
			return owner.method_9549(asBlockState(), world, pos, context);
		}

		public class_265 getCollisionShape(class_1922 world, class_2338 pos) {
			return getCollisionShape(world, pos, class_3726.absent());
		}

		public boolean isFullCube(class_1922 world, class_2338 pos) {
			return class_259.isFullCube(getCollisionShape(world, pos));
		}

		public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
			return getCollisionShape(world, pos).coversFace(direction);
		}

		public class_2680 getStateForNeighborUpdate(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
			return owner.method_9559(asBlockState(), direction, neighborState, world, pos, neighborPos);
		}

		public void neighborUpdate(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
			owner.method_9612(asBlockState(), world, pos, sourceBlock, sourcePos, notify);
		}

		public void onBlockAdded(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
			owner.method_9615(asBlockState(), world, pos, oldState, notify);
		}

		public void onStateReplaced(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
			owner.method_9536(asBlockState(), world, pos, newState, moved);
		}

		public void scheduledTick(class_3218 world, class_2338 pos, class_5819 random) {
			owner.method_9588(asBlockState(), world, pos, random);
		}

		public void randomTick(class_3218 world, class_2338 pos, class_5819 random) {
			owner.method_9514(asBlockState(), world, pos, random);
		}

		public void onEntityCollision(class_1937 world, class_2338 pos, class_1297 entity) {
			owner.method_9548(asBlockState(), world, pos, entity);
		}

		public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
			return owner.method_55766(asBlockState(), world, hit.method_17777(), player, hit);
		}

		public int getWeakRedstonePower(class_1922 world, class_2338 pos, class_2350 direction) {
			return owner.getWeakRedstonePower(asBlockState(), world, pos, direction);
		}

		public int getStrongRedstonePower(class_1922 world, class_2338 pos, class_2350 direction) {
			return owner.method_9603(asBlockState(), world, pos, direction);
		}

		public boolean hasBlockEntity() {
			return owner instanceof class_2343;
		}
	}
}
