// Stand-in for the Forge mod loader: starts the mod found on the classpath as the game does, and
// prints what it loaded. Arguments: the game directory (default run) and the side (default CLIENT,
// which like single player runs the server side too).
package net.minecraftforge.fml;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInLoader {
    private StandInLoader() {
    }

    public static void main(String[] args) throws Exception {
        load(Path.of(args.length > 0 ? args[0] : "run"), args.length > 1 ? Dist.valueOf(args[1]) : Dist.CLIENT);
    }

    public static void load(Path gameDir, Dist dist) throws Exception {
        ClassLoader loader = StandInLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        CommentedConfig mods = TomlFormat.instance().createParser().parse(modsToml);
        // Only the first entry of the mods list is loaded, whereas Forge loads every mod that
        // mods.toml declares.
        String modId = mods.<List<CommentedConfig>>get("mods").get(0).get("modId");
        System.out.println("mod: " + modId);

        List<Class<?>> classes = new ArrayList<>();
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }

        IEventBus modBus = new EventBus();
        ModLoadingContext context = new FMLJavaModLoadingContext(modId, modBus);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // An empty modid never matches here, whereas Forge takes the annotated class's own mod
            // in its place.
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                boolean onModBus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD;
                (onModBus ? modBus : MinecraftForge.EVENT_BUS).register(type);
                System.out.println("subscribed: " + type.getName() + " on the " + subscriber.bus() + " bus");
            }
        }

        // One RegisterEvent fills every registry at once, whereas Forge posts one per registry.
        modBus.post(new RegisterEvent());
        System.out.println("sounds: " + ForgeRegistries.SOUND_EVENTS.getKeys());
        for (ModConfig config : context.configs) {
            loadConfig(gameDir.resolve("config").resolve(config.getFileName()), config, modBus);
        }
    }

    /** Writes the keys that the file lacks, with their defaults and comments, then reads every one. */
    private static void loadConfig(Path path, ModConfig config, IEventBus modBus) throws Exception {
        Files.createDirectories(path.getParent());
        System.out.println("config: " + path.toAbsolutePath());
        try (CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().build()) {
            file.load();
            boolean corrected = false;
            for (ForgeConfigSpec.BooleanValue value : config.getSpec().values) {
                if (!(file.get(value.path) instanceof Boolean)) {
                    file.set(value.path, value.defaultValue);
                    file.setComment(value.path, value.comment);
                    corrected = true;
                }
                value.set(file.get(value.path));
                System.out.println("  " + value.path + " = " + value.get());
            }
            if (corrected) {
                file.save();
            }
        }
        modBus.post(new ModConfigEvent.Loading(config));
    }
}
