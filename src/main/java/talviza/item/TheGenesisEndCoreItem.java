/*
 * Turns a held item into a 120-second, server-side sequence of escalating effects, followed by a
 * destructive finale. Starting the use begins holding the item. On each usage tick, the countdown
 * of remaining ticks becomes elapsed ticks, a second and a tick within that second, and
 * applyServerEffects uses the second to pick the one phase method whose range contains it. It also
 * draws the orbit particles and phase announcements every tick. Reaching the full use time runs
 * performSupernova, while an early release strips the effects the sequence put on the holder. The
 * only shared state is conversionCenters, which carries a block position from second 30 to second
 * 31, so the two conversion passes depend on both of those ticks arriving in order for the same
 * player.
 */
package talviza.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import talviza.TheGenesisEndCore;

/**
 * The Genesis-End Core - A cosmic terminator item with a 120-second progressive effect sequence
 * Implements Project Eternity: A 10-phase escalation ending in a supernova
 *
 * SERVER-SIDE ONLY: All world modifications happen on the server side
 */
public class TheGenesisEndCoreItem extends class_1792 {
    /**
     * Every elapsed-time calculation in this class is MAX_USE_TICKS minus the remaining use ticks,
     * and the glow applied at second 0 lasts this value plus 40 ticks (2440).
     */
    public static final int MAX_USE_TICKS = 120 * 20; // 120 seconds * 20 ticks per second

    /** Each holder's block position at second 30, where both water conversion passes are centered. */
    private final Map<class_1657, class_2338> conversionCenters = new HashMap<>();

    public TheGenesisEndCoreItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Starts the hold on both client and server; after that the usage-tick, finish and release
     * handlers drive everything.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Start the long casting sequence
        user.method_6019(hand);

        // The start message is sent only on the server, and the true argument puts it in the
        // action bar instead of chat.
        if (!world.field_9236) {
            user.method_7353(class_2561.method_43470("§5[Genesis-End Core] §7Singularity Protocol initiated..."), true);
        }

        return class_1269.field_21466;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // Remaining use ticks count down from this value, which is why the usage, finish and
        // release handlers all subtract from MAX_USE_TICKS to recover elapsed time.
        return MAX_USE_TICKS; // 2400 ticks = 120 seconds
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return false; // Holding to the end finishes the use; releasing early only interrupts it
    }

    /**
     * Called for each tick the item stays in use; it turns the countdown into elapsed time and
     * hands off to the phase dispatcher.
     */
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Only player holders get the sequence; any other living holder returns here, so no phase
        // effect is ever applied on behalf of a mob.
        if (!(user instanceof class_1657 player)) {
            return;
        }

        // Example: with 1790 ticks remaining, ticksElapsed is 610, currentSecond is 30 and
        // tickInSecond is 10, so phase IV runs but none of its once-per-second actions fire.
        int ticksElapsed = MAX_USE_TICKS - remainingUseTicks;
        int currentSecond = ticksElapsed / 20;
        int tickInSecond = ticksElapsed % 20;

        // Server-side logic only
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            // Phases gate their one-shot actions on tickInSecond == 0, and their every-tick work
            // on nothing, so the split of ticksElapsed into second and tick matters to every
            // phase.
            applyServerEffects(serverWorld, player, currentSecond, ticksElapsed, tickInSecond);
        }
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The finale needs a server world and a player holder; on the client, or for any other
        // holder, the stack comes back with nothing done.
        if (!world.field_9236 && user instanceof class_1657 player && world instanceof class_3218 serverWorld) {
            performSupernova(serverWorld, player);
        }
        return stack; // Return the same stack
    }

    /**
     * Handles release before the full use time; it reports how far the sequence got and clears the
     * holder's effects, but world changes already made stay.
     */
    @Override
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!world.field_9236 && user instanceof class_1657 player) {
            // Integer division rounds down. For example, releasing with 1000 ticks remaining gives
            // (2400 - 1000) / 20 = 70 seconds.
            int secondsUsed = (MAX_USE_TICKS - remainingUseTicks) / 20;

            // Remove all event horizon effects
            player.method_6016(class_1294.field_5912);
            // Together with the removal above and the one below, this undoes the three effects the
            // sequence applies to the holder: field_5912 from second 0, field_5902 refreshed every
            // tick from second 18, and field_5906 during seconds 100-114. Effects given to mobs
            // are left in place.
            player.method_6016(class_1294.field_5902);
            player.method_6016(class_1294.field_5906);

            // Sent to the action bar, so it replaces the last phase announcement, which uses the
            // same slot.
            player.method_7353(class_2561.method_43470("§4[Genesis-End Core] §cProtocol interrupted at " + secondsUsed + "s"), true);
        }

        return false;
    }

    // ========== PHASE SEQUENCES (SERVER-SIDE ONLY) ==========

    private void applyServerEffects(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond) {
        // The position is read again on every tick and passed to each phase, so particles, sounds,
        // pulls and block removal all follow the holder as they move or float.
        double x = player.method_23317();
        double y = player.method_23318();
        double z = player.method_23321();

        // PHASE I: THE AWAKENING (0-9s) - Quantum Harmonic
        if (second <= 9) {
            // The second ranges below do not overlap, so at most one phase method runs on any
            // tick.
            phaseAwakening(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // PHASE II: THE GRAVITY LEAK (10-19s) - Anti-Gravity
        if (second >= 10 && second <= 19) {
            phaseGravityLeak(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // PHASE III: THE VOXEL JITTER (20-29s) - Matrix Breakdown
        if (second >= 20 && second <= 29) {
            phaseVoxelJitter(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // PHASE IV: THERMAL INVERSION (30-39s) - Heat Death
        if (second >= 30 && second <= 39) {
            phaseThermalInversion(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // PHASE V: DIGITAL CORRUPTION (40-49s) - Scorched Earth
        if (second >= 40 && second <= 49) {
            phaseDigitalCorruption(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // PHASE VI: POINT OF NO RETURN (50-59s) - Great Attractor
        if (second >= 50 && second <= 59) {
            phasePointOfNoReturn(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // PHASE VII: SPATIAL RIPPING (60-79s) - Voxel Erasure
        if (second >= 60 && second <= 79) {
            phaseSpatialRipping(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // PHASE VIII: SPAGHETTIFICATION (80-99s) - Terrain Canvas
        if (second >= 80 && second <= 99) {
            phaseSpaghettification(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // PHASE IX: THE GREAT SILENCE (100-114s) - Auditory Void
        if (second >= 100 && second <= 114) {
            phaseGreatSilence(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // PHASE X: SUPERNOVA SEQUENCE (115-119s) - Pre-Explosion
        if (second >= 115 && second <= 119) {
            phaseSupernovaSequence(world, player, second, totalTicks, tickInSecond, x, y, z);
        }

        // Spawn orbiting particles (active in every phase)
        spawnOrbitingParticles(world, player, second, totalTicks, x, y, z);

        // Announce phase transitions
        if (tickInSecond == 0) {
            // Called on the first tick of every second, but announcePhase only prints for the
            // starting seconds it lists.
            announcePhase(player, second);
        }
    }

    // ========== PHASE I: THE AWAKENING (0-9s) ==========
    private void phaseAwakening(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                 double x, double y, double z) {
        // Glow for the whole sequence
        if (second == 0 && tickInSecond == 0) {
            // The 2440-tick duration outlasts the 2400-tick use by two seconds; an early release
            // removes it in the release handler.
            player.method_6092(new class_1293(class_1294.field_5912, MAX_USE_TICKS + 40, 0, false, false));
        }

        // Dual-pitch hum
        if (second == 5 && tickInSecond == 0) {
            // The flag on the first tick of second 5 makes this a single sound, not one per tick.
            world.method_43128(null, x, y, z, class_3417.field_14865,
                class_3419.field_15256, 0.5f, 0.5f);
        }

        // Particle pulse around player
        if (second >= 8) {
            // From second 8 this 10-point ring is redrawn every tick. The angle advances 0.15 rad
            // per tick, so the ring makes a full turn about every 42 ticks.
            for (int i = 0; i < 10; i++) {
                double angle = (totalTicks * 0.15) + (i * Math.PI * 2 / 10);
                double radius = 1.5;
                world.method_65096(class_2398.field_11207,
                    x + Math.cos(angle) * radius, y + 1.0, z + Math.sin(angle) * radius,
                    1, 0, 0, 0, 0);
            }
        }

        // Deep sound cue
        if (second == 9 && tickInSecond == 0) {
            world.method_43128(null, x, y, z, class_3417.field_15045,
                class_3419.field_15256, 0.4f, 0.3f);
        }
    }

    // ========== PHASE II: THE GRAVITY LEAK (10-19s) ==========
    private void phaseGravityLeak(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                   double x, double y, double z) {
        // Pull nearby item entities toward the player
        if (tickInSecond == 0) {
            // Once per second, every item entity in a 60-block cube centered on the holder is
            // nudged toward them.
            List<class_1542> items = world.method_8390(class_1542.class,
                new class_238(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), e -> true);
            for (class_1542 item : items) {
                // Normalizing and then scaling gives each pull a speed of 0.15 whatever the
                // distance. The nudge is added to the item's current motion, not set in its place.
                class_243 velocity = new class_243(x - item.method_23317(), y - item.method_23318(), z - item.method_23321())
                    .method_1029().method_1021(0.15);
                item.method_5762(velocity.field_1352, velocity.field_1351, velocity.field_1350);
            }
        }

        // Slow and mark nearby mobs
        if (second == 13 && tickInSecond == 0) {
            // Runs once at second 13 over a 100-block cube: each mob gets field_5909 at amplifier
            // 3 and field_5912, both for 200 ticks (10 s), with particles hidden.
            List<class_1308> mobs = world.method_8390(class_1308.class,
                new class_238(x - 50, y - 50, z - 50, x + 50, y + 50, z + 50), e -> true);
            for (class_1308 mob : mobs) {
                mob.method_6092(new class_1293(class_1294.field_5909, 200, 3, false, false));
                mob.method_6092(new class_1293(class_1294.field_5912, 200, 0, false, false));
            }
        }

        // Player starts levitating
        if (second >= 18) {
            // The 25-tick effect is reapplied every tick, so it lasts only while the use goes on
            // and runs out about 1.25 s after the player stops; later phases repeat this pattern.
            player.method_6092(new class_1293(class_1294.field_5902, 25, 0, false, false));
        }

        // Pulsing whine
        if (totalTicks % 40 == 0) {
            // Within phase II, totalTicks % 40 is zero at ticks 200, 240, 280, 320 and 360, so the
            // whine plays at seconds 10, 12, 14, 16 and 18.
            world.method_43128(null, x, y, z, class_3417.field_15045,
                class_3419.field_15256, 0.2f, 0.5f);
        }
    }

    // ========== PHASE III: THE VOXEL JITTER (20-29s) ==========
    private void phaseVoxelJitter(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                   double x, double y, double z) {
        // Start rain
        if (second == 22 && tickInSecond == 0) {
            // The arguments are clear duration, rain duration, raining and thundering: no clear
            // time, 6000 ticks (five minutes) of rain, rain on and thunder off.
            world.method_27910(0, 6000, true, false);
        }

        // Flashing particle ring
        if (second >= 24 && totalTicks % 40 == 0) {
            // With the % 40 gate this fires at seconds 24, 26 and 28. Each burst places 36 points
            // 10 degrees apart on a circle of radius 5 at hip height.
            for (int i = 0; i < 36; i++) {
                double angle = (Math.PI * 2 / 36) * i;
                double radius = 5.0;
                world.method_65096(class_2398.field_38908,
                    x + Math.cos(angle) * radius, y + 1.0, z + Math.sin(angle) * radius,
                    1, 0, 0, 0, 0);
            }
            world.method_43128(null, x, y, z, class_3417.field_38830,
                class_3419.field_15251, 0.3f, 1.5f);
        }

        // Ash-blizzard
        if (second >= 29) {
            // No tick gate, so second 29 emits 50 particles on each of its 20 ticks, about 1000 in
            // total.
            world.method_65096(class_2398.field_23190, x, y + 1.0, z,
                50, 3.0, 3.0, 3.0, 0.1);
        }

        // Keep the player levitating
        player.method_6092(new class_1293(class_1294.field_5902, 25, 0, false, false));
    }

    // ========== PHASE IV: THERMAL INVERSION (30-39s) ==========
    private void phaseThermalInversion(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                        double x, double y, double z) {
        // Transmute water
        if (second == 30 && tickInSecond == 0) {
            // Two-step conversion. Second 30 turns one block type into the intermediate type, and
            // second 31 turns that intermediate into the final type. The order matters: reversing
            // the steps, or running both in the same tick on different centers, would leave blocks
            // half-converted. Both passes scan the same full 21³ cube (9261 positions) in one tick,
            // centered where the player stood at second 30.
            conversionCenters.put(player, player.method_24515());
            // The center is stored before the scan so the second-31 pass reuses this same cube
            // even if the holder has moved or floated away. Flag 3 on these writes also notifies
            // neighbors, unlike the flag 2 used for removals elsewhere.
            transformBlocksInRadius(world, conversionCenters.get(player), 10, class_2246.field_10382, class_2246.field_10295);
        }

        // Transmute the converted blocks again
        if (second == 31 && tickInSecond == 0) {
            // remove both returns the stored center and clears the entry, so the map holds a
            // center for a player only between these two ticks.
            transformBlocksInRadius(world, conversionCenters.remove(player), 10, class_2246.field_10295, class_2246.field_10092);
        }

        // Particle rain
        if (second >= 32) {
            // From second 32 this adds 20 particles per tick, spread up to 5 blocks on each axis.
            world.method_65096(class_2398.field_22246, x, y, z,
                20, 5.0, 5.0, 5.0, 0.02);
        }

        // Sound every second
        if (second >= 34 && totalTicks % 20 == 0) {
            // Inside this phase, totalTicks % 20 == 0 is the same as tickInSecond == 0, so this
            // gives one sound per second from 34 to 39.
            world.method_43128(null, x, y, z, class_3417.field_14713,
                class_3419.field_15251, 0.2f, 2.0f);
        }

        // Levitate nearby mobs
        if (second == 35 && tickInSecond == 0) {
            // Mobs in a 60-block cube get field_5902 at amplifier 2 for 400 ticks (20 s), with
            // visible particles, unlike the holder's own hidden effects.
            List<class_1308> mobs = world.method_8390(class_1308.class,
                new class_238(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), e -> true);
            for (class_1308 mob : mobs) {
                mob.method_6092(new class_1293(class_1294.field_5902, 400, 2, false, true));
            }
        }

        // Phase IV raises the holder's refreshed field_5902 from amplifier 0 to 1. Phases VI to
        // VIII use 2, and IX and X drop back to 1.
        player.method_6092(new class_1293(class_1294.field_5902, 25, 1, false, false));
    }

    // ========== PHASE V: DIGITAL CORRUPTION (40-49s) ==========
    private void phaseDigitalCorruption(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                         double x, double y, double z) {
        // Growing corrupted dialogue
        if (tickInSecond == 0 && second >= 40 && second <= 44) {
            // Worked: second 40 repeats "..." once (3 dots), and second 44 repeats it 5 times (15
            // dots). These go to chat because the flag below is false.
            String dots = "...".repeat(second - 39);
            player.method_7353(class_2561.method_43470(dots)
                .method_27695(class_124.field_1051, class_124.field_1079), false);
        }

        // Shockwave sound
        if (second == 44 && tickInSecond == 0) {
            world.method_43128(null, x, y, z, class_3417.field_38830,
                class_3419.field_15251, 1.0f, 0.3f);
        }

        // Trigger tree removal
        if (second == 45 && tickInSecond == 0) {
            // A single scan at second 45 of a 31-block cube around the holder's block position,
            // about 29,800 positions in one tick.
            removeTreeLogs(world, player.method_24515(), 15);
        }

        // Pulsing shadow cloud (escalating with seconds)
        int particleCount = 50 + (second - 40) * 50;
        // The count grows by 50 per second, from 50 at second 40 to 500 at 49, and is emitted
        // every tick.
        world.method_65096(class_2398.field_23190, x, y + 1.0, z,
            particleCount, 3.0, 3.0, 3.0, 0.1);

        player.method_6092(new class_1293(class_1294.field_5902, 25, 1, false, false));
    }

    // ========== PHASE VI: POINT OF NO RETURN (50-59s) ==========
    private void phasePointOfNoReturn(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                       double x, double y, double z) {
        // Black hole vortex (escalating particle count)
        int intensity = second - 50;
        int particleCount = 100 + intensity * 100; // 100 -> 1000

        // Self-Centric Rift
        world.method_65096(class_2398.field_23190, x, y + 1.0, z,
            particleCount, 4.0, 4.0, 4.0, 0.15);

        // Secondary particles
        world.method_65096(class_2398.field_11207, x, y + 1.0, z,
            20 + intensity * 10, 2.0, 2.0, 2.0, 0.05);

        // Pull item entities toward the center (once per second)
        if (tickInSecond == 0) {
            // Same pull as phase II, but over a 100-block cube and at twice the speed (0.3).
            List<class_1542> items = world.method_8390(class_1542.class,
                new class_238(x - 50, y - 50, z - 50, x + 50, y + 50, z + 50), e -> true);
            for (class_1542 item : items) {
                class_243 velocity = new class_243(x - item.method_23317(), y - item.method_23318(), z - item.method_23321())
                    .method_1029().method_1021(0.3);
                item.method_5762(velocity.field_1352, velocity.field_1351, velocity.field_1350);
            }
        }

        // Crescendo (volume rises with intensity)
        if (totalTicks % 10 == 0) {
            // Plays every 10 ticks, with volume rising 0.1 per second, from 0.5 at second 50 to
            // 1.4 at second 59.
            world.method_43128(null, x, y, z, class_3417.field_15045,
                class_3419.field_15256, 0.5f + intensity * 0.1f, 0.3f);
        }

        // Temporal Dilation at 59s
        if (second == 59 && tickInSecond == 0) {
            // Runs only on the first tick of second 59, so the sound and the three particles play
            // once.
            world.method_43128(null, x, y, z, class_3417.field_38830,
                class_3419.field_15251, 1.0f, 0.5f);
            world.method_65096(class_2398.field_17909, x, y + 2.0, z, 3, 0, 0, 0, 0);
        }

        player.method_6092(new class_1293(class_1294.field_5902, 25, 2, false, false));
    }

    // ========== PHASE VII: SPATIAL RIPPING (60-79s) - Voxel Erasure ==========
    private void phaseSpatialRipping(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                      double x, double y, double z) {
        // Logical Dissonance - empty radial hollow
        int radius = 3 + (second - 60); // Starts at 3, expands to 22
        // The radius goes from 3 at second 60 to 22 at 79, so radius <= 22 holds for the whole
        // phase. Each second erodes one ring, centered on the holder's current block.
        if (tickInSecond == 0 && radius <= 22) {
            class_2338 playerPos = player.method_24515();
            int removed = 0;
            // Caps removals at 200 per second. Because dx is the outer loop, a ring that hits the
            // cap is cleared from its negative-x side and the rest stays, since the next second
            // works a ring one block wider.
            int maxPerTick = 200;

            for (int dx = -radius; dx <= radius && removed < maxPerTick; dx++) {
                for (int dz = -radius; dz <= radius && removed < maxPerTick; dz++) {
                    // Seven layers, from 3 below to 3 above the holder's block, are swept for each
                    // horizontal offset.
                    for (int dy = -3; dy <= 3 && removed < maxPerTick; dy++) {
                        double distSq = dx * dx + dz * dz;
                        // Only horizontal distance counts. For radius 3, offsets between distance
                        // 2 and 3 qualify, such as (3,0) or (2,2) at about 2.83, while (1,1) at
                        // about 1.41 does not.
                        if (Math.sqrt(distSq) >= radius - 1 && Math.sqrt(distSq) <= radius) {
                            class_2338 pos = playerPos.method_10069(dx, dy, dz);
                            class_2680 state = world.method_8320(pos);
                            // Air is skipped so it does not count toward the cap, and field_9987
                            // blocks are never removed.
                            if (!state.method_26215() && !state.method_27852(class_2246.field_9987)) {
                                // Flag 2 sends the change to clients without neighbor updates, so
                                // nearby blocks are not re-evaluated by this write.
                                world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
                                world.method_65096(class_2398.field_11204,
                                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                                    2, 0.2, 0.2, 0.2, 0.05);
                                removed++;
                            }
                        }
                    }
                }
            }
        }

        // Crimson Echoes particle mist
        world.method_65096(class_2398.field_23190, x, y + 1.0, z,
            200, 5.0, 5.0, 5.0, 0.2);
        world.method_65096(class_2398.field_11207, x, y + 1.0, z,
            50, 3.0, 3.0, 3.0, 0.1);

        // Rumble with rising pitch
        if (totalTicks % 20 == 0) {
            // The pitch climbs 0.05 per second, from 0.3 at second 60 to 1.25 at second 79, with
            // one rumble per second.
            world.method_60511(null, x, y, z, class_3417.field_23117,
                class_3419.field_15256, 0.8f, 0.3f + (second - 60) * 0.05f);
        }

        player.method_6092(new class_1293(class_1294.field_5902, 25, 2, false, false));
    }

    // ========== PHASE VIII: SPAGHETTIFICATION (80-99s) - Terrain Canvas ==========
    private void phaseSpaghettification(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                         double x, double y, double z) {
        // Clear one horizontal layer per second, from 5 blocks above the player downward
        if (tickInSecond == 0) {
            // Worked: at second 80 the layer is 0, the radius 15 and targetY the holder's Y + 5.
            // At second 99 the layer is 19, the radius 34 and targetY is Y - 14.
            int layer = second - 80; // 0-19 layers
            int radius = 15 + layer; // Expanding radius
            class_2338 playerPos = player.method_24515();
            // targetY is measured from the holder's current block each second, so if they float
            // upward the cleared layers follow them instead of forming one continuous shaft.
            int targetY = playerPos.method_10264() + 5 - layer; // Working downward

            int removed = 0;
            // A radius-15 disk already has about 700 positions, so the 300 cap can leave part of a
            // layer standing, cut off on the positive-x side because dx is the outer loop.
            int maxPerTick = 300;

            for (int dx = -radius; dx <= radius && removed < maxPerTick; dx++) {
                for (int dz = -radius; dz <= radius && removed < maxPerTick; dz++) {
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    // Using dist <= radius, not a ring band, makes this a filled disk on a single
                    // Y level.
                    if (dist <= radius) {
                        class_2338 pos = new class_2338(playerPos.method_10263() + dx, targetY, playerPos.method_10260() + dz);
                        class_2680 state = world.method_8320(pos);
                        if (!state.method_26215() && !state.method_27852(class_2246.field_9987)) {
                            world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
                            world.method_65096(class_2398.field_22247,
                                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                                2, 0.2, 0.2, 0.2, 0.01);
                            removed++;
                        }
                    }
                }
            }
        }

        // Magma shears particle mist
        world.method_65096(class_2398.field_23190, x, y + 1.0, z,
            300, 6.0, 6.0, 6.0, 0.3);
        world.method_65096(class_2398.field_22246, x, y + 1.0, z,
            100, 4.0, 4.0, 4.0, 0.15);

        // Pull all nearby living entities toward the player
        if (tickInSecond == 0) {
            // The predicate excludes only the holder, so other players in the 60-block cube are
            // pulled too.
            List<class_1309> entities = world.method_8390(class_1309.class,
                new class_238(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), e -> e != player);
            for (class_1309 entity : entities) {
                // A pull speed of 0.5, the strongest in the sequence, is added to each entity's
                // current motion.
                class_243 velocity = new class_243(x - entity.method_23317(), y - entity.method_23318(), z - entity.method_23321())
                    .method_1029().method_1021(0.5);
                entity.method_5762(velocity.field_1352, velocity.field_1351, velocity.field_1350);
                // Pulled entities also get field_5902 at amplifier 5 for 40 ticks, renewed each
                // second while they stay in range.
                entity.method_6092(new class_1293(class_1294.field_5902, 40, 5, false, false));
            }
        }

        player.method_6092(new class_1293(class_1294.field_5902, 25, 2, false, false));
    }

    // ========== PHASE IX: THE GREAT SILENCE (100-114s) - Auditory Void ==========
    private void phaseGreatSilence(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                    double x, double y, double z) {
        // Phase 9A: Total Silence (100-109)
        if (second < 110) {
            // Through second 109 a thin cloud of 30 particles per tick. Seconds 110-114 get
            // nothing from this method, though the orbit particles still run.
            world.method_65096(class_2398.field_23190, x, y + 1.0, z,
                30, 2.0, 2.0, 2.0, 0.01);
        }

        // Sound memory at 114s
        if (second == 114 && tickInSecond == 0) {
            // A single sound at volume 2.0 and pitch 0.1 on the first tick of second 114.
            world.method_43128(null, x, y, z, class_3417.field_14791,
                class_3419.field_15256, 2.0f, 0.1f);
        }

        // Gentle float during silence
        player.method_6092(new class_1293(class_1294.field_5902, 25, 1, false, false));
        // Refreshed every tick like field_5902, so it too ends about 1.25 s after the phase or the
        // use stops.
        player.method_6092(new class_1293(class_1294.field_5906, 25, 0, false, false));
    }

    // ========== PHASE X: SUPERNOVA SEQUENCE (115-119s) - Pre-Explosion ==========
    private void phaseSupernovaSequence(class_3218 world, class_1657 player, int second, int totalTicks, int tickInSecond,
                                         double x, double y, double z) {
        // Gamma Infrared (115)
        if (second == 115) {
            // No tickInSecond gate: each of the 20 ticks of second 115 emits 500 particles, 10,000
            // in total.
            world.method_65096(class_2398.field_11207, x, y + 1.0, z,
                500, 0.5, 0.5, 0.5, 0.5);
        }

        // Zenith Harmonics (116)
        if (second == 116 && tickInSecond == 0) {
            world.method_65096(class_2398.field_17909, x, y + 2.0, z, 5, 0, 0, 0, 0);
            world.method_43128(null, x, y, z, class_3417.field_14917,
                class_3419.field_15256, 1.5f, 0.5f);
        }

        // Primary Wave-Front (117)
        if (second == 117) {
            // Also ungated, so 1000 particles go out on every tick of second 117, with the three
            // extra particles only on its first tick.
            world.method_65096(class_2398.field_11207, x, y + 1.0, z,
                1000, 2.0, 2.0, 2.0, 0.3);
            if (tickInSecond == 0) {
                world.method_65096(class_2398.field_17909, x, y + 1.0, z, 3, 1.0, 1.0, 1.0, 0);
            }
        }

        // Double Dash Refresh (118)
        if (second == 118) {
            // Both bursts repeat on all 20 ticks of second 118.
            world.method_65096(class_2398.field_11240, x, y + 1.0, z, 500, 5.0, 5.0, 5.0, 0.2);
            world.method_65096(class_2398.field_11239, x, y + 1.0, z, 100, 3.0, 3.0, 3.0, 0.1);
        }

        // Re-Materialization (119)
        if (second == 119) {
            // The 10 particles repeat each tick of second 119, while the sound plays once on its
            // first tick.
            world.method_65096(class_2398.field_11236, x, y + 1.0, z, 10, 2.0, 2.0, 2.0, 0);
            if (tickInSecond == 0) {
                world.method_60511(null, x, y, z, class_3417.field_15152,
                    class_3419.field_15251, 2.0f, 0.3f);
            }
        }

        player.method_6092(new class_1293(class_1294.field_5902, 25, 1, false, false));
    }

    // ========== THE SUPERNOVA (120s) ==========
    private void performSupernova(class_3218 world, class_1657 player) {
        // Position at completion; the explosions, sphere carving, entity clearing and the
        // notification radius all center here.
        double x = player.method_23317();
        double y = player.method_23318();
        double z = player.method_23321();

        // Release sound
        world.method_43128(null, x, y, z, TheGenesisEndCore.GENESIS_CORE_RELEASE_SOUND,
            class_3419.field_15251, 2.0f, 1.0f);

        // Scatter explosions around the player
        for (int i = 0; i < 8; i++) {
            // Each offset falls between -5 and +5 on its axis, so the 8 blasts land within a
            // 10-block cube around the holder.
            double offsetX = (Math.random() - 0.5) * 10;
            double offsetY = (Math.random() - 0.5) * 10;
            double offsetZ = (Math.random() - 0.5) * 10;
            // Power 4 blasts run before the sphere carving, and the carving then clears any
            // remaining solid blocks within 20 blocks.
            world.method_8437(null, x + offsetX, y + offsetY, z + offsetZ,
                4.0f, class_1937.class_7867.field_40891);
        }

        // The Singularity Bloom - Shockwave carving terrain
        class_2338 center = player.method_24515();
        int bloomRadius = 20;

        // Scans 41 x 41 x 41 = 68,921 positions in one tick, of which about 33,500 fall inside the
        // sphere.
        for (int dx = -bloomRadius; dx <= bloomRadius; dx++) {
            for (int dy = -bloomRadius; dy <= bloomRadius; dy++) {
                for (int dz = -bloomRadius; dz <= bloomRadius; dz++) {
                    double distSq = dx * dx + dy * dy + dz * dz;
                    // The test is exact on integers. For example, offset (12, 16, 0) has distSq
                    // 400 and is carved, while (12, 16, 1) has 401 and is not.
                    if (distSq <= bloomRadius * bloomRadius) {
                        class_2338 pos = center.method_10069(dx, dy, dz);
                        class_2680 state = world.method_8320(pos);

                        // Don't break bedrock
                        if (!state.method_26215() && !state.method_27852(class_2246.field_9987)) {
                            // Flag 2, as in the phase removals, so no neighbor updates are
                            // triggered for these writes.
                            world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
                        }
                    }
                }
            }
        }

        // The Starry Night - particle burst
        world.method_65096(class_2398.field_11207, x, y, z,
            5000, 15.0, 15.0, 15.0, 0.5);
        world.method_65096(class_2398.field_17909, x, y + 1.0, z,
            10, 0, 0, 0, 0);

        world.method_65096(class_2398.field_11221, x, y, z, 20, 5.0, 5.0, 5.0, 0);

        // The Eternal Fire - Particles linger
        world.method_65096(class_2398.field_22246, x, y, z, 3000, 20.0, 20.0, 20.0, 0.3);

        // Clear nearby entities
        List<class_1309> nearby = world.method_8390(class_1309.class,
            new class_238(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), e -> e != player);
        // Every living entity in the 60-block cube except the holder is killed, other players
        // included.
        for (class_1309 entity : nearby) {
            entity.method_5768(world);
        }

        // Apply after-effects
        player.method_6016(class_1294.field_5902);
        // The refreshed field_5902 is removed above so it ends at once. Three 200-tick (10 s)
        // effects follow, the last two at amplifiers 4 and 2 with visible particles.
        player.method_6092(new class_1293(class_1294.field_5906, 200, 0, false, false));
        player.method_6092(new class_1293(class_1294.field_5907, 200, 4, false, true));
        player.method_6092(new class_1293(class_1294.field_5924, 200, 2, false, true));

        player.method_7353(class_2561.method_43470("§5[Genesis-End Core] §6§lTHE SINGULARITY HAS COLLAPSED."), false);

        // Notify nearby players
        for (class_3222 serverPlayer : world.method_18456()) {
            // The squared distance below 10000 means within 100 blocks. Only players in this same
            // world are checked.
            if (serverPlayer != player && serverPlayer.method_5649(x, y, z) < 10000) {
                serverPlayer.method_7353(class_2561.method_43470("§5[Genesis-End Core] §6A Singularity has been released nearby!"), false);
            }
        }
    }

    // ========== HELPER METHODS ==========

    private void spawnOrbitingParticles(class_3218 world, class_1657 player, int second, int totalTicks,
                                         double x, double y, double z) {
        // Worked: second 0 gives 10 particles and second 40 gives 30. From second 80 the value 10
        // + 40 reaches the cap of 50 and stays there.
        int particleCount = Math.min(10 + (second / 2), 50);
        // The radius widens 0.03 per second, from 1.5 at second 0 to about 5.07 at second 119.
        double orbitRadius = 1.5 + (second * 0.03); // Gradually expanding

        for (int i = 0; i < particleCount; i++) {
            // The angle advances 0.1 rad per tick, so the orbit turns once about every 63 ticks.
            // The modulo keeps the angle within one turn without changing where each point is
            // placed.
            double angle = ((totalTicks * 0.1) + (i * Math.PI * 2 / particleCount)) % (Math.PI * 2);
            // Each particle bobs between 0.5 and 1.5 blocks above the feet, with its own phase
            // offset i so they do not move in step.
            double orbitY = 1.0 + Math.sin(totalTicks * 0.05 + i) * 0.5;

            world.method_65096(class_2398.field_11207,
                x + Math.cos(angle) * orbitRadius,
                y + orbitY,
                z + Math.sin(angle) * orbitRadius,
                1, 0, 0, 0, 0);
        }
    }

    private void announcePhase(class_1657 player, int second) {
        // Only the starting second of each phase has an entry. Phase VII spans 60-79, so second 70
        // falls to default and prints nothing.
        String phase = switch (second) {
            case 0 -> "§7Phase 1: The Awakening";
            case 10 -> "§7Phase 2: The Gravity Leak";
            case 20 -> "§ePhase 3: The Voxel Jitter";
            case 30 -> "§6Phase 4: Thermal Inversion";
            case 40 -> "§cPhase 5: Digital Corruption";
            case 50 -> "§4Phase 6: Point of No Return";
            case 60 -> "§4§lPhase 7: Spatial Ripping";
            case 80 -> "§4§lPhase 8: Spaghettification";
            case 100 -> "§8Phase 9: The Great Silence";
            case 115 -> "§c§l§kXX§r §5SUPERNOVA §c§l§kXX";
            default -> null;
        };

        if (phase != null) {
            // Printed in the action bar, so each announcement replaces the previous one instead of
            // piling up in chat.
            player.method_7353(class_2561.method_43470("§5[Genesis-End Core] " + phase), true);
        }
    }

    private void transformBlocksInRadius(class_3218 world, class_2338 center, int radius, class_2248 from, class_2248 to) {
        // A full cube with no distance check. At radius 10 that is 21 positions per axis, 9261 in
        // total, and only exact matches of the from block are replaced.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    if (world.method_8320(pos).method_27852(from)) {
                        // Flag 3 also notifies neighbors, so blocks next to converted ones can
                        // react in the same tick.
                        world.method_8652(pos, to.method_9564(), 3);
                    }
                }
            }
        }
    }

    private void removeTreeLogs(class_3218 world, class_2338 center, int radius) {
        // Also a full cube; at radius 15 it checks 31 x 31 x 31 = 29,791 positions in one tick.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    class_2248 block = world.method_8320(pos).method_26204();

                    // Only these eight block types, compared by identity, are cleared; any other
                    // block in the cube, including leaves not listed, is left as it is.
                    if (block == class_2246.field_10431 || block == class_2246.field_10511 ||
                        block == class_2246.field_10037 || block == class_2246.field_10306 ||
                        block == class_2246.field_10533 || block == class_2246.field_10010 ||
                        block == class_2246.field_42729 || block == class_2246.field_37545) {
                        // Flag 2 avoids neighbor updates, as in the other removals.
                        world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
                    }
                }
            }
        }
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
                             Consumer<class_2561> textConsumer, class_1836 type) {
        // Tooltip lines are added in order: title, instruction, taunt, a blank spacer, then the
        // terrain warning.
        textConsumer.accept(class_2561.method_43470("The 120-Second Singularity Protocol")
            .method_27692(class_124.field_1064));
        textConsumer.accept(class_2561.method_43470("Hold right-click for 120 seconds...")
            .method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("...if you dare.")
            .method_27692(class_124.field_1063));
        // An empty literal adds a blank tooltip line that separates the flavor text from the
        // warning.
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("⚠ WARNING: Destructive to terrain ⚠")
            .method_27692(class_124.field_1061));

        // The extra summary line appears only when type.method_8035() returns true.
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470("Project Eternity | 10 Phases | 120s")
                .method_27692(class_124.field_1063));
        }
    }
}
