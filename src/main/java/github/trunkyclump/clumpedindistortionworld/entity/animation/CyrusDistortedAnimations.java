package github.trunkyclump.clumpedindistortionworld.entity.animation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7187;

/**
 * Animations for CyrusDistortedModel; bone names are the part names built in its
 * getTexturedModelData.
 */
@Environment(EnvType.CLIENT)
public class CyrusDistortedAnimations {

	// A two-second loop: the head nods, the arms sway and the torso rises slightly.
	public static final class_7184 IDLE = class_7184.class_7185.method_41818(2.0F).method_41817()
			.method_41820("head", new class_7179(class_7179.class_7183.field_37887,
					new class_7186(0.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37885),
					new class_7186(1.0F, class_7187.method_41829(4.0F, 0.0F, 0.0F), class_7179.class_7181.field_37885),
					new class_7186(2.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37885)))
			.method_41820("arm_l", new class_7179(class_7179.class_7183.field_37887,
					new class_7186(0.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
					new class_7186(1.0F, class_7187.method_41829(0.0F, 0.0F, -5.0F), class_7179.class_7181.field_37884),
					new class_7186(2.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
			.method_41820("arm_r", new class_7179(class_7179.class_7183.field_37887,
					new class_7186(0.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
					new class_7186(1.0F, class_7187.method_41829(0.0F, 0.0F, 5.0F), class_7179.class_7181.field_37884),
					new class_7186(2.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
			.method_41820("torso", new class_7179(class_7179.class_7183.field_37886,
					new class_7186(0.0F, class_7187.method_41823(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37885),
					new class_7186(1.0F, class_7187.method_41823(0.0F, 0.5F, 0.0F), class_7179.class_7181.field_37885),
					new class_7186(2.0F, class_7187.method_41823(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37885)))
			.method_41821();
}
