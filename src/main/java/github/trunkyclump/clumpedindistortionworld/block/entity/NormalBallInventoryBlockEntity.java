/*
 * Keeps a 36-slot item container as a block entity, saves and loads its stacks, and opens a
 * NormalBallInventoryScreenHandler whose opening data is the block position. The container's
 * overrides count how many players have it open, and they send every change through update. update
 * marks the entity changed and, once it has a world, re-sends the block so clients get fresh data
 * from method_16887. The open count travels with that client data and is read back, clamped, in
 * method_11014. Item transfer goes through one Fabric InventoryStorage wrapper that every side
 * shares.
 */
package github.trunkyclump.clumpedindistortionworld.block.entity;

import github.trunkyclump.clumpedindistortionworld.init.BlockEntityTypeInit;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.network.BlockPosPayload;
import github.trunkyclump.clumpedindistortionworld.screenhandler.NormalBallInventoryScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.minecraft.class_124;
import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class NormalBallInventoryBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<BlockPosPayload> {
	/**
	 * Anonymous subclass so that each content change, and each open or close call with a player,
	 * reaches the outer entity instead of staying inside the container.
	 */
	private final class_1277 inventory = new class_1277(36) {
		@Override
		public void method_5431() {
			super.method_5431();
			NormalBallInventoryBlockEntity.this.update();
		}

		@Override
		public void method_5435(class_1657 player) {
			super.method_5435(player);
			// Opening raises the shared count; the close override lowers it but clamps at zero, so
			// an unmatched close leaves 0 rather than -1.
			NormalBallInventoryBlockEntity.this.numPlayersOpen++;
			NormalBallInventoryBlockEntity.this.update();
		}

		@Override
		public void method_5432(class_1657 player) {
			super.method_5432(player);
			NormalBallInventoryBlockEntity.this.numPlayersOpen = Math.max(0, NormalBallInventoryBlockEntity.this.numPlayersOpen - 1);
			NormalBallInventoryBlockEntity.this.update();
		}
	};
	/**
	 * Built once from the same container, so every caller of getInventoryProvider gets the same
	 * storage, and its changes land in the inventory directly.
	 */
	private final InventoryStorage inventoryStorage = InventoryStorage.of(this.inventory, null);

	private int numPlayersOpen;
	public float lidAngle;

	public NormalBallInventoryBlockEntity(class_2338 pos, class_2680 state) {
		super(BlockEntityTypeInit.NORMAL_BALL_INVENTORY_BLOCK_ENTITY, pos, state);
	}

	@Override
	public BlockPosPayload getScreenOpeningData(class_3222 player) {
		// The client learns which block to bind its screen to from this position.
		return new BlockPosPayload(this.field_11867);
	}

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43471(BlockInit.NORMAL_BALL_INVENTORY_BLOCK.method_9539()).method_10862(class_2583.field_24360.method_10977(class_124.field_1080));
	}

	@Nullable
	@Override
	public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
		return new NormalBallInventoryScreenHandler(syncId, playerInventory, this);
	}

	@Override
	protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
		super.method_11014(nbt, registryLookup);
		// Slots absent from the data are empty, so the list is cleared before reading.
		this.inventory.method_54454().clear();
		class_1262.method_5429(nbt, this.inventory.method_54454(), registryLookup);
		// Only an int tag is accepted; a missing key or another type gives 0, and a stored -2 is
		// clamped to 0.
		this.numPlayersOpen = nbt.method_10573("NumPlayersOpen", 3) ? Math.max(0, nbt.method_10550("NumPlayersOpen")) : 0;
	}

	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
		// Stacks are written before the superclass data; the open count is not part of this write.
		class_1262.method_5426(nbt, this.inventory.method_54454(), registryLookup);
		super.method_11007(nbt, registryLookup);
	}

	@Nullable
	@Override
	public class_2596<class_2602> method_38235() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registryLookup) {
		class_2487 nbtCompound = super.method_16887(registryLookup);
		// Client data reuses the full save data, then adds the open count that method_11007 leaves
		// out.
		this.method_11007(nbtCompound, registryLookup);
		nbtCompound.method_10569("NumPlayersOpen", this.numPlayersOpen);
		return nbtCompound;
	}

	private void update() {
		this.method_5431();
		// Old and new state are the same object, so the call with flags 3 notifies and resyncs
		// without changing the block; it is skipped while the world field is null.
		if (this.field_11863 != null) this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
	}

	/**
	 * The direction is ignored, so every side exposes the same 36 slots.
	 */
	public InventoryStorage getInventoryProvider(class_2350 ignoredDirection) {
		return this.inventoryStorage;
	}

	public class_1277 getInventory() {
		return this.inventory;
	}

	public void readStructureNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
		// method_5431 follows the read so that stacks placed from structure data are flagged as
		// changed.
		this.method_11014(nbt, registryLookup);
		this.method_5431();
	}

	public int getNumPlayersOpen() {
		return this.numPlayersOpen;
	}
}
