/*
 * Holds the client-side setup steps, each a static method that registers with Fabric or vanilla
 * registries. They cover block render layers and a water tint, entity and block-entity renderers,
 * the screen, the dimension's sky and clouds, a tooltip rewrite, one key binding, and network,
 * disconnect and tick handlers. The key binding is kept in a static field that the tick handler
 * reads, so registerKeybinds must run before the first end tick that has a player. Gravity state
 * lives in FlipHandler and CobblemonDirectionalCompatibility; this class only feeds them synced
 * values and sends flip requests.
 */
package github.trunkyclump.clumpedindistortionworld.util;

import com.terraformersmc.terraform.boat.api.client.TerraformBoatClientHelper;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.compat.CobblemonDirectionalCompatibility;
import github.trunkyclump.clumpedindistortionworld.dimensioneffects.ClumpyDistortionEffects;
import github.trunkyclump.clumpedindistortionworld.entity.CyrusDistortedModel;
import github.trunkyclump.clumpedindistortionworld.entity.CyrusDistortedRenderer;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedEntityModelLayers;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;
import github.trunkyclump.clumpedindistortionworld.entity.DistortionWhirlwindRenderer;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.init.BlockEntityTypeInit;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.BoatInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.init.ScreenHandlerTypeInit;
import github.trunkyclump.clumpedindistortionworld.list.enums.ClumpedInDistortionWorldCategories;
import github.trunkyclump.clumpedindistortionworld.model.NormalBallChestModel;
import github.trunkyclump.clumpedindistortionworld.network.GravityPayload;
import github.trunkyclump.clumpedindistortionworld.network.PokemonGravityPayload;
import github.trunkyclump.clumpedindistortionworld.renderer.ClumpedInDistortionWorldDynamicItemRenderer;
import github.trunkyclump.clumpedindistortionworld.renderer.DistortionSkyRenderer;
import github.trunkyclump.clumpedindistortionworld.renderer.NormalBallInventoryBER;
import github.trunkyclump.clumpedindistortionworld.screen.NormalBallInventoryBlockScreen;
import github.trunkyclump.clumpedindistortionworld.world.dimension.DistortionWorldDimension;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1163;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_481;
import net.minecraft.class_5616;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_9304;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ClumpedInDistortionWorldClientRegisters {
    private static final class_2960 CLUMPEDINDISTORTIONWORLD_EFFECTS_ID = ClumpedInDistortionWorld.id("clumpy_distortion_world");
    private static final ClumpyDistortionEffects CLUMPEDINDISTORTIONWORLD_EFFECTS = new ClumpyDistortionEffects();
    /**
     * Set only by registerKeybinds and read on every client tick in registerEvents; it stays null
     * until then.
     */
    private static class_304 flipKey;

    public static void registerRenderLayers() {
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23581(),
                BlockInit.DISTORTED_DOOR,
                BlockInit.DISTORTED_SAPLING,
                BlockInit.DISTORTED_SAPLING_POT,
                BlockInit.DISTORTED_TRAPDOOR,
                BlockInit.DISTORTED_SHRUB,
                BlockInit.DISTORTED_SHRUB_POT,
                BlockInit.DISTORTED_BLOSSOM,
                BlockInit.DISTORTED_STALACTITES);

        // The tint is read from the world when both world and position exist; without either, the
        // fixed fallback colour below is returned instead.
        ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> {
                    if (world != null && pos != null) {
                        return class_1163.method_4961(world, pos);
                    }
                    return 0x3F76E4;
                },
                BlockInit.DIRECTIONAL_WATER);
    }

    public static void registerModelsAndRenderers() {
        TerraformBoatClientHelper.registerModelLayers(BoatInit.DISTORTED_BOAT_ID, false);

        EntityModelLayerRegistry.registerModelLayer(NormalBallChestModel.LAYER_LOCATION, NormalBallChestModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(DistortedEntityModelLayers.CYRUS_DISTORTED, CyrusDistortedModel::getTexturedModelData);

        class_5616.method_32144(BlockEntityTypeInit.NORMAL_BALL_INVENTORY_BLOCK_ENTITY, NormalBallInventoryBER::new);
        EntityRendererRegistry.register(DistortedMobEntities.CYRUS_DISTORTED, CyrusDistortedRenderer::new);
        EntityRendererRegistry.register(DistortedMobEntities.DISTORTION_WHIRLWIND, DistortionWhirlwindRenderer::new);

        BuiltinItemRendererRegistry.INSTANCE.register(BlockInit.NORMAL_BALL_INVENTORY_BLOCK, ClumpedInDistortionWorldDynamicItemRenderer.INSTANCE);
    }

    public static void registerScreens() {
        class_3929.method_17542(ScreenHandlerTypeInit.NORMAL_BALL_INVENTORY_SCREEN_HANDLER, NormalBallInventoryBlockScreen::new);
    }

    public static void registerDimensionEffects() {
        DimensionRenderingRegistry.registerDimensionEffects(CLUMPEDINDISTORTIONWORLD_EFFECTS_ID, CLUMPEDINDISTORTIONWORLD_EFFECTS);

        // The shader-pack checks here and in the AFTER_SETUP handler below are opposite. Without a
        // shader pack the sky is drawn through this hook, and with one it is drawn by that
        // handler.
        DimensionRenderingRegistry.registerSkyRenderer(DistortionWorldDimension.CLUMPY_DISTORTIONWORLD_LEVEL_KEY, context -> {
            if (!IrisShaderCompatibility.isShaderPackInUse()) {
                DistortionSkyRenderer.render(context.positionMatrix(), context.gameRenderer());
            }
        });
        // An empty cloud callback is registered for the dimension, so no clouds are drawn there.
        DimensionRenderingRegistry.registerCloudRenderer(DistortionWorldDimension.CLUMPY_DISTORTIONWORLD_LEVEL_KEY, context -> {
        });
        WorldRenderEvents.AFTER_SETUP.register(context -> {
            // Shadow passes and other dimensions are skipped, so this path draws the sky only in
            // the distortion world.
            if (IrisShaderCompatibility.isShaderPackInUse()
                    && !IrisShaderCompatibility.isRenderingShadowPass()
                    && context.world().method_27983().equals(DistortionWorldDimension.CLUMPY_DISTORTIONWORLD_LEVEL_KEY)) {
                DistortionSkyRenderer.render(context.positionMatrix(), context.gameRenderer());
            }
        });
    }

    public static void registerCreativeTabTooltips() {
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            final String brandText = "CobblemonDistortionWorld";
            // Set when any enchantment on the stack has a registry key in the mod's namespace; an
            // entry without a key counts as not matching.
            boolean isMyModEnchant = false;

            class_9304 enchantments = class_1890.method_57532(stack);

            for (class_6880<class_1887> entry : enchantments.method_57534()) {
                if (entry.method_40230().map(k -> k.method_29177().method_12836().equals(ClumpedInDistortionWorld.MOD_ID)).orElse(false)) {
                    isMyModEnchant = true;
                    break;
                }
            }

            class_1792 item = stack.method_7909();
            // A null result means the item has no category entry, and then only a mod enchantment
            // can trigger the rewrite below.
            ClumpedInDistortionWorldCategories[] categories = ItemInit.ITEM_CATEGORY_MAP.get(item);

            if (isMyModEnchant || categories != null) {
                // Existing brand, "Minecraft" and category lines are removed first, compared
                // trimmed and case-insensitively, so each is re-added only once at the position
                // chosen below.
                lines.removeIf(text -> {
                    String str = text.getString().trim();
                    if (str.equalsIgnoreCase(brandText) || str.equalsIgnoreCase("Minecraft")) return true;
                    for (ClumpedInDistortionWorldCategories cat : ClumpedInDistortionWorldCategories.values()) {
                        if (str.equalsIgnoreCase(class_2561.method_43471(cat.translationKey).getString())) return true;
                    }
                    return false;
                });

                // Category lines are added only while field_1755 is a class_481; on other screens
                // only the brand line is added.
                if (class_310.method_1551().field_1755 instanceof class_481) {
                    // Lines go in from index 1 onward, clamped to the list size. With one line and
                    // two categories they land at 1 and then 2, keeping the order of the array.
                    int insertIndex = 1;

                    if (categories != null) {
                        for (ClumpedInDistortionWorldCategories cat : categories) {
                            lines.add(Math.min(lines.size(), insertIndex++), class_2561.method_43471(cat.translationKey).method_27692(class_124.field_1078));
                        }
                    } else {
                        // A stack matched only by its enchantment gets the INGREDIENTS category.
                        lines.add(Math.min(lines.size(), insertIndex), class_2561.method_43471(ClumpedInDistortionWorldCategories.INGREDIENTS.translationKey).method_27692(class_124.field_1078));
                    }
                }

                // The brand line always goes last, after any category lines, styled with two
                // formats.
                lines.add(class_2561.method_43470(brandText).method_27695(class_124.field_1078, class_124.field_1056));
            }
        });
    }

    public static void registerKeybinds() {
        flipKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.clumpedindistortionworld.flip",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_GRAVE_ACCENT,
                "category.clumpedindistortionworld"
        ));
    }

    public static void registerEvents() {
        // Synced gravity is cleared on disconnect so stored directions do not outlive the
        // connection.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            FlipHandler.clearSyncedGravity();
        });

        ClientPlayNetworking.registerGlobalReceiver(PokemonGravityPayload.ID, (payload, context) -> {
            // The synced direction is stored before the world check, so it is kept even when no
            // world is loaded; only the entity refresh needs the world.
            CobblemonDirectionalCompatibility.applySyncedGravity(
                    payload.entityId(),
                    payload.gravityDirection(),
                    payload.giratinaGuardian());

            class_638 world = context.client().field_1687;
            if (world == null) {
                return;
            }

            class_1297 entity = world.method_8469(payload.entityId());
            // The matching entity is refreshed right after its direction changes; an id not found
            // in the world is skipped.
            if (entity != null) {
                entity.method_18382();
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(GravityPayload.ID, (payload, context) -> {
            FlipHandler.applySyncedGravity(payload.playerId(), payload.gravityDirection());

            class_638 world = context.client().field_1687;
            if (world == null) {
                return;
            }

            // Players are matched by UUID with a linear scan; the first match is refreshed and the
            // loop stops.
            for (class_742 player : world.method_18456()) {
                if (player.method_5667().equals(payload.playerId())) {
                    player.method_18382();
                    break;
                }
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Both compatibility ticks run before the player check, so they still run on ticks
            // with no player.
            DistantHorizonsCompatibility.tick(client);
            IrisShaderCompatibility.tick(client);

            class_746 player = client.field_1724;
            if (player == null) return;

            // Each true result from method_1436 sends one request for the direction after the
            // current one. Nothing is sent outside the distortion world, and no local gravity is
            // changed here.
            while (flipKey.method_1436()) {
                if (FlipHandler.isInDistortionWorld(player)) {
                    GravityDirection nextDirection = FlipHandler.getGravityDirection(player).next();
                    ClientPlayNetworking.send(new GravityPayload(player.method_5667(), nextDirection));
                }
            }
        });
    }
}
