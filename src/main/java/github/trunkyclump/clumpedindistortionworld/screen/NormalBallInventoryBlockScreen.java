/*
 * Lays out and draws a container screen for NormalBallInventoryScreenHandler. The constructor
 * fixes the panel size and the row of the second label, and the background pass draws one texture
 * at that size. The foreground pass draws the title at normal size and the second label shrunk to
 * 0.56 scale.
 */
package github.trunkyclump.clumpedindistortionworld.screen;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.screenhandler.NormalBallInventoryScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class NormalBallInventoryBlockScreen extends class_465<NormalBallInventoryScreenHandler> {
    private static final class_2960 TEXTURE = ClumpedInDistortionWorld.id("textures/gui/container/normal_ball_inventory.png");

    public NormalBallInventoryBlockScreen(NormalBallInventoryScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        // 92 + 92 gives a height of 184, so the next line puts the second label's row at 184 - 92
        // = 92.
        this.field_2779 = 92 + 92;
        this.field_25270 = this.field_2779 - 92;
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Draw the "Normal Ball Inventory" and "Inventory" labels
        context.method_51430(this.field_22793, this.field_22785.method_30937(), this.field_25267, this.field_25268, 0x404040, false);

        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        // Coordinates are divided by the scale so the shrunk label lands near its unscaled spot.
        // With field_25270 at 92, y = (int)(96.7 / 0.56) = 172, and 172 × 0.56 ≈ 96.3 on screen.
        matrices.method_22905(0.56f, 0.56f, 1.0f);
        int x = (int) (this.field_25269 / 0.56f);
        int y = (int) ((this.field_25270 + 4.7) / 0.56f);

        context.method_51430(this.field_22793, this.field_29347.method_30937(), x, y, 0x404040, false);
        // Popping here keeps the 0.56 scale from reaching anything drawn later.
        matrices.method_22909();
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Draw the background texture
        context.method_25302(TEXTURE, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // This runs after the superclass draw, so whatever it renders sits on top of it.
        this.method_2380(context, mouseX, mouseY);
    }
}
