// Stand-in for Minecraft's TrackedDataHandler (class_2941): only what this mod uses.
package net.minecraft;

public interface class_2941<T> {
    default T copy(T value) { return value; }

    default class_2940<T> create(int id) { return new class_2940<>(id, this); }
}
