/*
 * Drives the client entrypoint's HUD: frame() fires one end-of-tick event, then one HUD render,
 * and returns the rectangles drawn. Both initializers run first to register the item and the
 * listeners. useTicks is set by hand because class_1309 never advances it. The cases run in order:
 * another item, a charge at second 60, a release at second 118, then one at second 119.
 */
package talviza;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class HudTest {
    final class_310 client = new class_310(320, 240);

    @Test
    void hudFollowsTheChargeAndFlashesAfterAFullRelease() {
        new TheGenesisEndCore().onInitialize();
        new TheGenesisEndCoreClient().onInitializeClient();
        class_1792 item = class_7923.field_41178.entries.get(TheGenesisEndCore.ITEM_ID);
        client.field_1724 = new class_746(0.5, 64, 0.5);

        // Another item in use draws nothing.
        client.field_1724.hands.put(class_1268.MAIN_HAND, new class_1799(new class_1792(new class_1792.class_1793())));
        client.field_1724.method_6019(class_1268.MAIN_HAND);
        client.field_1724.useTicks = 60 * 20;
        assertTrue(frame().isEmpty());

        // The charge bar is width x second / 120 wide.
        client.field_1724.hands.put(class_1268.MAIN_HAND, new class_1799(item));
        item.method_7836(new class_1937(true), client.field_1724, class_1268.MAIN_HAND);
        client.field_1724.useTicks = 60 * 20;
        List<int[]> charging = frame();
        int[] bar = charging.get(charging.size() - 1);
        // The last fill is the bar: 320 × 60 / 120 = 160 wide and 2 high.
        assertArrayEquals(new int[] {0, 0, 160, 2}, new int[] {bar[0], bar[1], bar[2], bar[3]});

        // Released before second 119: no flash.
        client.field_1724.useTicks = 118 * 20 + 19;
        frame();
        client.field_1724.stopUsing();
        assertTrue(frame().isEmpty());

        // Released at second 119: a white flash that fades out within 40 ticks.
        item.method_7836(new class_1937(true), client.field_1724, class_1268.MAIN_HAND);
        client.field_1724.useTicks = 119 * 20;
        frame();
        client.field_1724.stopUsing();
        for (int tick = 1; tick < 40; tick++) {
            List<int[]> fills = frame();
            assertEquals(1, fills.size());
            // Alpha is min(255, (40 − tick) × 12), which gives 255 at tick 1, 252 at tick 19 and
            // 12 at tick 39; at tick 40 nothing is drawn.
            assertArrayEquals(new int[] {0, 0, 320, 240, (Math.min(255, (40 - tick) * 12) << 24) | 0xFFFFFF}, fills.get(0));
        }
        assertTrue(frame().isEmpty());
    }

    /** One client tick, then the fills of one HUD frame. */
    private List<int[]> frame() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        return context.fills;
    }
}
