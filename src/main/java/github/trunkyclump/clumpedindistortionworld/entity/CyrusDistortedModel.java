/*
 * Builds and drives a client-side figure model for CyrusDistortedEntity. getTexturedModelData
 * declares a part tree under one root named cyrus on a 64 by 64 texture space. The constructor
 * later pulls that same named part out of the given root, so the name must match in both places.
 * Each frame, method_2819 runs method_41923 on every part and then applies the idle animation;
 * method_2828 draws that single root and method_32008 returns it.
 */
package github.trunkyclump.clumpedindistortionworld.entity;

import github.trunkyclump.clumpedindistortionworld.entity.animation.CyrusDistortedAnimations;
import github.trunkyclump.clumpedindistortionworld.entity.entities.CyrusDistortedEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class CyrusDistortedModel<T extends CyrusDistortedEntity> extends class_5597<T> {

	private final class_630 cyrus;

    public CyrusDistortedModel(class_630 root) {
		// The looked-up name must equal the child name passed in getTexturedModelData, which is
		// cyrus.
		this.cyrus = root.method_32086("cyrus");

	}
	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 modelPartData = modelData.method_32111();
		// The root pivot sits at y 24 and each child's pivot is relative to its parent, so the
		// vertical layout traces as: head 24-24=0 with box -8..0, torso 24-18=6 with box -6..6
		// giving 0..12, legs 24-12=12 with height 12 giving 12..24.
		class_5610 cyrus = modelPartData.method_32117("cyrus", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));

		// Two boxes share texture offset 0,0: a 2x1x0 box at z -4 given class_5605(0.01F), then
		// the 8x8x8 cube spanning -4..4 on x and z.
		class_5610 head = cyrus.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-1.0F, -1.5F, -4.0F, 2.0F, 1.0F, 0.0F, new class_5605(0.01F))
		.method_32101(0, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, -24.0F, 1.0F));

		// hair_sculpt adds no box of its own; it sits at (0,-8,-1) from the head pivot, level with
		// the top of the 8-high head box, and parents the five hair bones below.
		class_5610 hair_sculpt = head.method_32117("hair_sculpt", class_5606.method_32108(), class_5603.method_32090(0.0F, -8.0F, -1.0F));

		// The last three method_32091 values here and below are multiples of π: 1.5708 ≈ π/2,
		// 1.0472 ≈ π/3, 0.7854 ≈ π/4, 0.3927 ≈ π/8.
		class_5610 bone3 = hair_sculpt.method_32117("bone3", class_5606.method_32108().method_32101(24, 32).method_32098(-1.5F, -1.5F, -3.0F, 3.0F, 3.0F, 7.0F, new class_5605(0.49F))
		.method_32101(34, 44).method_32098(-3.5F, -0.5F, 0.0F, 2.0F, 1.0F, 1.0F, new class_5605(0.5F)), class_5603.method_32091(0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 1.5708F));

		bone3.method_32117("bone8", class_5606.method_32108().method_32101(20, 35).method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.4F)), class_5603.method_32091(-1.9F, 0.0F, 3.15F, 0.0F, -0.7854F, 0.0F));

		bone3.method_32117("bone", class_5606.method_32108().method_32101(20, 35).method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.4F)), class_5603.method_32091(-1.9F, 0.0F, -2.15F, 0.0F, -0.7854F, 0.0F));

		// bone4 and bone6 are a left/right pair. Their pivots are at x -2.25 and 2.25 with last
		// values 1.0472 and -1.0472, and the width-3 box starts at x -1 versus -2, covering -1..2
		// versus -2..1, mirrored about the pivot.
		class_5610 bone4 = hair_sculpt.method_32117("bone4", class_5606.method_32108().method_32101(0, 33).method_32098(-1.0F, -1.0F, -3.0F, 3.0F, 2.0F, 7.0F, new class_5605(0.4F)), class_5603.method_32091(-2.25F, 0.0F, 0.5F, 0.0F, 0.0F, 1.0472F));

		bone4.method_32117("bone10", class_5606.method_32108().method_32101(20, 33).method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.4F)), class_5603.method_32091(-1.25F, 0.0F, 2.5F, 0.0F, 0.0F, 0.7854F));

		bone4.method_32117("bone9", class_5606.method_32108().method_32101(20, 33).method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.4F)), class_5603.method_32091(-1.25F, 0.0F, -1.5F, 0.0F, 0.0F, 0.7854F));

		// Right-side copies wrap their box between method_32096() and method_32106(false); the
		// same wrapping appears on bone7, bone13, bone14 and its children, leg_r, arm_r, fore_r
		// and hand_r.
		class_5610 bone6 = hair_sculpt.method_32117("bone6", class_5606.method_32108().method_32101(0, 33).method_32096().method_32098(-2.0F, -1.0F, -3.0F, 3.0F, 2.0F, 7.0F, new class_5605(0.4F)).method_32106(false), class_5603.method_32091(2.25F, 0.0F, 0.5F, 0.0F, 0.0F, -1.0472F));

		bone6.method_32117("bone7", class_5606.method_32108().method_32101(20, 33).method_32096().method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.4F)).method_32106(false), class_5603.method_32091(1.25F, 0.0F, 2.5F, 0.0F, 0.0F, -0.7854F));

		bone6.method_32117("bone13", class_5606.method_32108().method_32101(20, 33).method_32096().method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.4F)).method_32106(false), class_5603.method_32091(1.25F, 0.0F, -1.5F, 0.0F, 0.0F, -0.7854F));

		// bone2 and bone14 form a second mirrored pair further out, at x ∓3.5 and y 1 with ±π/8.
		// Their children keep the same z spots of -2.5, 3.5 and 0.5 and flip the sign of x and
		// angle.
		class_5610 bone2 = hair_sculpt.method_32117("bone2", class_5606.method_32108().method_32101(0, 33).method_32098(-1.0F, -1.0F, -3.0F, 3.0F, 2.0F, 7.0F, new class_5605(0.1F)), class_5603.method_32091(-3.5F, 1.0F, 0.5F, 0.0F, 0.0F, 0.3927F));

		bone2.method_32117("bone5", class_5606.method_32108().method_32101(20, 33).method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(-1.0F, 0.0F, -2.5F, 0.0F, 0.0F, 0.7854F));

		bone2.method_32117("bone11", class_5606.method_32108().method_32101(20, 33).method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(-1.0F, 0.0F, 3.5F, 0.0F, 0.0F, 0.7854F));

		bone2.method_32117("bone12", class_5606.method_32108().method_32101(42, 42).method_32098(-1.0F, -0.5F, -1.5F, 2.0F, 1.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(-0.9F, 0.0F, 0.5F, 0.0F, 0.0F, 0.7854F));

		class_5610 bone14 = hair_sculpt.method_32117("bone14", class_5606.method_32108().method_32101(0, 33).method_32096().method_32098(-2.0F, -1.0F, -3.0F, 3.0F, 2.0F, 7.0F, new class_5605(0.1F)).method_32106(false), class_5603.method_32091(3.5F, 1.0F, 0.5F, 0.0F, 0.0F, -0.3927F));

		bone14.method_32117("bone15", class_5606.method_32108().method_32101(20, 33).method_32096().method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(1.0F, 0.0F, -2.5F, 0.0F, 0.0F, -0.7854F));

		bone14.method_32117("bone16", class_5606.method_32108().method_32101(20, 33).method_32096().method_32098(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(1.0F, 0.0F, 3.5F, 0.0F, 0.0F, -0.7854F));

		bone14.method_32117("bone17", class_5606.method_32108().method_32101(42, 42).method_32096().method_32098(-1.0F, -0.5F, -1.5F, 2.0F, 1.0F, 3.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(0.9F, 0.0F, 0.5F, 0.0F, 0.0F, -0.7854F));

		// The torso gets two boxes, on texture offsets 24,16 and 0,16: an 8x12x4 box starting at y
		// -6, and an 8x13x4 box starting at y -5.75 that takes class_5605(0.5F).
		cyrus.method_32117("torso", class_5606.method_32108().method_32101(24, 16).method_32098(-4.0F, -6.0F, -2.0F, 8.0F, 12.0F, 4.0F, new class_5605(0.001F))
		.method_32101(0, 16).method_32098(-4.0F, -5.75F, -2.0F, 8.0F, 13.0F, 4.0F, new class_5605(0.5F)), class_5603.method_32090(0.0F, -18.0F, 1.0F));

		cyrus.method_32117("leg_r", class_5606.method_32108().method_32101(32, 0).method_32096().method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32090(-2.0F, -12.0F, 1.0F));

		cyrus.method_32117("leg_l", class_5606.method_32108().method_32101(32, 0).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(2.0F, -12.0F, 1.0F));

		// Arm chain in model space: arm pivot 24-22=2 with box -2..4 gives 0..6, forearm pivot
		// 2+4=6 gives 6..10, and hand pivot 6+3.5=9.5 with a box from -0.5 gives 9..13. The left
		// arm box runs x 0..4 from its pivot at 4, with fore_l at x 2, its middle; the right side
		// mirrors this with -4 and -2.
		class_5610 arm_l = cyrus.method_32117("arm_l", class_5606.method_32108().method_32101(0, 42).method_32098(0.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(4.0F, -22.0F, 1.0F));

		class_5610 fore_l = arm_l.method_32117("fore_l", class_5606.method_32108().method_32101(16, 42).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(2.0F, 4.0F, 0.0F));

		fore_l.method_32117("hand_l", class_5606.method_32108().method_32101(32, 46).method_32098(-2.0F, -0.5F, -2.0F, 4.0F, 4.0F, 4.0F, new class_5605(-0.25F)), class_5603.method_32090(0.0F, 3.5F, 0.0F));

		class_5610 arm_r = cyrus.method_32117("arm_r", class_5606.method_32108().method_32101(0, 42).method_32096().method_32098(-4.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32090(-4.0F, -22.0F, 1.0F));

		class_5610 fore_r = arm_r.method_32117("fore_r", class_5606.method_32108().method_32101(16, 42).method_32096().method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32090(-2.0F, 4.0F, 0.0F));

		fore_r.method_32117("hand_r", class_5606.method_32108().method_32101(32, 46).method_32096().method_32098(-2.0F, -0.5F, -2.0F, 4.0F, 4.0F, 4.0F, new class_5605(-0.25F)).method_32106(false), class_5603.method_32090(0.0F, 3.5F, 0.0F));
		// Declares a 64 by 64 texture space; every texture offset used above, up to 42,42 and
		// 34,44, lies inside it.
		return class_5607.method_32110(modelData, 64, 64);
	}
	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Runs method_41923 on every part reachable from the root before animating. Only entity
		// and ageInTicks are read from the arguments; the state comes from the entity, and IDLE
		// plays at factor 1.
		this.method_32008().method_32088().forEach(class_630::method_41923);
		this.method_43782(entity.idleAnimationState, CyrusDistortedAnimations.IDLE, ageInTicks, 1f);
	}

	@Override
	public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, int color) {
		// Only the root is drawn here; every other part hangs beneath it in the tree built above.
		cyrus.method_22699(matrices, vertexConsumer, light, overlay, color);
	}

	@Override
	public class_630 method_32008() {
		return cyrus;
	}
}
