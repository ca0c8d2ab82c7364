// Stand-in for Minecraft's WorldChunk (class_2818): a chunk of a live world, creating block entities as states are set.
package net.minecraft;

public class class_2818 extends class_2791 {
	private final class_1937 world;

	public class_2818(class_1937 world, class_1923 pos) {
		super(pos, world.method_31607(), world.method_31600() - world.method_31607());
		this.world = world;
	}

	public void addBlockEntity(class_2586 blockEntity) {
		blockEntity.setWorld(world);
		blockEntities.put(blockEntity.method_11016(), blockEntity);
	}
}
