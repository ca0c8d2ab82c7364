// Stand-in for Minecraft's BlockStateModelGenerator (class_4910): the blockstate/model writers this mod calls.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

public class class_4910 {
    private static final class_4942 CUBE_ALL = class_4942.block("cube_all", null, class_4945.ALL);
    private static final class_4942 CUBE_COLUMN = class_4942.block("cube_column", null, class_4945.END, class_4945.SIDE);
    private static final class_4942 CUBE_COLUMN_HORIZONTAL = class_4942.block("cube_column_horizontal", "_horizontal", class_4945.END, class_4945.SIDE);
    private static final class_4942 BUTTON = class_4942.block("button", null, class_4945.TEXTURE);
    private static final class_4942 BUTTON_PRESSED = class_4942.block("button_pressed", "_pressed", class_4945.TEXTURE);
    private static final class_4942 BUTTON_INVENTORY = class_4942.block("button_inventory", "_inventory", class_4945.TEXTURE);
    private static final class_4942 PARTICLE = new class_4942(java.util.Optional.empty(), java.util.Optional.empty(), class_4945.PARTICLE);

    private final BiConsumer<class_2248, JsonObject> blockStates;
    private final BiConsumer<class_2960, JsonObject> models;
    private final Set<class_1792> itemsWithModel;
    private final Set<class_2248> noItemModel;

    public class_4910(BiConsumer<class_2248, JsonObject> blockStates, BiConsumer<class_2960, JsonObject> models, Set<class_1792> itemsWithModel, Set<class_2248> noItemModel) {
        this.blockStates = blockStates;
        this.models = models;
        this.itemsWithModel = itemsWithModel;
        this.noItemModel = noItemModel;
    }

    static class_2960 blockModelId(class_2248 block) {
        return DataGenJson.prefixed(DataGenJson.blockId(block), "block/");
    }

    private static JsonObject variant(class_2960 model, int x, int y, boolean uvlock) {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.toString());
        if (x != 0) json.addProperty("x", x);
        if (y != 0) json.addProperty("y", y);
        if (uvlock) json.addProperty("uvlock", true);
        return json;
    }

    private static JsonObject variants(Map<String, JsonObject> variants) {
        JsonObject all = new JsonObject();
        variants.forEach(all::add);
        JsonObject json = new JsonObject();
        json.add("variants", all);
        return json;
    }

    private void singleton(class_2248 block, class_2960 model) {
        blockStates.accept(block, variants(Map.of("", variant(model, 0, 0, false))));
    }

    private void axisRotated(class_2248 block, class_2960 vertical, class_2960 horizontal) {
        blockStates.accept(block, variants(Map.of(
            "axis=x", variant(horizontal, 90, 90, false),
            "axis=y", variant(vertical, 0, 0, false),
            "axis=z", variant(horizontal, 90, 0, false))));
    }

    private void itemModel(class_1792 item) {
        class_4915 items = new class_4915(models);
        items.method_25733(item, class_4943.field_22938);
        itemsWithModel.add(item);
    }

    private void parentedItemModel(class_2248 block, class_2960 parent) {
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent.toString());
        class_1792 item = block.method_8389();
        models.accept(DataGenJson.prefixed(DataGenJson.itemId(item), "item/"), json);
        itemsWithModel.add(item);
    }

    public void method_25641(class_2248 block) {
        singleton(block, CUBE_ALL.upload(blockModelId(block), Map.of(class_4945.ALL, blockModelId(block)), models));
    }

    public class_4912 method_25650(class_2248 block) {
        class_4912 pool = new class_4912(Map.of(class_4945.ALL, blockModelId(block)));
        singleton(block, CUBE_ALL.upload(blockModelId(block), pool.textures, models));
        return pool;
    }

    public class_4914 method_25676(class_2248 log) {
        class_2960 texture = blockModelId(log);
        return new class_4914(Map.of(class_4945.SIDE, texture, class_4945.END, DataGenJson.withPath(texture, texture.method_12832() + "_top")));
    }

    public void method_46190(class_2248 strippedLog, class_2248 hangingSign, class_2248 wallHangingSign) {
        class_2960 model = PARTICLE.upload(blockModelId(hangingSign), Map.of(class_4945.PARTICLE, blockModelId(strippedLog)), models);
        singleton(hangingSign, model);
        singleton(wallHangingSign, model);
        itemModel(hangingSign.method_8389());
        noItemModel.add(wallHangingSign);
    }

    public class class_4912 {
        private final Map<class_4945, class_2960> textures;
        private class_5794 family;

        class_4912(Map<class_4945, class_2960> textures) {
            this.textures = textures;
        }

        public class_4912 method_33522(class_5794 family) {
            this.family = family;
            family.getVariants().forEach((variant, block) -> {
                switch (variant) {
                    case BUTTON -> button(block);
                    case SIGN -> sign(block);
                    case WALL_SIGN -> { }
                    // Throws for any variant other than button, sign and wall sign, whereas
                    // Minecraft's texture pool also generates the family's other shapes, such as
                    // stairs, slabs and fences.
                    default -> throw new UnsupportedOperationException("Family variant " + variant + " is not part of this stand-in");
                }
            });
            return this;
        }

        private void button(class_2248 button) {
            class_2960 up = BUTTON.upload(blockModelId(button), textures, models);
            class_2960 pressed = BUTTON_PRESSED.upload(blockModelId(button), textures, models);
            parentedItemModel(button, BUTTON_INVENTORY.upload(blockModelId(button), textures, models));
            Map<String, JsonObject> variants = new HashMap<>();
            String[] facings = {"east", "north", "south", "west"};
            int[] floorY = {90, 0, 180, 270};
            int[] ceilingY = {270, 180, 0, 90};
            for (int i = 0; i < 4; i++) {
                for (boolean powered : new boolean[] {false, true}) {
                    class_2960 model = powered ? pressed : up;
                    String rest = ",facing=" + facings[i] + ",powered=" + powered;
                    variants.put("face=ceiling" + rest, variant(model, 180, ceilingY[i], false));
                    variants.put("face=floor" + rest, variant(model, 0, floorY[i], false));
                    variants.put("face=wall" + rest, variant(model, 90, floorY[i], true));
                }
            }
            blockStates.accept(button, variants(variants));
        }

        private void sign(class_2248 sign) {
            class_2248 wallSign = family.getVariants().get(class_5794.Variant.WALL_SIGN);
            class_2960 model = PARTICLE.upload(blockModelId(sign), textures, models);
            singleton(sign, model);
            singleton(wallSign, model);
            itemModel(sign.method_8389());
            noItemModel.add(wallSign);
        }
    }

    public class class_4914 {
        private final Map<class_4945, class_2960> textures;

        class_4914(Map<class_4945, class_2960> textures) {
            this.textures = textures;
        }

        public class_4914 method_25730(class_2248 log) {
            class_2960 vertical = CUBE_COLUMN.upload(blockModelId(log), textures, models);
            axisRotated(log, vertical, CUBE_COLUMN_HORIZONTAL.upload(blockModelId(log), textures, models));
            return this;
        }

        public class_4914 method_25728(class_2248 wood) {
            Map<class_4945, class_2960> side = Map.of(class_4945.SIDE, textures.get(class_4945.SIDE), class_4945.END, textures.get(class_4945.SIDE));
            class_2960 model = CUBE_COLUMN.upload(blockModelId(wood), side, models);
            axisRotated(wood, model, model);
            return this;
        }
    }
}
