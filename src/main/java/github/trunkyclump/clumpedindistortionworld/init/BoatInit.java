/*
 * Makes the registry key for the distorted boat type. In load(), it registers a Terraform boat
 * type that links ItemInit's boat and chest boat items with the distorted planks' item.
 * DISTORTED_TYPE stays null until load() runs, so code reading it must run after load().
 */
package github.trunkyclump.clumpedindistortionworld.init;

import com.terraformersmc.terraform.boat.api.TerraformBoatType;
import com.terraformersmc.terraform.boat.api.TerraformBoatTypeRegistry;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class BoatInit {
    public static final class_2960 DISTORTED_BOAT_ID = ClumpedInDistortionWorld.id("distorted_boat");
    public static final class_2960 DISTORTED_CHEST_BOAT_ID = ClumpedInDistortionWorld.id("distorted_chest_boat");

    public static final class_5321<TerraformBoatType> DISTORTED_BOAT_KEY = TerraformBoatTypeRegistry.createKey(DISTORTED_BOAT_ID);

    public static TerraformBoatType DISTORTED_TYPE;

    public static TerraformBoatType register(class_5321<TerraformBoatType> key, TerraformBoatType type){
        return class_2378.method_39197(TerraformBoatTypeRegistry.INSTANCE, key, type);
    }

    public static void load(){
        // method_8389() on DISTORTED_PLANKS supplies the planks item; each call builds a new type
        // and registers it again under the same key.
        DISTORTED_TYPE = register(DISTORTED_BOAT_KEY, new TerraformBoatType.Builder().item(ItemInit.DISTORTED_BOAT).chestItem(ItemInit.DISTORTED_CHEST_BOAT).planks(BlockInit.DISTORTED_PLANKS.method_8389()).build());
    }
}
