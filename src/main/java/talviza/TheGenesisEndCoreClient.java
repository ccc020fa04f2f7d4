/*
 * Draws a timed screen overlay while the player holds use on a TheGenesisEndCoreItem, and a white
 * flash after a long enough hold. A tick handler turns the use time into whole seconds in
 * activeSecond and detects release. The HUD callback reads activeSecond and flashTimer every frame
 * and picks overlapping visual phases by second. Ticks write the shared static state and frames
 * only read it, so visuals change at tick granularity.
 */
package talviza;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import talviza.item.TheGenesisEndCoreItem;

@Environment(EnvType.CLIENT)
public class TheGenesisEndCoreClient implements ClientModInitializer {

    private static int activeSecond = -1;      // Current second of use or -1 if inactive
    /**
     * This tracks whether the previous tick saw the item in use, so the release branch runs only
     * once per use.
     */
    private static boolean wasActive = false;
    private static int flashTimer = 0;         // For white flash after a full-charge release

    @Override
    public void onInitializeClient() {
        // Screen vignette overlay
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            renderOverlay(drawContext, tickCounter);
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // When the player is null or not using an item, control falls through to the release
            // handling.
            if (client.field_1724 != null && client.field_1724.method_6115()) {
                class_1799 activeItem = client.field_1724.method_6030();
                if (activeItem.method_7909() instanceof TheGenesisEndCoreItem) {
                    int ticks = client.field_1724.method_6048();
                    // At 20 ticks per second, 2390 ticks of use gives second 119.
                    activeSecond = ticks / 20;
                    wasActive = true;
                    // Returning here keeps flashTimer from counting down while the item is in use.
                    return;
                }
            }

            // Item stopped being used
            if (wasActive) {
                // A release at second 119 or later counts as a full charge. Any earlier release
                // just clears the state with no flash.
                if (activeSecond >= 119) {
                    // Released after full charge - white flash
                    flashTimer = 40;
                }
                activeSecond = -1;
                wasActive = false;
            }

            if (flashTimer > 0) {
                // The flash is set and decremented in the same tick, so it is first drawn at 39.
                flashTimer--;
            }
        });

        TheGenesisEndCore.LOGGER.info("The Genesis End Core Client initialized.");
    }

    private static void renderOverlay(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

        // Full white flash after release
        if (flashTimer > 0) {
            // With 12 alpha per tick, values of 22 or more clamp to 255. The flash stays opaque
            // until the timer falls to 21 (alpha 252) and then fades to zero.
            int alpha = Math.min(255, flashTimer * 12);
            int color = (alpha << 24) | 0xFFFFFF;
            context.method_25294(0, 0, width, height, color);
            // The flash replaces every other effect, even if a new use has already started.
            return;
        }

        if (activeSecond < 0) return;

        int centerX = width / 2;
        int centerY = height / 2;

        // === Phase 1 (0-9 sec): Subtle purple edge pulsing ===
        if (activeSecond < 10) {
            // The sine is shifted into 0..1, so alpha pulses between 0 and 40 based on wall-clock
            // time rather than ticks.
            double pulse = Math.sin(System.currentTimeMillis() * 0.005) * 0.5 + 0.5;
            int alpha = (int)(pulse * 40);
            int color = (alpha << 24) | 0x8800FF;
            // Edges only
            context.method_25294(0, 0, width, 2, color);
            context.method_25294(0, height - 2, width, height, color);
            context.method_25294(0, 0, 2, height, color);
            context.method_25294(width - 2, 0, width, height, color);
        }

        // === Phase 2 (15-99 sec): Growing white dot in center ===
        if (activeSecond >= 15 && activeSecond < 100) {
            int dotSize;
            if (activeSecond < 30) {
                dotSize = 1;
            } else if (activeSecond < 50) {
                dotSize = 1 + (activeSecond - 30) / 10;  // grows 1->2
            } else {
                dotSize = 3 + (activeSecond - 50) / 5;   // grows 3->12
            }
            context.method_25294(centerX - dotSize, centerY - dotSize,
                    centerX + dotSize, centerY + dotSize, 0xFFFFFFFF);
        }

        // === Phase 3 (20-99 sec): Progressive vignette closing in ===
        if (activeSecond >= 20 && activeSecond < 100) {
            int vignetteAlpha;
            if (activeSecond < 60) {
                // For example, second 20 gives 0, second 40 gives 60, and second 59 gives 117. At
                // 99 the else branch gives 159, so both caps are never reached.
                vignetteAlpha = Math.min(120, (activeSecond - 20) * 3); // 0 -> 120
            } else {
                vignetteAlpha = Math.min(180, 120 + (activeSecond - 60)); // 120 -> 159
            }

            // Heartbeat tint at 59-61 seconds
            if (activeSecond >= 59 && activeSecond <= 61) {
                // Sixty is added to the alpha, giving 177, 180 and 181 for seconds 59 to 61, in a
                // grey instead of the dark purple tone.
                int vigColor = (Math.min(200, vignetteAlpha + 60) << 24) | 0x404040;

                // Draw vignette borders (closing in from edges)
                int borderSize = 15 + (activeSecond - 20) * 2;
                // The border grows 2 pixels per second from 15 but is capped at a third of the
                // smaller screen side. On a 480x270 scaled window that cap is 90, reached at
                // second 58.
                borderSize = Math.min(borderSize, Math.min(width, height) / 3);

                context.method_25294(0, 0, width, borderSize, vigColor);
                context.method_25294(0, height - borderSize, width, height, vigColor);
                // The side strips run only between the top and bottom bands, so the corners are
                // not filled twice and do not get darker.
                context.method_25294(0, borderSize, borderSize, height - borderSize, vigColor);
                context.method_25294(width - borderSize, borderSize, width, height - borderSize, vigColor);
            } else {
                int vigColor = (vignetteAlpha << 24) | 0x100010;

                int borderSize = 15 + (activeSecond - 20) * 2;
                borderSize = Math.min(borderSize, Math.min(width, height) / 3);

                context.method_25294(0, 0, width, borderSize, vigColor);
                context.method_25294(0, height - borderSize, width, height, vigColor);
                context.method_25294(0, borderSize, borderSize, height - borderSize, vigColor);
                context.method_25294(width - borderSize, borderSize, width, height - borderSize, vigColor);
            }
        }

        // === Phase 4 (59-60 sec): Heartbeat flash ===
        if (activeSecond == 59 || activeSecond == 60) {
            // This is drawn after the vignette, so the grey full-screen layer sits on top of it.
            int flashAlpha = (activeSecond == 59) ? 100 : 160;
            context.method_25294(0, 0, width, height, (flashAlpha << 24) | 0x808080);
        }

        // === Phase 5 (100-114 sec): Monster approach - darkness + red eye ===
        if (activeSecond >= 100 && activeSecond <= 114) {
            // Darkness closing in
            int blackAlpha = Math.min(245, (activeSecond - 100) * 17);
            // Each second adds 17, so second 114 reaches 238 and the 245 cap is never hit.
            context.method_25294(0, 0, width, height, (blackAlpha << 24));

            // Red eye appears in center
            if (activeSecond >= 110) {
                // At second 110 the eye is fully transparent. It then steps through 55, 110, 165
                // and 220 at second 114.
                int eyeAlpha = Math.min(255, (activeSecond - 110) * 55);
                int eyeColor = (eyeAlpha << 24) | 0xFF0000;
                int darkRed = (eyeAlpha << 24) | 0x880000;

                // Glowing red "eye"
                context.method_25294(centerX - 8, centerY - 2, centerX + 8, centerY + 2, eyeColor);  // horizontal line
                context.method_25294(centerX - 6, centerY - 3, centerX + 6, centerY + 3, eyeColor);  // glow
                context.method_25294(centerX - 4, centerY - 4, centerX + 4, centerY + 4, darkRed);
                context.method_25294(centerX - 2, centerY - 2, centerX + 2, centerY + 2, (eyeAlpha << 24) | 0x220000);

                // Eye center pupil (black)
                context.method_25294(centerX - 1, centerY - 1, centerX + 1, centerY + 1, (eyeAlpha << 24));
            }
        }

        // === Phase 6 (115-119 sec): Final flashes ===
        if (activeSecond >= 115) {
            // Held past second 119, phase is 5 or more and no case matches, so this block draws
            // nothing.
            int phase = activeSecond - 115;

            switch (phase) {
                case 0: // 115: dark screen
                    context.method_25294(0, 0, width, height, 0xCC000000);
                    // White center point
                    context.method_25294(centerX - 3, centerY - 3, centerX + 3, centerY + 3, 0xFFFFFFFF);
                    break;
                case 1: // 116: rapid color cycling
                {
                    long time = System.currentTimeMillis();
                    int r = (int)(Math.sin(time * 0.02) * 127 + 128);
                    // The three channels are offset by a third of a sine cycle, so each stays in
                    // 1..255 and the hue rotates through the spectrum.
                    int g = (int)(Math.sin(time * 0.02 + 2.094) * 127 + 128);
                    int b = (int)(Math.sin(time * 0.02 + 4.189) * 127 + 128);
                    context.method_25294(0, 0, width, height, (0xAA << 24) | (r << 16) | (g << 8) | b);
                    break;
                }
                case 2: // 117: dark screen with white square
                    int sphereSize = 30;
                    context.method_25294(0, 0, width, height, 0xAA000000);
                    context.method_25294(centerX - sphereSize, centerY - sphereSize,
                            centerX + sphereSize, centerY + sphereSize, 0xEEFFFFFF);
                    break;
                case 3: // 118: orange-red tint
                    context.method_25294(0, 0, width, height, 0xBBFF4400);
                    break;
                case 4: // 119: near-opaque white
                    context.method_25294(0, 0, width, height, 0xF0FFFFFF);
                    break;
            }
        }

        // === Random glitch effects during charging (40-99 sec) ===
        if (activeSecond >= 40 && activeSecond < 100) {
            // This draws a line on roughly 30% of frames, each at a new random row.
            if (System.currentTimeMillis() % 100 < 30) { // 30 of every 100 ms
                int lineY = (int)(Math.random() * height);
                int lineAlpha = 20 + (activeSecond - 40) * 2;
                // The alpha grows 2 per second from 20 at second 40 and reaches the 80 cap at
                // second 70.
                lineAlpha = Math.min(lineAlpha, 80);
                context.method_25294(0, lineY, width, lineY + 1, (lineAlpha << 24) | 0xFF00FF);
            }
        }

        // === Top charge progress bar ===
        if (activeSecond >= 0) {
            // Dividing by 120 means the bar covers 119/120 of the width at the final second and
            // fills fully only at second 120.
            float progress = activeSecond / 120f;
            int barWidth = (int)(width * progress);
            int barColor;
            if (activeSecond < 30) {
                barColor = 0x88AA00FF; // purple
            } else if (activeSecond < 60) {
                barColor = 0x88FF8800; // orange
            } else if (activeSecond < 100) {
                barColor = 0x88FF0000; // red
            } else {
                barColor = 0x88440000; // dark red
            }
            context.method_25294(0, 0, barWidth, 2, barColor);
        }
    }
}
