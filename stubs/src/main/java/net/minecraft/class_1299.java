// Stand-in for Minecraft's EntityType (class_1299): only what this mod uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1657> PLAYER = register("player",
        class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715).method_17687(0.6F, 1.8F).eyeHeight(1.62F).method_5904());
    public static final class_1299<class_1542> ITEM = register("item",
        class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));

    private final class_4049<T> factory;
    private final boolean saveable;
    private final class_4048 dimensions;
    private final String id;

    public class_1299(class_4049<T> factory, boolean saveable, class_4048 dimensions, String id) {
        this.factory = factory;
        this.saveable = saveable;
        this.dimensions = dimensions;
        this.id = id;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), builder.method_5905(id));
    }

    @Nullable
    public T method_5883(class_1937 world) { return factory.create(this, world); }

    /** Creates the entity at the block position, initialises a mob for the reason and adds it to the world. */
    @Nullable
    public T spawn(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world);
        if (entity == null) return null;
        // Yaw here falls between 0 and 360, whereas Minecraft wraps the random yaw into -180 to
        // 180.
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, entity.method_59922().method_43057() * 360.0F, 0.0F);
        if (entity instanceof class_1308 mob) {
            mob.method_5847(mob.method_36454());
            mob.method_5636(mob.method_36454());
            // Passes no local difficulty where Minecraft passes the world's difficulty at this
            // position, so an initializer that reads it gets null.
            mob.method_5943(world, null, reason, null);
        }
        world.method_8649(entity);
        return entity;
    }

    public boolean isSaveable() { return saveable; }

    public class_4048 getDimensions() { return dimensions; }

    public String getUntranslatedName() { return id; }

    @Override
    @SuppressWarnings("unchecked")
    public T downcast(class_1297 entity) { return entity.method_5864() == this ? (T) entity : null; }

    @Override
    public String toString() { return "EntityType[" + id + "]"; }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private boolean saveable = true;
        private class_4048 dimensions = class_4048.changing(0.6F, 1.8F);
        private Float eyeHeight;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        /**
         * The spawn group is dropped, whereas Minecraft's builder keeps it for the type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            dimensions = class_4048.changing(width, height);
            return this;
        }

        public class_1300<T> eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        public class_1300<T> method_5904() {
            saveable = false;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            class_4048 dims = eyeHeight == null ? dimensions : dimensions.withEyeHeight(eyeHeight);
            return new class_1299<>(factory, saveable, dims, id);
        }
    }
}
