// Stand-in for Minecraft's TypeFilter (class_5575): only what this mod uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_5575<B, T extends B> {
    @Nullable T downcast(B obj);

    static <B, T extends B> class_5575<B, T> instanceOf(Class<T> cls) {
        return new class_5575<>() {
            public T downcast(B obj) { return cls.isInstance(obj) ? cls.cast(obj) : null; }
        };
    }
}
