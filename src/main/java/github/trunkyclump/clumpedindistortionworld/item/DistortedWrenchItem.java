/*
 * Changes orientation-like block properties in place. method_7884 cycles the value of the selected
 * property on the clicked block, and method_7885 cycles which property is selected. Both paths act
 * only when world.field_9236 is false and go through use, which keeps only properties whose names
 * contain "facing", "rotation" or "axis". The selected property is stored per block in a map on
 * the stack under class_9334.field_49608, so a choice made through method_7885 carries over to
 * later method_7884 calls on that block. Sneaking reverses the direction of both cycles, and both
 * wrap around at the ends.
 */
package github.trunkyclump.clumpedindistortionworld.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2769;
import net.minecraft.class_7923;
import net.minecraft.class_9281;
import net.minecraft.class_9334;

public class DistortedWrenchItem extends class_1792 {
    public DistortedWrenchItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Builds two translation keys from method_7876 with the suffixes ".tooltip.left" and
     * ".tooltip.right". The stack and context are not read.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471(this.method_7876() + ".tooltip.left"));
        tooltip.add(class_2561.method_43471(this.method_7876() + ".tooltip.right"));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        if (!world.field_9236 && player != null) {
            class_2338 blockPos = context.method_8037();
            class_2680 blockState = world.method_8320(blockPos);
            this.use(player, blockState, world, blockPos, true, context.method_8041());
        }
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public float method_58404(class_1799 stack, class_2680 state) {
        return 1000f;
    }

    @Override
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        if (!world.field_9236) {
            class_2248 block = state.method_26204();
            sendMessage(player, "Targeting: " + block.method_9518().getString());
            this.use(player, state, world, pos, false, player.method_6047());
        }
        return false;
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return true;
    }

    private void use(class_1657 player, class_2680 state, class_1936 world, class_2338 pos, boolean update, class_1799 stack) {
        class_2248 block = state.method_26204();
        String key = this.method_7876();
        class_2689<class_2248, class_2680> stateManager = block.method_9595();
        // Matching is by substring of the property name, so any name containing "facing",
        // "rotation" or "axis" qualifies. A block whose properties are all named otherwise yields
        // an empty list.
        List<class_2769<?>> actualProperties = stateManager.method_11659().stream().filter(p -> p.method_11899().contains("facing") || p.method_11899().contains("rotation") || p.method_11899().contains("axis")).toList();
        // With no matching property, only the update path reports the ".empty" message. The
        // selection path sends nothing here beyond the "Targeting" message method_7885 already
        // sent.
        if (actualProperties.isEmpty()) {
            if (update) {
                player.method_7353(class_2561.method_43471(key + ".empty"), true);
            }
        } else {
            // When the stack has no stored map, class_9281.field_49310 is used. The map is keyed
            // by the block's entry from method_47983, so each block type has its own selection.
            class_9281 debugStickStateComponent = stack.method_57825(class_9334.field_49608, class_9281.field_49310);
            class_2769<?> property = debugStickStateComponent.comp_2383().get(class_7923.field_41175.method_47983(block));
            // A missing selection, or a stored property that isn't among the matching ones, falls
            // back to the first match. This guarantees cycleProperty gets an element of
            // actualProperties.
            if (property == null || !actualProperties.contains(property)) {
                property = actualProperties.getFirst();
            }

            if (update) {
                // method_5715 (sneaking) reverses the cycle. The new state is written at pos and
                // its new value is reported, not the old one.
                class_2680 newState = cycle(state, property, player.method_5715());
                world.method_8652(pos, newState, 18);
                player.method_7353(class_2561.method_43469(key + ".update", property.method_11899(), getValueString(newState, property)), true);
            } else {
                // The new selection is put back into the map with method_57466 and stored on the
                // stack, so the next update on this block type uses it. The message shows the
                // property's current value in the unchanged state.
                property = cycleProperty(actualProperties, property, player.method_5715());
                stack.method_57379(class_9334.field_49608, debugStickStateComponent.method_57466(class_7923.field_41175.method_47983(block), property));
                player.method_7353(class_2561.method_43469(key + ".select", property.method_11899(), getValueString(state, property)), true);
            }
        }
    }

    /**
     * Binding the property's value type T lets the value read with method_11654 and the next one
     * from method_11898 be set back with method_11657.
     */
    private static <T extends Comparable<T>> class_2680 cycle(class_2680 state, class_2769<T> property, boolean inverse) {
        return state.method_11657(property, getNextValue(property.method_11898(), state.method_11654(property), inverse));
    }

    /**
     * Wraps in both directions: with 3 elements, going back from index 0 gives (0 - 1 + 3) % 3 =
     * 2, and going forward from 2 gives 0. currElement is always in the list here because use()
     * replaces a stored property that is not.
     */
    private static <T> T cycleProperty(List<T> allElements, T currElement, boolean inverse) {
        int currentIndex = allElements.indexOf(currElement);
        if (inverse) {
            return allElements.get((currentIndex - 1 + allElements.size()) % allElements.size());
        } else {
            return allElements.get((currentIndex + 1) % allElements.size());
        }
    }

    /**
     * The allowed values are copied into a list so they can be indexed. A current value not found
     * there gives the first value. Otherwise the index wraps: for values north, south, west with
     * current west, forward gives north and backward gives south.
     */
    private static <T> T getNextValue(Iterable<T> elements, T current, boolean inverse) {
        List<T> list = new ArrayList<>();
        elements.forEach(list::add);
        int size = list.size();
        int currentIndex = list.indexOf(current);
        if (currentIndex == -1) {
            return list.getFirst();
        } else {
            int nextIndex;
            if (inverse) {
                nextIndex = (currentIndex - 1 + size) % size;
            } else {
                nextIndex = (currentIndex + 1) % size;
            }
            return list.get(nextIndex);
        }
    }

    private static void sendMessage(class_1657 player, String message) {
        // Unlike the other messages, this text is literal (method_43470) and not a translation
        // key. It is sent with the same true flag.
        player.method_7353(class_2561.method_43470(message), true);
    }

    private static <T extends Comparable<T>> String getValueString(class_2680 state, class_2769<T> property) {
        // Formats the state's current value through the property's own method_11901, giving the
        // string shown in the ".update" and ".select" messages.
        return property.method_11901(state.method_11654(property));
    }
}
