// Stand-in for Minecraft's RecipeCategory (class_7800): recipe book categories, named as their advancement folders.
package net.minecraft;

public enum class_7800 {
    field_40634("building_blocks", "building"),
    field_40635("decorations", "misc"),
    field_40636("redstone", "redstone"),
    field_40637("transportation", "misc"),
    field_40638("tools", "equipment"),
    field_40640("food", "misc"),
    field_40642("misc", "misc");

    private final String name;
    private final String craftingCategory;

    class_7800(String name, String craftingCategory) {
        this.name = name;
        this.craftingCategory = craftingCategory;
    }

    public String getName() {
        return name;
    }

    /**
     * The game maps crafting categories in its recipe builder, not on this enum.
     */
    public String craftingCategory() {
        return craftingCategory;
    }
}
