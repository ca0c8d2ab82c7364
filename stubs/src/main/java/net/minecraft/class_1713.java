// Stand-in for Minecraft's SlotActionType (class_1713): the kinds of slot clicks.
package net.minecraft;

public enum class_1713 {
    PICKUP, QUICK_MOVE, THROW
}
