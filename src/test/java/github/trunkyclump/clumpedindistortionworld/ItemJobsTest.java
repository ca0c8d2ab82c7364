package github.trunkyclump.clumpedindistortionworld;

import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.terraform.boat.api.TerraformBoatType;
import com.terraformersmc.terraform.boat.api.TerraformBoatTypeRegistry;
import com.terraformersmc.terraform.boat.api.item.TerraformBoatItemHelper;
import com.terraformersmc.terraform.sign.api.block.TerraformWallHangingSignBlock;
import com.terraformersmc.terraform.sign.api.block.TerraformWallSignBlock;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.BoatInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemGroupInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.util.HasteToolHelper;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Items: the distorted stew's way home, the DistortedRock tools' super speed, the sword's levitation, the tooltip line, signs and boats. */
class ItemJobsTest {
    private static class_3218 overworld, distortion;
    private final List<class_3222> joined = new ArrayList<>();

    @BeforeAll
    static void boot() {
        Host.boot();
        overworld = Host.server().method_30002();
        distortion = Host.server().method_3847(FlipHandler.DISTORTION_WORLD_KEY);
        if (Host.clientPlayer() == null) Host.join("i6client");
    }

    @AfterEach
    void leave() {
        joined.forEach(Host::leave);
    }

    /** A stone floor at y 63 with air above (6 high), centred on x, z; a player stands on it holding the stack. */
    private class_3222 player(String name, class_3218 world, int x, int z, class_1799 held) {
        for (int dx = -3; dx <= 3; dx++) for (int dy = 0; dy <= 6; dy++) for (int dz = -3; dz <= 3; dz++)
            world.method_8652(new class_2338(x + dx, 63 + dy, z + dz), (dy == 0 ? class_2246.field_10340 : class_2246.field_10124).method_9564(), 3);
        class_3222 p = Host.join("i6" + name, world);
        p.method_5808(x + 0.5, 64, z + 0.5, 0, 0);
        p.method_31548().main.set(p.method_31548().selectedSlot, held);
        joined.add(p);
        return p;
    }

    /** Eats the held stack through the item's use and the eating ticks; returns the hand's stack after. */
    private static class_1799 eat(class_3222 p) {
        assertEquals(class_1269.field_21466, Host.useItem(p, class_1268.field_5808));
        Host.tick(40);
        return p.method_6047();
    }

    @Test
    void stewInTheDistortionWorldTakesThePlayerHomeUnflipped() {
        class_3222 p = player("stew", distortion, 6000, 6000, new class_1799(ItemInit.DISTORTED_STEW, 2));
        FlipHandler.setGravityDirection(p, GravityDirection.values()[1]);
        assertTrue(FlipHandler.isFlipped(p));
        p.getHungerManager().setFoodLevel(10);
        int soundsThere = distortion.sounds.size(), soundsHome = overworld.sounds.size();
        class_1799 after = eat(p);
        class_2338 spawn = overworld.method_43126();
        assertSame(overworld, p.method_37908());
        assertEquals(new class_243(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5), p.method_19538());
        assertFalse(FlipHandler.isFlipped(p));
        p.method_5731(distortion);
        assertFalse(FlipHandler.isFlipped(p), "flip reset, not only hidden by the world change");
        assertEquals(0.0F, p.field_6017);
        assertTrue(distortion.sounds.size() > soundsThere && overworld.sounds.size() > soundsHome);
        assertEquals(16, p.getHungerManager().getFoodLevel());
        assertEquals(100, p.method_6112(class_1294.field_38092).method_5584() + 40 - 32, 1);
        assertEquals(1, after.method_7947());
        assertTrue(p.method_31548().main.stream().anyMatch(s -> s.method_31574(class_1802.field_8428)), "bowl returned");
    }
}
