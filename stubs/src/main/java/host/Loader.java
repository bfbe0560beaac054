// Stand-in for the mod loader (Fabric Loader or Forge), as a Java agent whose argument is "fabric" or "forge".
// Before any game class loads, it starts Mixin with this host's service, adds the mixin configs that the mods' metadata
// names (fabric.mod.json, or META-INF/mods.toml) and has Mixin transform each class as it loads. When the game starts,
// it runs the mods' entrypoints (Fabric) or builds their @Mod classes (Forge).
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Loader {
    private static final Pattern MIXIN_CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");
    private static boolean forge;

    private Loader() {}

    public static void premain(String argument, Instrumentation instrumentation) throws Exception {
        forge = "forge".equals(argument);
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        // The game is about to start: Mixin goes on to its default phase, where the configs apply.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = Service.transformer();
        ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader() || busy.get()) {
                    return null;
                }
                busy.set(true);
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable error) {
                    // A mixin that fails to apply stops the game, as it does under the real loaders.
                    error.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                } finally {
                    busy.set(false);
                }
            }
        });
    }

    /** Starts the mods as the loader does when the game starts, then applies every mixin to its target. */
    public static void startMods() throws Exception {
        if (forge) {
            for (String mod : forgeMods()) {
                Class.forName(mod).getConstructor().newInstance();
            }
        } else {
            for (String entrypoint : List.of("main", "client")) {
                for (JsonObject mod : fabricMods()) {
                    JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                    if (entrypoints != null && entrypoints.has(entrypoint)) {
                        for (JsonElement name : entrypoints.getAsJsonArray(entrypoint)) {
                            Object instance = Class.forName(name.getAsString()).getConstructor().newInstance();
                            if (instance instanceof ModInitializer initializer) {
                                initializer.onInitialize();
                            } else {
                                ((ClientModInitializer) instance).onInitializeClient();
                            }
                        }
                    }
                }
            }
        }
        // The stand-in game is small: it loads each mixin target now, so that a mixin that does not apply shows at start.
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    public static List<JsonObject> fabricMods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            mods.add(new JsonParser().parse(read(url)).getAsJsonObject());
        }
        return mods;
    }

    private static List<String> mixinConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        if (forge) {
            for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
                Matcher matcher = MIXIN_CONFIG.matcher(read(url));
                while (matcher.find()) {
                    configs.add(matcher.group(1));
                }
            }
        } else {
            for (JsonObject mod : fabricMods()) {
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        configs.add(config.getAsString());
                    }
                }
            }
        }
        return configs;
    }

    /** The classes annotated with @Mod in each mod file, as Forge finds them by scanning. */
    private static List<String> forgeMods() throws Exception {
        List<String> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            URI uri = url.toURI();
            Path root = uri.getScheme().equals("jar")
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                    : Path.of(uri).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations != null && node.visibleAnnotations.stream()
                            .anyMatch(annotation -> annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;"))) {
                        mods.add(node.name.replace('/', '.'));
                    }
                }
            }
        }
        return mods;
    }

    private static String read(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
