// Stand-in for Minecraft's DamageSource (class_1282): only what this mod uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final class_5321<class_8110> type;
    @Nullable private final class_1297 source, attacker;

    public class_1282(class_5321<class_8110> type, @Nullable class_1297 source, @Nullable class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_5321<class_8110> type) { this(type, null, null); }

    public boolean method_49708(class_5321<class_8110> key) { return type.equals(key); }

    public class_5321<class_8110> getTypeKey() { return type; }

    @Nullable public class_1297 getSource() { return source; }

    @Nullable public class_1297 getAttacker() { return attacker; }

    /**
     * Prints the type key's identifier, whereas Minecraft's DamageSource prints the damage type's
     * message id.
     */
    @Override
    public String toString() { return "DamageSource (" + type.method_29177() + ")"; }
}
