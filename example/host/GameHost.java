// Plays the host's part for the mod, in place of Fabric Loader and the game: loads the entrypoints
// named in fabric.mod.json, builds a small world around a holder and holds the item in use for the
// seconds given (0 to 120, default 120), then prints what the mod did.
package host;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

import talviza.TheGenesisEndCore;

public class GameHost {
    /**
     * Labels for printing, keyed by entity, in spawn order so messages and the closing lists come
     * out in that order. At the end the client player and every entity still in the world are
     * removed, leaving the labels of entities the run took out of the world.
     */
    private static final Map<class_1297, String> names = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        // Clamped to 0..120, so 200 gives 120 and -5 gives 0; text that is not a number throws
        // from parseInt.
        int seconds = Math.max(0, Math.min(120, args.length > 0 ? Integer.parseInt(args[0]) : 120));

        // The loader's part: create each entrypoint that fabric.mod.json names and start it.
        JsonObject entrypoints = readJson("fabric.mod.json").getAsJsonObject("entrypoints");
        // Every main entrypoint runs before any client one, because the registry lookup below
        // needs the item that onInitialize registers.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }

        // The game's part: a server world around the holder, and a client with its own player.
        class_2960 id = TheGenesisEndCore.ITEM_ID;
        class_1792 item = class_7923.field_41178.entries.get(id);
        class_1799 stack = new class_1799(item);
        class_3218 world = new class_3218();
        class_2248 stone = new class_2248("stone");
        // A 41 by 41 floor, with x and z from -20 to 20: stone at y 63 over a
        // class_2246.field_9987 layer at y 62, so the holder stands at y 64.
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                world.blocks.put(new class_2338(x, 63, z), stone.method_9564());
                world.blocks.put(new class_2338(x, 62, z), class_2246.field_9987.method_9564());
            }
        }
        // Ground-level blocks for the phases to act on: three here and a five-high column at x -6,
        // z 4.
        for (int x = 3; x <= 5; x++) {
            world.blocks.put(new class_2338(x, 64, 3), class_2246.field_10382.method_9564());
        }
        for (int y = 64; y <= 68; y++) {
            world.blocks.put(new class_2338(-6, y, 4), class_2246.field_10431.method_9564());
        }
        // A copy taken before any use; each position is later compared with it, and an absent one
        // counts as air.
        Map<class_2338, class_2680> before = new HashMap<>(world.blocks);
        class_3222 holder = new class_3222(0.5, 64, 0.5);
        holder.hands.put(class_1268.MAIN_HAND, stack);
        spawn(world, holder, "holder");
        // Horizontal distances from the holder are about 12.7 for mob A, 25.1 for mob B, 25.6 for
        // the ground item, 71.4 for the near player and 149.5 for the far player. The item test
        // kills a mob 28.5 away but not one 30.5 away, and messages a player 98.5 away but not one
        // 100.5 away.
        spawn(world, new class_1308(12, 64, -5), "mob A");
        spawn(world, new class_1308(-20, 64, 15), "mob B");
        spawn(world, new class_1542(8, 64, 25), "item on the ground");
        spawn(world, new class_3222(60, 64, 40), "near player");
        spawn(world, new class_3222(150, 64, 0), "far player");

        class_310 client = new class_310(320, 240);
        client.field_1724 = new class_746(0.5, 64, 0.5);
        client.field_1724.hands.put(class_1268.MAIN_HAND, stack);
        names.put(client.field_1724, "client player");
        // A client-side world; the item test shows that a use here sends no messages.
        class_1937 clientWorld = new class_1937(true);

        // Hovering over the item shows its name and tooltip, basic and then advanced.
        String title = readJson("assets/" + id.namespace() + "/lang/en_us.json")
                .get("item." + id.namespace() + "." + id.path()).getAsString();
        for (boolean advanced : new boolean[] {false, true}) {
            System.out.println("Tooltip (" + (advanced ? "advanced" : "basic") + "): " + title);
            item.method_67187(stack, null, null, line -> System.out.println("  " + line), new class_1836(advanced));
        }

        item.method_7836(world, holder, class_1268.MAIN_HAND);
        item.method_7836(clientWorld, client.field_1724, class_1268.MAIN_HAND);
        printMessages();
        int maxTicks = item.method_7881(stack, holder);
        int heldTicks = seconds * 20;
        class_332 lastHeldFrame = null;
        for (int tick = 0; tick < heldTicks; tick++) {
            // The remaining count falls by one each tick. With a use time of 2400 it goes 2400,
            // 2399 and so on, down to 2400 − heldTicks + 1.
            item.method_7852(world, holder, stack, maxTicks - tick);
            printMessages();
            // class_1309 never advances useTicks itself, so it is raised by hand before each
            // client frame; only the last held frame is kept.
            client.field_1724.useTicks++;
            lastHeldFrame = clientFrame(client);
        }
        // As in the game, a use that counts down to zero finishes unless the item is used on release.
        if (heldTicks == maxTicks && !item.method_7886(stack)) {
            // Reached only when the hold lasted exactly the use time, for example 120 s = 2400
            // ticks against a use time of 2400.
            item.method_7861(stack, world, holder);
        } else {
            // A shorter hold releases early with the count left, for example 45 s gives 2400 − 900
            // = 1500. With 0 seconds the loop never ran, so the full use time is passed and no
            // held frame exists.
            item.method_7840(stack, world, holder, maxTicks - heldTicks);
        }
        holder.stopUsing();
        printMessages();
        client.field_1724.stopUsing();
        // The first frame after release plus 39 more makes 40 in all, the span the HUD test gives
        // the flash to fade out.
        class_332 firstReleasedFrame = clientFrame(client);
        for (int tick = 1; tick < 40; tick++) {
            clientFrame(client);
        }

        printFills("HUD, last tick held", lastHeldFrame);
        printFills("HUD, first frame after release", firstReleasedFrame);
        // Sorted by block name. A cleared block stays in the map as air, so it counts under air's
        // name.
        Map<String, Integer> changed = new TreeMap<>();
        for (Map.Entry<class_2338, class_2680> block : world.blocks.entrySet()) {
            class_2680 old = before.getOrDefault(block.getKey(), class_2246.field_10124.method_9564());
            if (!old.equals(block.getValue())) {
                changed.merge(block.getValue().method_26204().name, 1, Integer::sum);
            }
        }
        System.out.println("Blocks changed, by new block: " + changed);
        System.out.println("Entities left: " + world.entities.stream().map(names::get).toList());
        names.remove(client.field_1724);
        // Removes every entity still in the world, leaving the labels of those killed.
        names.keySet().removeAll(world.entities);
        System.out.println("Entities killed: " + names.values());
        System.out.println("Holder's effects: " + holder.effects.values().stream()
                .map(e -> e.effect().name() + " " + e.amplifier() + " for " + e.duration() + " ticks").toList());
        System.out.println("Sounds: " + world.sounds.size() + ", particle spawns: " + world.particles.size()
                + ", explosions: " + world.explosions.size() + ", raining: " + world.raining);
    }

    /**
     * getResourceAsStream gives null for a missing resource, and the reader then throws a
     * NullPointerException.
     */
    private static JsonObject readJson(String resource) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                GameHost.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object create(JsonElement className) throws Exception {
        // Needs a no-argument constructor; a class of the wrong kind fails at the cast where the
        // result is used.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static void spawn(class_3218 world, class_1297 entity, String name) {
        world.entities.add(entity);
        names.put(entity, name);
    }

    /** One client tick, then one HUD frame. */
    private static class_332 clientFrame(class_310 client) {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 frame = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(frame, null);
        return frame;
    }

    private static void printMessages() {
        for (Map.Entry<class_1297, String> entity : names.entrySet()) {
            // Only players hold messages; each list is cleared after printing, so every message
            // prints once.
            if (entity.getKey() instanceof class_1657 player) {
                for (class_1657.Message message : player.messages) {
                    System.out.println("[" + (message.actionBar() ? "action bar" : "chat") + " to " + entity.getValue()
                            + "] " + message.text());
                }
                player.messages.clear();
            }
        }
    }

    private static void printFills(String title, class_332 frame) {
        System.out.println(title + ":");
        if (frame != null) {
            for (int[] fill : frame.fills) {
                System.out.printf("  fill %d, %d, %d, %d, %08X%n", fill[0], fill[1], fill[2], fill[3], fill[4]);
            }
        }
    }
}
