// Stand-in for Minecraft's BlockSetType (class_8177): a named set of door/trapdoor/plate/button sounds and rules.
package net.minecraft;

/**
 * Only the hand flag and sounds; Minecraft's also holds wind-charge, arrow, plate-sensitivity and
 * sound-group fields.
 */
public record class_8177(String name, boolean canOpenByHand, class_3414 comp_1291, class_3414 comp_1292, class_3414 trapdoorClose, class_3414 trapdoorOpen, class_3414 pressurePlateClickOff, class_3414 pressurePlateClickOn, class_3414 buttonClickOff, class_3414 buttonClickOn) {
	public class_8177(String name) {
		this(name, true, sound("block.wooden_door.close"), sound("block.wooden_door.open"), sound("block.wooden_trapdoor.close"), sound("block.wooden_trapdoor.open"),
				sound("block.wooden_pressure_plate.click_off"), sound("block.wooden_pressure_plate.click_on"), sound("block.wooden_button.click_off"), sound("block.wooden_button.click_on"));
	}

	private static class_3414 sound(String path) {
		return class_3414.method_47908(class_2960.method_60655("minecraft", path));
	}
}
