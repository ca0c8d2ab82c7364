// Stand-in for Minecraft's WorldAccess (class_1936): a modifiable world view with ticks, sounds, particles and events.
package net.minecraft;

import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_4538, class_1945, class_3746 {
	class_6756<class_2248> method_8397();

	class_6756<class_3611> getFluidTickScheduler();

	default void method_39279(class_2338 pos, class_2248 block, int delay) {
		method_8397().schedule(pos, block, delay);
	}

	default void method_39281(class_2338 pos, class_3611 fluid, int delay) {
		getFluidTickScheduler().schedule(pos, fluid, delay);
	}

	class_5819 method_8409();

	MinecraftServer method_8503();

	void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

	void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

	void method_20290(int eventId, class_2338 pos, int data);

	void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos);

	@Override
	default boolean testBlockState(class_2338 pos, Predicate<class_2680> predicate) {
		return predicate.test(method_8320(pos));
	}
}
