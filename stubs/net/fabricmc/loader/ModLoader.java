// Stand-in for the mod loader: reads fabric.mod.json, starts Mixin with the mod's configs, defines the
// game's and the mod's classes through the Mixin transformer and calls each client entrypoint.
package net.fabricmc.loader;

import com.google.gson.*;
import net.fabricmc.api.ClientModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;

public class ModLoader extends ClassLoader {
    private static IMixinTransformer transformer;
    private static boolean started;

    public ModLoader(ClassLoader parent) {
        super(parent);
    }

    public static void main(String[] args) throws Exception {
        ModLoader loader = new ModLoader(ModLoader.class.getClassLoader());
        // Only "client" entrypoints are run here; Fabric Loader also runs the "main" ones, before
        // the client ones.
        for (JsonElement entrypoint : modJson().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = loader.loadClass(entrypoint.getAsString());
            ((ClientModInitializer) type.getConstructor().newInstance()).onInitializeClient();
        }
    }

    static JsonObject modJson() throws IOException {
        try (Reader reader = new InputStreamReader(resource("fabric.mod.json"))) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    static InputStream resource(String name) {
        return ModLoader.class.getClassLoader().getResourceAsStream(name);
    }

    private static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : modJson().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("net.minecraft.") && !name.startsWith("cgcm.")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                try (InputStream in = resource(name.replace('.', '/') + ".class")) {
                    start();
                    byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                    type = defineClass(name, bytes, 0, bytes.length);
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
            return type;
        }
    }

    /** The loader's Mixin service, found through META-INF/services. */
    public static class Service extends MixinServiceAbstract
            implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private final Map<IPropertyKey, Object> properties = new HashMap<>();

        record Key(String name) implements IPropertyKey {
        }

        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) {
                transformer = factory.createTransformer();
            }
            super.offer(internal);
        }

        public String getName() { return "ModLoader"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return resource(name); }
        public URL[] getClassPath() { return new URL[0]; }

        public Class<?> findClass(String name) throws ClassNotFoundException {
            return findClass(name, true);
        }

        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, ModLoader.class.getClassLoader());
        }

        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return findClass(name, initialize);
        }

        public ClassNode getClassNode(String name) throws IOException {
            return getClassNode(name, true, 0);
        }

        public ClassNode getClassNode(String name, boolean runTransformers) throws IOException {
            return getClassNode(name, runTransformers, 0);
        }

        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
            try (InputStream in = resource(name.replace('.', '/') + ".class")) {
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            }
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }

        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) {
            return (T) properties.get(key);
        }

        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return properties.containsKey(key) ? getProperty(key) : defaultValue;
        }

        public String getPropertyString(IPropertyKey key, String defaultValue) {
            return properties.containsKey(key) ? String.valueOf(properties.get(key)) : defaultValue;
        }
    }
}
