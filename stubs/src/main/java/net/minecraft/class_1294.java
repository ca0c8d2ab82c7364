// Stand-in for Minecraft's StatusEffects (class_1294): only what this mod uses.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_1294 {
    /**
     * Only these effects exist here, and those registered without an update do nothing, whereas
     * Minecraft's speed, strength and similar effects change attributes, which this stub never
     * does.
     */
    public static final class_6880<class_1291> field_5904 = register("speed", 0x33EBFF);
    public static final class_6880<class_1291> field_5909 = register("slowness", 0x8BAFE0);
    public static final class_6880<class_1291> field_5917 = register("haste", 0xD9C043);
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", 0x4A4217);
    public static final class_6880<class_1291> field_5910 = register("strength", 0xFFC700);
    public static final class_6880<class_1291> field_5913 = register("jump_boost", 0xFDFF84);
    public static final class_6880<class_1291> field_5916 = register("nausea", 0x551D4A);
    public static final class_6880<class_1291> field_5924 = register("regeneration", 0xCD5CAB, 50, (e, amp) -> {
        if (e.method_6032() < e.getMaxHealth()) e.heal(1.0F);
    });
    public static final class_6880<class_1291> field_5907 = register("resistance", 0x9146F0);
    public static final class_6880<class_1291> field_5918 = register("fire_resistance", 0xFF9900);
    public static final class_6880<class_1291> field_5923 = register("water_breathing", 0x98DAC0);
    public static final class_6880<class_1291> field_5905 = register("invisibility", 0xF6F6F6);
    public static final class_6880<class_1291> field_5919 = register("blindness", 0x1F1F23);
    public static final class_6880<class_1291> field_5925 = register("night_vision", 0xC2FF66);
    public static final class_6880<class_1291> field_5903 = register("hunger", 0x587653, 1, (e, amp) -> {
        if (e instanceof class_1657 player) player.addExhaustion(0.005F * (amp + 1));
    });
    public static final class_6880<class_1291> field_5911 = register("weakness", 0x484D48);
    public static final class_6880<class_1291> field_5899 = register("poison", 0x87A363, 25, (e, amp) -> {
        if (e.method_6032() > 1.0F) e.method_5643(e.method_48923().magic(), 1.0F);
    });
    public static final class_6880<class_1291> field_5914 = register("health_boost", 0xF87D23);
    public static final class_6880<class_1291> field_5898 = register("absorption", 0x2552A5);
    public static final class_6880<class_1291> field_5912 = register("glowing", 0x94A061);
    public static final class_6880<class_1291> field_5926 = register("luck", 0x59C106);
    public static final class_6880<class_1291> field_5908 = register("unluck", 0xC0A44D);
    public static final class_6880<class_1291> field_5906 = register("slow_falling", 0xF3CFB9);
    public static final class_6880<class_1291> field_5902 = register("levitation", 0xCEFFFF);
    public static final class_6880<class_1291> field_38092 = register("darkness", 0x292721);

    private static class_6880<class_1291> register(String id, int color) { return register(id, color, 0, null); }

    private static class_6880<class_1291> register(String id, int color, int interval, BiConsumer<class_1309, Integer> update) {
        class_1291 effect = class_2378.method_10230(class_7923.field_41174, class_2960.method_60655("minecraft", id), new class_1291(color, interval, update));
        return class_7923.field_41174.method_47983(effect);
    }
}
