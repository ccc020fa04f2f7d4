/*
 * Tests the item's server behaviour. item comes from the registry in @BeforeAll, which JUnit runs
 * before any instance is built, so the stack field's initializer sees it set. Each test gets a
 * fresh world holding only the holder at 0.5, 64, 0.5 with the stack in its main hand. hold()
 * replays chosen ticks with the remaining count the game would pass and finishes the use on the
 * last tick. The other helpers place and read blocks and add entities.
 */
package talviza.item;

import static org.junit.jupiter.api.Assertions.*;
import static talviza.item.TheGenesisEndCoreItem.MAX_USE_TICKS;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import talviza.TheGenesisEndCore;

class TheGenesisEndCoreItemTest {
    static class_1792 item;
    final class_3218 world = new class_3218();
    final class_3222 holder = new class_3222(0.5, 64, 0.5);
    final class_1799 stack = new class_1799(item);
    final class_2248 stone = new class_2248("stone");

    @BeforeAll
    static void load() {
        new TheGenesisEndCore().onInitialize();
        item = class_7923.field_41178.entries.get(TheGenesisEndCore.ITEM_ID);
    }

    TheGenesisEndCoreItemTest() {
        world.entities.add(holder);
        holder.hands.put(class_1268.MAIN_HAND, stack);
    }

    @Test
    void useStartsTheHoldAndAnnouncesItOnTheServerOnly() {
        assertEquals(class_1269.field_21466, item.method_7836(world, holder, class_1268.MAIN_HAND));
        assertTrue(holder.method_6115());
        assertSame(stack, holder.method_6030());
        assertEquals(List.of("§5[Genesis-End Core] §7Singularity Protocol initiated..."), texts(holder));
        assertTrue(holder.messages.get(0).actionBar());

        class_746 clientPlayer = new class_746(0.5, 64, 0.5);
        clientPlayer.hands.put(class_1268.MAIN_HAND, stack);
        item.method_7836(new class_1937(true), clientPlayer, class_1268.MAIN_HAND);
        assertTrue(clientPlayer.messages.isEmpty());
    }

    @Test
    void holdingRunsThePhases() {
        // These mobs are 49.5 and 50.5 blocks from the holder; by tick 260 only the nearer one is
        // slowed.
        class_1308 nearMob = spawn(new class_1308(50, 64, 0.5));
        class_1308 farMob = spawn(new class_1308(51, 64, 0.5));
        set(10, 74, -10, class_2246.field_10382);
        set(11, 64, 0, class_2246.field_10382);
        set(-10, 54, 10, class_2246.field_10382);
        // Eight logs in a row at y 79, x 8 to 15, sit between stone at x 7 and a
        // class_2246.field_10431 at x 16. After second 45 the row is air while both ends stay, so
        // only logs go and the reach stops before x 16.
        class_2248[] logs = {class_2246.field_10431, class_2246.field_10511, class_2246.field_10037, class_2246.field_10306,
                class_2246.field_10533, class_2246.field_10010, class_2246.field_42729, class_2246.field_37545};
        for (int i = 0; i < logs.length; i++) {
            set(8 + i, 79, -15, logs[i]);
        }
        set(7, 79, -15, stone);
        set(16, 79, -15, class_2246.field_10431);
        List<Integer> titleSeconds = new ArrayList<>();

        // Each call covers ticks from..to-1, so the ranges chain without gaps; 0 to 260 spans
        // seconds 0 to 13.
        hold(0, 13 * 20 + 1, titleSeconds);
        assertTrue(nearMob.effects.containsKey(class_1294.field_5909));
        assertFalse(farMob.effects.containsKey(class_1294.field_5909));
        hold(13 * 20 + 1, 18 * 20, titleSeconds);
        // Up to tick 359, second 17, there is no levitation yet.
        assertFalse(holder.effects.containsKey(class_1294.field_5902));
        hold(18 * 20, 30 * 20 + 1, titleSeconds);
        holder.y += 2; // levitating, the holder rises between the two conversion passes
        hold(30 * 20 + 1, 31 * 20 + 1, titleSeconds);
        assertTrue(holder.effects.containsKey(class_1294.field_5902));
        // The blocks 10 above and 10 below the holder are converted; the one level with it at y 64
        // is not.
        assertEquals(class_2246.field_10092, block(10, 74, -10));
        assertEquals(class_2246.field_10092, block(-10, 54, 10));
        assertEquals(class_2246.field_10382, block(11, 64, 0));
        hold(31 * 20 + 1, 45 * 20 + 1, titleSeconds);
        for (int i = 0; i < logs.length; i++) {
            assertEquals(class_2246.field_10124, block(8 + i, 79, -15));
        }
        assertEquals(stone, block(7, 79, -15));
        assertEquals(class_2246.field_10431, block(16, 79, -15));
        hold(45 * 20 + 1, MAX_USE_TICKS, titleSeconds);
        // Exactly one action-bar message arrives at each of these seconds over the whole hold.
        assertEquals(List.of(0, 10, 20, 30, 40, 50, 60, 80, 100, 115), titleSeconds);
    }

    @Test
    void clearingIsCappedPerSecondAndNeverTakesBedrock() {
        fill(stone);
        hold(79 * 20, 79 * 20 + 1, new ArrayList<>());
        // Refilling before each hold makes the air count equal what one tick cleared: 200 at
        // second 79 and 300 at second 99, out of 195,201 positions.
        assertEquals(200, world.blocks.values().stream().filter(class_2680::method_26215).count());
        fill(stone);
        hold(99 * 20, 99 * 20 + 1, new ArrayList<>());
        assertEquals(300, world.blocks.values().stream().filter(class_2680::method_26215).count());

        fill(class_2246.field_9987);
        hold(79 * 20, 79 * 20 + 1, new ArrayList<>());
        hold(99 * 20, 99 * 20 + 1, new ArrayList<>());
        // Finishing directly, as a full hold would, still leaves every class_2246.field_9987 block
        // in place.
        item.method_7861(stack, world, holder);
        assertTrue(world.blocks.values().stream().allMatch(state -> state.method_27852(class_2246.field_9987)));
    }

    @Test
    void holdingToTheEndReleasesTheSupernova() {
        set(20, 64, 0, stone);
        set(15, 79, 0, stone);
        class_1308 nearMob = spawn(new class_1308(29, 64, 0.5));
        class_1308 farMob = spawn(new class_1308(31, 64, 0.5));
        class_1542 droppedItem = spawn(new class_1542(5, 64, 0.5));
        class_3222 nearPlayer = spawn(new class_3222(99, 64, 0.5));
        class_3222 farPlayer = spawn(new class_3222(101, 64, 0.5));
        // Levitation is set beforehand; after the finish the holder has exactly the three effects
        // below, so it is gone.
        holder.method_6092(new class_1293(class_1294.field_5902, 25, 1, false, false));

        // Only the last tick runs: remaining is 1, and hold() then calls the finish.
        hold(MAX_USE_TICKS - 1, MAX_USE_TICKS, new ArrayList<>());

        // The stone 19.5 blocks out at ground level goes; the one at y 79, 15 above, stays.
        assertEquals(class_2246.field_10124, block(20, 64, 0));
        assertEquals(stone, block(15, 79, 0));
        // Entity order is kept. The mob 28.5 away is killed, while the one at 30.5 and the dropped
        // item 4.5 away are not.
        assertEquals(List.of(holder, farMob, droppedItem, nearPlayer, farPlayer), world.entities);
        assertFalse(world.entities.contains(nearMob));
        assertEquals(Set.of(class_1294.field_5906, class_1294.field_5907, class_1294.field_5924), holder.effects.keySet());
        assertEquals(List.of("§5[Genesis-End Core] §6§lTHE SINGULARITY HAS COLLAPSED."), texts(holder));
        // The player 98.5 away is told; the one at 100.5 is not.
        assertEquals(List.of("§5[Genesis-End Core] §6A Singularity has been released nearby!"), texts(nearPlayer));
        assertTrue(farPlayer.messages.isEmpty());
    }

    @Test
    void earlyReleaseInterruptsOnTheServerOnly() {
        class_1294[] horizon = {class_1294.field_5912, class_1294.field_5902, class_1294.field_5906};
        for (class_1294 effect : horizon) {
            holder.method_6092(new class_1293(effect, 25, 0, false, false));
        }
        // A remaining count of MAX_USE_TICKS − 900 means 900 ticks held, or 45 s. On a client
        // world nothing changes.
        item.method_7840(stack, new class_1937(true), holder, MAX_USE_TICKS - 45 * 20);
        assertEquals(3, holder.effects.size());
        assertTrue(holder.messages.isEmpty());

        item.method_7840(stack, world, holder, MAX_USE_TICKS - 45 * 20);
        // All three effects go: glowing and slow falling as well as levitation.
        assertTrue(holder.effects.isEmpty());
        assertEquals(List.of("§4[Genesis-End Core] §cProtocol interrupted at 45s"), texts(holder));
    }

    @Test
    void tooltipAddsTheProjectLineOnlyWhenAdvanced() {
        List<class_2561> basic = new ArrayList<>();
        item.method_67187(stack, null, null, basic::add, new class_1836(false));
        List<class_2561> advanced = new ArrayList<>();
        item.method_67187(stack, null, null, advanced::add, new class_1836(true));
        assertEquals(5, basic.size());
        assertEquals(6, advanced.size());
        assertEquals("Project Eternity | 10 Phases | 120s", advanced.get(5).toString());
    }

    /**
     * Calls the usage tick for each tick from..to-1, noting the second of every action-bar message. As in
     * the game, the use finishes when the count reaches zero, unless the item is used on release.
     */
    private void hold(int from, int to, List<Integer> titleSeconds) {
        for (int tick = from; tick < to; tick++) {
            // The game counts remaining ticks down, so tick 0 gets MAX_USE_TICKS and the last tick
            // gets 1.
            item.method_7852(world, holder, stack, MAX_USE_TICKS - tick);
            for (class_1657.Message message : holder.messages) {
                if (message.actionBar()) {
                    // Integer division, so tick 259 is second 12.
                    titleSeconds.add(tick / 20);
                }
            }
            // Cleared so the next tick sees only its own messages.
            holder.messages.clear();
            if (tick == MAX_USE_TICKS - 1 && !item.method_7886(stack)) {
                assertSame(stack, item.method_7861(stack, world, holder));
            }
        }
    }

    /** Fills every position that phases VII and VIII can reach from the holder with one block. */
    private void fill(class_2248 block) {
        // x and z run from -34 to 34 and y from 44 to 84, giving 69 × 41 × 69 = 195,201 positions.
        for (int x = -34; x <= 34; x++) {
            for (int y = -20; y <= 20; y++) {
                for (int z = -34; z <= 34; z++) {
                    set(x, 64 + y, z, block);
                }
            }
        }
    }

    private <T extends class_1297> T spawn(T entity) {
        world.entities.add(entity);
        return entity;
    }

    private void set(int x, int y, int z, class_2248 block) {
        world.blocks.put(new class_2338(x, y, z), block.method_9564());
    }

    private class_2248 block(int x, int y, int z) {
        // Unset positions read as air.
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    private static List<String> texts(class_1657 player) {
        return player.messages.stream().map(message -> message.text().toString()).toList();
    }
}
