// Stand-in for Minecraft's ClientWorld (class_638): the client's world, seeing the integrated server's blocks and holding its own entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 implements class_1920 {
    private final class_1937 source;

    /** A client world showing the blocks of {@code source} (the integrated server's world), or its own blocks if null. */
    public class_638(class_5321<class_1937> key, class_2874 dimensionType, class_1937 source) {
        super(key, dimensionType, true);
        this.source = source;
    }

    public class_1937 getSource() {
        return source;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return source != null ? source.method_8320(pos) : super.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return source != null ? source.method_8321(pos) : super.method_8321(pos);
    }

    public void addClientEntity(class_1297 entity) {
        entity.setWorld(this);
        entities.put(entity.method_5628(), entity);
    }

    /** The client's own entities, then the entities of the world it shows. */
    @Override
    public Iterable<class_1297> iterateEntities() {
        List<class_1297> all = new ArrayList<>(entities.values());
        if (source != null) for (class_1297 e : source.iterateEntities()) if (!(e instanceof class_1657) && !all.contains(e)) all.add(e);
        return all;
    }

    @Override
    public class_1297 method_8469(int id) {
        class_1297 own = entities.get(id);
        return own != null || source == null ? own : source.method_8469(id);
    }

    /** Ticks the client's own entities; the local player moves itself here. */
    public void tickEntities() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities.values())) {
            if (entity.method_31481()) removeEntity(entity);
            else entity.method_5773();
        }
    }

    @Override
    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_742 p && !p.method_31481()) players.add(p);
        return players;
    }
}
