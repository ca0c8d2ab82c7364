// Stand-in for Minecraft's DataWriter (class_7403): only what this mod uses.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;

public interface class_7403 {
    void write(Path path, byte[] data) throws IOException;
}
