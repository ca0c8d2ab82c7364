/*
 * Generates foliage as one block per foliage node: method_23448 takes the node's centre position,
 * picks a state for it from the config's foliage provider and passes both to the placer callback.
 * The radius and offset are kept in the superclass and serialized through CODEC, each limited to 0
 * to 16, but method_23448 does not use them, and the size hooks below return constants.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import github.trunkyclump.clumpedindistortionworld.init.DistortionFoliagePlacerTypesInit;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3746;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_4648;
import net.minecraft.class_5819;
import net.minecraft.class_6017;
import net.minecraft.class_6019;

public class SingleBlossomFoliagePlacer extends class_4647 {

    public SingleBlossomFoliagePlacer(class_6017 radius, class_6017 offset) {
        super(radius, offset);
    }

    public class_6017 getRadius() {
        return this.field_21296;
    }

    public class_6017 getOffset() {
        return this.field_23753;
    }

    /**
     * Field order matches the constructor, radius then offset, and the getters read the superclass
     * fields, so a decoded placer encodes back to the same values.
     */
    public static final MapCodec<SingleBlossomFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(instance ->
        instance.group(class_6019.method_35004(0, 16).
                    fieldOf("radius").forGetter(SingleBlossomFoliagePlacer::getRadius),
                        class_6019.method_35004(0, 16).
                            fieldOf("offset").forGetter(SingleBlossomFoliagePlacer::getOffset))
                                .apply(instance, SingleBlossomFoliagePlacer::new));

    @Override
    protected class_4648<?> method_28843() {
        // Ties this placer to the type held in DistortionFoliagePlacerTypesInit.SINGLE_BLOSSOM.
        return DistortionFoliagePlacerTypesInit.SINGLE_BLOSSOM;
    }

    @Override
    protected void method_23448(class_3746 world, class_4647.class_8179 placer, class_5819 random, class_4643 config,
                            int trunkHeight, class_4647.class_5208 treeNode, int foliageHeight, int radius, int offset) {
        class_2338 pos = treeNode.method_27388();
        class_2680 state = config.field_29280.method_23455(random, pos);
        placer.method_49240(pos, state);
    }

    @Override
    public int method_26989(class_5819 random, int trunkHeight, class_4643 config) {
        return 1; // only foliage height
    }

    @Override
    protected boolean method_23451(class_5819 random, int dx, int y, int dz, int radius, boolean giantTrunk) {
        return true; // irrelevant - generate only generates one block
    }
}
