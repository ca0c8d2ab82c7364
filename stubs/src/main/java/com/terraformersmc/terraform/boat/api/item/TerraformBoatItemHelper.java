// Stand-in for Terraform API's TerraformBoatItemHelper: registers a boat (or chest boat) item for a boat type.
package com.terraformersmc.terraform.boat.api.item;

import com.terraformersmc.terraform.boat.api.TerraformBoatType;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class TerraformBoatItemHelper {
    public static class_1792 registerBoatItem(class_2960 id, class_5321<TerraformBoatType> boatKey, boolean chest, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, id, new BoatItem(boatKey, chest, settings.method_7889(1)));
    }

    /** A boat item of a Terraform boat type. */
    public static class BoatItem extends class_1792 {
        private final class_5321<TerraformBoatType> boatKey;
        private final boolean chest;

        public BoatItem(class_5321<TerraformBoatType> boatKey, boolean chest, class_1792.class_1793 settings) {
            super(settings);
            this.boatKey = boatKey;
            this.chest = chest;
        }

        public class_5321<TerraformBoatType> boatKey() { return boatKey; }

        public boolean hasChest() { return chest; }
    }
}
