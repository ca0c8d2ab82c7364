// Stand-in for Fabric Loader's Mixin bootstrap: a Java agent that boots sponge-mixin and applies the mods' mixins as classes load.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import net.fabricmc.loader.api.FabricLoader;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public final class MixinAgent {
    private static final String[] TRANSFORMED = {"net/minecraft/", "com/cobblemon/", "net/irisshaders/"};
    static IMixinTransformer transformer;

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", Service.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        List<String> packages = new ArrayList<>();
        for (var mod : FabricLoader.getInstance().modJsons()) {
            if (mod.has("mixins")) for (var config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        }
        for (String key : List.of("main", "client", "fabric-datagen"))
            for (String entry : FabricLoader.getInstance().entrypointClasses(key)) {
                String name = entry.replace('.', '/');
                packages.add(name.substring(0, name.lastIndexOf('/') + 1));
            }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null || transformer == null) return null;
                boolean wanted = Arrays.stream(TRANSFORMED).anyMatch(name::startsWith) || packages.stream().anyMatch(name::startsWith);
                if (!wanted || name.contains("/mixin/") && !name.contains("$")) return null; // mixins' synthetic helpers ($1) are made public by it
                if (((bytes[6] & 0xFF) << 8 | (bytes[7] & 0xFF)) > 67) return null; // newer than this ASM reads (e.g. tests built for a newer Java)
                String dotted = name.replace('/', '.');
                try {
                    return transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    System.err.println("Mixin failed on " + dotted + ": " + t);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** The mixin service: class bytes from the class path, one virtual container, the transformer handed over in offer(). */
    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IClassTracker {
        private final ClassLoader loader = ClassLoader.getSystemClassLoader();

        @Override public String getName() { return "StandInLoader"; }
        @Override public boolean isValid() { return true; }
        @Override public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
            super.offer(internal);
        }
        @Override public IClassProvider getClassProvider() { return this; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return this; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }
        @Override public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_22; }

        @Override public URL[] getClassPath() { return new URL[0]; }
        @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, loader); }
        @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }
        @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }

        @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
        @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }
        @Override public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
            try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                byte[] bytes = in.readAllBytes();
                // This ASM reads class files up to Java 23; a newer JDK's own classes are read as Java 21 (mixin only needs their metadata).
                if (((bytes[6] & 0xFF) << 8 | (bytes[7] & 0xFF)) > 67) { bytes[6] = 0; bytes[7] = 65; }
                ClassNode node = new ClassNode();
                new ClassReader(bytes).accept(node, flags);
                return node;
            }
        }

        @Override public void registerInvalidClass(String name) {}
        /**
         * This always reports a class as not yet loaded, while Fabric Loader's mixin service asks
         * its class loader whether the class is already loaded.
         */
        @Override public boolean isClassLoaded(String name) { return false; }
        @Override public String getClassRestrictions(String name) { return ""; }
    }

    /** Mixin's global properties: a plain map. */
    public static class Properties implements IGlobalPropertyService {
        private final Map<String, Object> values = new HashMap<>();

        record Key(String name) implements IPropertyKey {}

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key) { return (T) values.get(((Key) key).name()); }
        @Override public void setProperty(IPropertyKey key, Object value) { values.put(((Key) key).name(), value); }
        @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) values.getOrDefault(((Key) key).name(), fallback); }
        @Override public String getPropertyString(IPropertyKey key, String fallback) { Object v = values.get(((Key) key).name()); return v == null ? fallback : v.toString(); }
    }
}
