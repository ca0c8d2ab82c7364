// Stand-in for Minecraft's MapColor (class_3620): a map colour id with its RGB value.
package net.minecraft;

/**
 * Only eight colours here; Minecraft's MapColor defines a much larger fixed table.
 */
public class class_3620 {
	public static final class_3620 CLEAR = new class_3620(0, 0);
	public static final class_3620 field_16009 = new class_3620(29, 0x191919);
	public static final class_3620 field_15980 = new class_3620(31, 0x4A80FF);
	public static final class_3620 field_15984 = new class_3620(25, 0x334CB2);
	public static final class_3620 field_15977 = new class_3620(26, 0x664C33);
	public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);
	public static final class_3620 field_25702 = new class_3620(35, 0x943F61);
	public static final class_3620 field_25703 = new class_3620(33, 0xD1B1A1);
	public final int id;
	public final int color;

	private class_3620(int id, int color) {
		this.id = id;
		this.color = color;
	}
}
