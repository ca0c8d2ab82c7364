/*
 * Lists nine categories, each pairing a translation key with an English display name. The
 * constructor prefixes its first argument with "category.clumpedindistortionworld.", so TOOLS gets
 * "category.clumpedindistortionworld.tools_utilities" and FOOD gets the same prefix followed by
 * "food_drinks".
 */
package github.trunkyclump.clumpedindistortionworld.list.enums;

@SuppressWarnings("unused")
public enum ClumpedInDistortionWorldCategories {

    BUILDING("building_blocks", "Building Blocks"),
    NATURAL("natural_blocks", "Natural Blocks"),
    FUNCTIONAL("functional_blocks", "Functional Blocks"),
    REDSTONE("redstone", "Redstone Blocks"),

    TOOLS("tools_utilities", "Tools & Utilities"),
    COMBAT("combat", "Combat"),
    FOOD("food_drinks", "Food & Drinks"),
    INGREDIENTS("ingredients", "Ingredients"),
    EGGS("eggs", "Spawn Eggs");

    public final String translationKey;
    public final String displayName;

    ClumpedInDistortionWorldCategories(String translationKeyPart, String displayName) {
        this.translationKey = "category.clumpedindistortionworld." + translationKeyPart;
        this.displayName = displayName;
    }

}
