// Stand-in for Minecraft's DataOutput (class_7784): only what this mod uses.
package net.minecraft;

import java.nio.file.Path;

public class class_7784 {
    private final Path path;

    public class_7784(Path path) {
        this.path = path;
    }

    public Path resolvePath(class_7490 type) {
        return path.resolve(type.folder);
    }

    public class_7489 method_45973(class_7490 type, String directory) {
        return new class_7489(this, type, directory);
    }

    public static class class_7489 {
        private final Path root;
        private final String directory;

        class_7489(class_7784 output, class_7490 type, String directory) {
            this.root = output.resolvePath(type);
            this.directory = directory;
        }

        public Path resolve(class_2960 id, String extension) {
            return root.resolve(id.method_12836()).resolve(directory).resolve(id.method_12832() + "." + extension);
        }

        public Path method_44107(class_2960 id) {
            return resolve(id, "json");
        }
    }

    /**
     * Only the data and assets folders exist here, while the game's output type also has a reports
     * folder.
     */
    public enum class_7490 {
        field_39367("data"),
        field_39368("assets");

        final String folder;

        class_7490(String folder) {
            this.folder = folder;
        }
    }
}
