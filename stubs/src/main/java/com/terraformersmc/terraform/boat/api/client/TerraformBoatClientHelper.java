// Stand-in for Terraform API's TerraformBoatClientHelper: registers the boat and chest-boat model layers of a boat type.
package com.terraformersmc.terraform.boat.api.client;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.*;

public final class TerraformBoatClientHelper {
    /** Layers NS:boat/PATH and NS:chest_boat/PATH ("raft" instead of "boat" for rafts), part "main". */
    public static class_5601 getLayer(class_2960 boatId, boolean raft, boolean chest) {
        String kind = (chest ? "chest_" : "") + (raft ? "raft" : "boat");
        return new class_5601(class_2960.method_60655(boatId.method_12836(), kind + "/" + boatId.method_12832()), "main");
    }

    public static void registerModelLayers(class_2960 boatId, boolean raft) {
        EntityModelLayerRegistry.registerModelLayer(getLayer(boatId, raft, false), () -> boatModel(raft, false));
        EntityModelLayerRegistry.registerModelLayer(getLayer(boatId, raft, true), () -> boatModel(raft, true));
    }

    /** A plain hull: a bottom and four walls (a flat deck for a raft), plus a chest on chest boats. */
    private static class_5607 boatModel(boolean raft, boolean chest) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5605 none = new class_5605(0.0F);
        root.method_32117("bottom", class_5606.method_32108().method_32101(0, 0).method_32098(-14, -9, -3, 28, 16, 3, none), class_5603.method_32091(0, 3, 1, (float) Math.PI / 2, 0, 0));
        if (!raft) {
            root.method_32117("back", class_5606.method_32108().method_32101(0, 19).method_32098(-13, -7, -1, 18, 6, 2, none), class_5603.method_32091(-15, 4, 4, 0, (float) Math.PI * 1.5F, 0));
            root.method_32117("front", class_5606.method_32108().method_32101(0, 27).method_32098(-8, -7, -1, 16, 6, 2, none), class_5603.method_32091(15, 4, 0, 0, (float) Math.PI / 2, 0));
            root.method_32117("right", class_5606.method_32108().method_32101(0, 35).method_32098(-14, -7, -1, 28, 6, 2, none), class_5603.method_32091(0, 4, -9, 0, (float) Math.PI, 0));
            root.method_32117("left", class_5606.method_32108().method_32101(0, 43).method_32098(-14, -7, -1, 28, 6, 2, none), class_5603.method_32090(0, 4, 9));
        }
        if (chest) root.method_32117("chest_bottom", class_5606.method_32108().method_32101(0, 76).method_32098(0, 0, 0, 12, 8, 12, none), class_5603.method_32091(-2, -5, -6, 0, (float) -Math.PI / 2, 0));
        return class_5607.method_32110(data, 128, chest ? 128 : 64);
    }
}
