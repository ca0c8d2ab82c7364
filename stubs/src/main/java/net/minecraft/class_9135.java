// Stand-in for Minecraft's PacketCodecs (class_9135): only what this mod uses.
package net.minecraft;

public interface class_9135 {
	class_9139<class_2540, Boolean> field_48547 = class_9139.of(class_2540::writeBoolean, class_2540::readBoolean);
	class_9139<class_2540, Integer> field_49675 = class_9139.of(class_2540::writeInt, class_2540::readInt);
}
