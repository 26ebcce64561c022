// Stand-in for the game's entry point: loads mods as FML does, then plays the host from typed commands.
package net.minecraft.client.main;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public final class Main {
    private static final String COMMANDS = "hold (main|off) (diamond_sword|shield|stick|air)|use (on|off)|attack|key \\d+"
            + "|screen (open|close)|tick( \\d+)?|render|hit|break|leftclick|rightclick|useitem|hurt \\d+(\\.\\d+)?";
    private static final Map<String, Item> ITEMS = Map.of("diamond_sword", new SwordItem(), "shield", new ShieldItem(), "stick", new Item());
    private static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private static Minecraft mc;
    private static CommandDispatcher<CommandSourceStack> commands;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        load(Path.of("."));
        new BufferedReader(new InputStreamReader(System.in)).lines().map(String::strip)
                .takeWhile(line -> !line.equals("quit")).forEach(Main::run);
    }

    // FML's part: construct each mod a mods.toml names, register its subscribers, fire the registrations.
    public static void load(Path gameDir) throws Exception {
        mc = new Minecraft();
        for (URL toml : Collections.list(Main.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            List<Class<?>> classes = new ArrayList<>();
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
                }
            }
            for (Config mod : new TomlParser().parse(toml).<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                for (Class<?> type : classes) {
                    if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                        // Only an (IEventBus, ModContainer) constructor is found here, while FML
                        // also accepts other mod constructors, such as ones taking a Dist.
                        type.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, new ModContainer(modId, gameDir.resolve("config")));
                    }
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    // FML's default: a subscriber class goes on the game bus.
                    if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                        NeoForge.EVENT_BUS.register(type);
                    }
                }
            }
        }
        // Registration fires for attachment types only, while NeoForge posts a RegisterEvent for
        // every registry.
        MOD_BUS.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        MOD_BUS.post(new RegisterKeyMappingsEvent(mc.options));
        join();
    }

    // Joining a world: a fresh client player and its server twin, then the client commands.
    public static void join() {
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Dev");
        mc.player = new LocalPlayer(profile);
        mc.getSingleplayerServer().player = new ServerPlayer(profile);
        mc.gameMode = new MultiPlayerGameMode();
        commands = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(commands));
    }

    public static void run(String line) {
        String[] words = line.split(" +");
        ServerPlayer server = mc.getSingleplayerServer().player;
        if (!line.matches(COMMANDS) && !line.startsWith("/")) {
            System.out.println("unknown: " + line);
            return;
        }
        switch (words[0]) {
            case "hold" -> {
                InteractionHand hand = words[1].equals("main") ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                ItemStack stack = words[2].equals("air") ? ItemStack.EMPTY : new ItemStack(ITEMS.get(words[2]));
                mc.player.setItemInHand(hand, stack);
                server.setItemInHand(hand, stack);
            }
            case "use" -> mc.options.keyUse.setDown(words[1].equals("on"));
            case "attack" -> KeyMapping.click(InputConstants.Type.MOUSE, 0);
            case "key" -> KeyMapping.click(InputConstants.Type.KEYSYM, Integer.parseInt(words[1]));
            case "screen" -> mc.screen = words[1].equals("open") ? new Screen() : null;
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                    // Queued server work runs here on the calling thread, while the integrated
                    // server runs its own thread.
                    mc.getSingleplayerServer().runAllTasks();
                    server.tick();
                    // Attack clicks left after the tick's handlers are replayed as server hits,
                    // while the game turns them into attacks in its own input handling.
                    while (mc.options.keyAttack.consumeClick()) {
                        run("hit");
                    }
                }
            }
            case "render" -> Arrays.stream(InteractionHand.values()).forEach(Main::render);
            case "hurt" -> {
                float amount = Float.parseFloat(words[1]);
                // The event is posted directly with the raw amount, while in the game it fires
                // only after the hurt has passed the earlier damage steps.
                System.out.println("[server] hurt " + amount + " -> " + NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(server, amount)).getNewDamage());
            }
            case "hit", "break", "leftclick", "rightclick", "useitem" -> {
                var event = NeoForge.EVENT_BUS.post(switch (words[0]) {
                    case "hit" -> new AttackEntityEvent(server);
                    case "break" -> new BlockEvent.BreakEvent(server);
                    case "leftclick" -> new PlayerInteractEvent.LeftClickBlock(server);
                    case "rightclick" -> new PlayerInteractEvent.RightClickBlock(server);
                    default -> new PlayerInteractEvent.RightClickItem(server);
                });
                System.out.println("[server] " + words[0] + (event.isCanceled() ? " cancelled" : " allowed"));
            }
            default -> {
                try {
                    commands.execute(line.substring(1), new CommandSourceStack());
                } catch (CommandSyntaxException e) {
                    System.out.println("[chat] " + e.getMessage());
                }
            }
        }
    }

    // No renderer here: drawing a hand prints its item and the pose it is drawn with.
    private static void render(InteractionHand hand) {
        RenderHandEvent event = NeoForge.EVENT_BUS.post(new RenderHandEvent(hand, new PoseStack()));
        if (event.isCanceled()) {
            return;
        }
        Item item = mc.player.getItemInHand(hand).getItem();
        StringBuilder out = new StringBuilder("[render] " + hand.name().toLowerCase(Locale.ROOT) + " "
                + ITEMS.keySet().stream().filter(name -> ITEMS.get(name) == item).findFirst().orElse("air"));
        for (float value : event.getPoseStack().last().pose().get(new float[16])) {
            out.append(String.format(Locale.ROOT, " %.3f", value));
        }
        System.out.println(out);
    }
}
