// Stand-in for Terraform API's TerraformBoatItemHelper: registers a boat (or chest boat) item for a boat type.
package com.terraformersmc.terraform.boat.api.item;

import com.terraformersmc.terraform.boat.api.TerraformBoatType;
import com.terraformersmc.terraform.boat.api.TerraformBoatTypeRegistry;
import net.minecraft.*;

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

        /** Places a boat of the type where the user aims within reach (a block or a fluid's surface); outside creative one is used up. */
        @Override
        public class_1269 use(class_1937 world, class_1309 user, class_1268 hand) {
            class_239 hit = user.method_5745(5.0, 1.0F, true);
            if (hit.method_17783() != class_239.class_240.field_1332) return class_1269.field_5811;
            BoatEntity boat = new BoatEntity(world, TerraformBoatTypeRegistry.INSTANCE.method_10223(boatKey.method_29177()), chest);
            class_243 at = hit.method_17784();
            boat.method_5808(at.field_1352, at.field_1351, at.field_1350, user.method_36454(), 0.0F);
            world.method_8649(boat);
            user.method_5998(hand).decrementUnlessCreative(1, user);
            return class_1269.field_5812;
        }
    }

    /** A placed boat: its Terraform boat type and whether it carries a chest (no riding or rendering here). */
    public static class BoatEntity extends class_1297 {
        public static final class_1299<BoatEntity> TYPE = class_1299.class_1300.<BoatEntity>method_5903(BoatEntity::new, class_1311.field_17715).method_17687(1.375F, 0.5625F).method_5905("boat");
        private TerraformBoatType boatType;
        private boolean chest;

        private BoatEntity(class_1299<BoatEntity> type, class_1937 world) { super(type, world); }

        public BoatEntity(class_1937 world, TerraformBoatType boatType, boolean chest) {
            this(TYPE, world);
            this.boatType = boatType;
            this.chest = chest;
        }

        public TerraformBoatType getBoatType() { return boatType; }

        public boolean hasChest() { return chest; }

        @Override
        protected void method_5693(class_2945.class_9222 builder) {}

        @Override
        protected void method_5749(class_2487 nbt) {}

        @Override
        protected void method_5652(class_2487 nbt) {}
    }
}
