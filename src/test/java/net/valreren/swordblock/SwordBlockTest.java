/*
 * Drives the mod through the console host in Main. load runs once against a temporary game folder
 * whose config sets damageReduction to 0.25, and each test starts on freshly joined players. Tests
 * feed Main.run typed lines and capture what it prints. They then check the server's
 * sword-blocking attachment, cancelled or allowed actions, damage, clipboard text and the printed
 * hand matrix. Static state is shared across tests, so editingMode is cleared before each test,
 * and the render handler's pose fields are put back by the test that sets them.
 */
package net.valreren.swordblock;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.*;
import java.util.List;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.valreren.swordblock.client.*;

class SwordBlockTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void load() throws Exception {
        // The file is written before Main.load, which gives the mod a container for
        // gameDir/config, and the tests below expect the 0.25 read here.
        Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("swordblock-common.toml"), "damageReduction = 0.25");
        Main.load(gameDir);
    }

    @BeforeEach
    void join() {
        // Sends any stop an earlier test left pending, then starts over with fresh players.
        run("use off", "screen close", "tick");
        PoseTuningKeys.editingMode = false;
        // Gives new client and server players and a new command dispatcher, so held items and
        // flags from the last test are gone.
        Main.join();
    }

    /**
     * Feeds each line to Main.run in order and returns everything printed meanwhile, such as
     * "[server] hit allowed", for contains checks.
     */
    private static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        List.of(lines).forEach(Main::run);
        System.setOut(console);
        return out.toString();
    }

    private static ServerPlayer server() {
        return Minecraft.getInstance().getSingleplayerServer().player;
    }

    // The server's flag, then replaced by a non-null set.
    private static boolean serverFlag(Boolean set) {
        boolean flag = server().getData(ModAttachments.SWORD_BLOCKING.get());
        // A null set writes the old value back, so a plain read changes nothing. serverFlag(false)
        // after a start lets the next tick show whether another start arrives.
        server().setData(ModAttachments.SWORD_BLOCKING.get(), set == null ? flag : set);
        return flag;
    }

    @Test
    void loadRegistersTheNamedKeyMappings() throws Exception {
        String lang = new String(SwordBlockMod.class.getResourceAsStream("/assets/swordblock/lang/en_us.json").readAllBytes());
        // Counts mod mappings whose name is quoted in en_us.json, so a mapping with no translation
        // drops the count below 14.
        assertEquals(14, Minecraft.getInstance().options.keyMappings.stream().map(KeyMapping::getName)
                .filter(name -> name.startsWith("key.swordblock.") && lang.contains('"' + name + '"')).count());
        assertTrue(lang.contains("\"key.categories.swordblock\""));
    }

    @Test
    void clientSendsOneStartAndOneStopOnReleaseItemChangeOrScreen() {
        for (String stop : List.of("use off", "hold main stick", "screen open")) {
            // Closing the screen first matters on later passes, since the screen-open pass leaves
            // one open.
            run("screen close", "hold main diamond_sword", "use on", "tick");
            assertTrue(serverFlag(false));
            run("tick");
            // serverFlag(true) leaves the flag true, so the false read after the stop proves that
            // a stop reached the server.
            assertFalse(serverFlag(true), "a held key sends no second start");
            run(stop, "tick");
            assertFalse(serverFlag(null), stop);
        }
    }

    @Test
    void serverDecidesOnItsThreadWithItsOwnItems() {
        run("hold main diamond_sword");
        PacketDistributor.sendToServer(new SwordBlockNetworking.SwordBlockingPayload(true));
        // The handler is queued for the server thread, so nothing changes until runAllTasks.
        assertFalse(serverFlag(null));
        Minecraft.getInstance().getSingleplayerServer().runAllTasks();
        assertTrue(serverFlag(null));
        // Only the server's off hand gets the shield, so a start that the client sends while
        // holding none must be turned down by the server's own check.
        server().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(new ShieldItem()));
        run("use on", "tick");
        assertFalse(serverFlag(null));
    }

    @Test
    void setBlockingRefusesWithoutASword() {
        // The flag starts true and the freshly joined player holds no sword, so a refused start
        // must clear the flag, not just leave it alone.
        serverFlag(true);
        SwordBlockEvents.setBlocking(server(), true);
        assertFalse(serverFlag(null));
    }

    @Test
    void swordAndShieldRules() {
        assertFalse(SwordUtil.isSword(null) || SwordUtil.isSword(ItemStack.EMPTY) || SwordUtil.isShield(ItemStack.EMPTY));
        assertTrue(SwordUtil.isSword(new ItemStack(new Item(ItemTags.SWORDS))));
        assertFalse(SwordUtil.isSword(new ItemStack(new Item())) || SwordUtil.isShield(new ItemStack(new SwordItem())));
        // A shield is recognized by the BLOCK use animation, not by its class.
        assertTrue(SwordUtil.isShield(new ItemStack(new Item() {
            @Override
            public UseAnim getUseAnimation(ItemStack stack) {
                return UseAnim.BLOCK;
            }
        })));
    }

    @Test
    void blockingCancelsEveryActionAndResetsAttackStrength() {
        String blocked = run("hold main diamond_sword", "use on", "tick", "tick", "hit", "break", "leftclick", "rightclick", "useitem");
        assertEquals(0f, server().getAttackStrengthScale(0f));
        // After use off and a tick the stop has landed, so the same five actions must be allowed.
        String free = run("use off", "tick", "hit", "break", "leftclick", "rightclick", "useitem");
        for (String action : List.of("hit", "break", "leftclick", "rightclick", "useitem")) {
            assertTrue(blocked.contains(action + " cancelled") && free.contains(action + " allowed"), action);
        }
    }

    @Test
    void onlyABlockingPlayerWithSwordAndNoShieldTakesLessDamage() {
        assertTrue(run("hurt 10").contains("hurt 10.0 -> 10.0"));
        // Blocking with a sword gives 10 × (1 − 0.25) = 7.5, using the damageReduction written in
        // load.
        assertTrue(run("hold main diamond_sword", "use on", "tick", "hurt 10").contains("hurt 10.0 -> 7.5"));
        // An off-hand shield removes the reduction even while blocking.
        assertTrue(run("hold off shield", "hurt 10").contains("hurt 10.0 -> 10.0"));
        // A non-player entity with the flag and a sword keeps the full 10.
        LivingEntity mob = new LivingEntity() {
        };
        mob.setData(ModAttachments.SWORD_BLOCKING.get(), true);
        mob.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new SwordItem()));
        assertEquals(10f, NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(mob, 10f)).getNewDamage());
    }

    @Test
    void damageReductionIsReadFromTheConfigFileWithinItsRange() throws Exception {
        assertEquals(0.25, SwordBlockConfig.DAMAGE_REDUCTION.get());
        Path file = gameDir.resolve("config/swordblock-common.toml");
        ModContainer container = new ModContainer(SwordBlockMod.MODID, file.getParent());
        // 1.5 is out of range, and the assertion below expects 0.5 to be read back instead.
        Files.writeString(file, "damageReduction = 1.5");
        container.registerConfig(ModConfig.Type.COMMON, SwordBlockConfig.SPEC);
        double outOfRange = SwordBlockConfig.DAMAGE_REDUCTION.get();
        // 0.25 is restored and read again before asserting, so a failure cannot leave 1.5 for
        // later tests.
        Files.writeString(file, "damageReduction = 0.25");
        container.registerConfig(ModConfig.Type.COMMON, SwordBlockConfig.SPEC);
        assertEquals(0.5, outOfRange);
    }

    @Test
    void blockingClientDiscardsAttackInput() {
        // The blocking client must swallow the attack click itself, or Main's tick replays it as a
        // server hit.
        assertFalse(run("hold main diamond_sword", "use on", "tick", "attack", "tick").contains("[server] hit"));
        // A held attack key must also be released by the next tick.
        Minecraft.getInstance().options.keyAttack.setDown(true);
        run("tick");
        assertFalse(Minecraft.getInstance().options.keyAttack.isDown());
        assertTrue(run("use off", "tick", "attack", "tick").contains("[server] hit allowed"));
    }

    @Test
    void editingModeCommandSetsAndReports() {
        assertTrue(run("/swordblock editingMode true", "/swordblock editingMode")
                .contains("[chat] swordblock editingMode = true\n[chat] swordblock editingMode actualmente = true"));
        assertTrue(PoseTuningKeys.editingMode);
    }

    @Test
    void poseKeysTuneOnlyInEditingMode() {
        // This press happens while editing mode is off, and the values asserted below must not
        // include it.
        run("key 326", "tick");
        PoseTuningKeys.editingMode = true;
        String tuned = run("tick", "key 326", "key 326", "tick", "key 325", "key 323", "key 326", "tick", "key 334", "tick", "key 296", "tick");
        String reset = run("key 297", "key 325", "key 321", "tick", "key 296", "tick");
        assertTrue(tuned.contains("[clipboard] pose.translate(0.040F, 0.000F, 0.000F);\npose.mulPose(Axis.XP.rotationDegrees(2.5F));"), tuned);
        assertTrue(tuned.contains("pose.scale(1.02F, 1.02F, 1.02F);"));
        assertTrue(reset.contains("pose.translate(0.000F, 0.000F, 0.000F);") && reset.contains("pose.scale(1.00F"), reset);
    }

    @Test
    void blockingSwordIsDrawnOnTheTunedPose() {
        SwordBlockFirstPersonRenderHandler.posX = 0.04f;
        SwordBlockFirstPersonRenderHandler.rotY = 90f;
        SwordBlockFirstPersonRenderHandler.scale = 2f;
        // cos(90°) in float is a tiny negative value that formats as -0.000, so it is folded into
        // 0.000.
        String blocking = run("hold main diamond_sword", "use on", "tick", "render").replace("-0.000", "0.000");
        String idle = run("use off", "tick", "render");
        SwordBlockFirstPersonRenderHandler.posX = SwordBlockFirstPersonRenderHandler.rotY = 0f;
        SwordBlockFirstPersonRenderHandler.scale = 1f;
        // Translated, then turned, then scaled: the translation stays 0.04 along x.
        assertTrue(blocking.contains("sword 0.000 0.000 -2.000 0.000 0.000 2.000 0.000 0.000 2.000 0.000 0.000 0.000 0.040 0.000 0.000 1.000"));
        // When the player is not blocking, the handler returns early and the pose stays the
        // identity.
        assertTrue(idle.contains("sword 1.000 0.000 0.000 0.000 0.000 1.000 0.000 0.000 0.000 0.000 1.000 0.000 0.000"));
    }
}
