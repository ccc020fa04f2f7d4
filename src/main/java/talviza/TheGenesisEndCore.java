/*
 * Registers a custom sound event when the class loads, then, on mod initialization, registers one
 * item and adds it to a creative inventory tab. The sound's identifier and the item's key are both
 * built from MOD_ID. The item is created by TheGenesisEndCoreItem's constructor and limited to a
 * stack size of one. GENESIS_END_CORE_ITEM stays null until onInitialize has run.
 */
package talviza;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import talviza.item.TheGenesisEndCoreItem;

public class TheGenesisEndCore implements ModInitializer {

	public static final String MOD_ID = "the-genesis-end-core-6fhdqxqq";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * This runs in the static initializer, so the sound is registered when the class first loads,
	 * before onInitialize. The registry entry and the sound event use the same identifier.
	 */
	public static final class_3414 GENESIS_CORE_RELEASE_SOUND = class_2378.method_10230(
			class_7923.field_41172,
			class_2960.method_60655(MOD_ID, "genesis_core_release"),
			class_3414.method_47908(class_2960.method_60655(MOD_ID, "genesis_core_release"))
	);

	public static final class_2960 ITEM_ID = class_2960.method_60655(MOD_ID, "talviza");
	/**
	 * The same key goes into the item settings and into the registry call, so both refer to the
	 * same entry.
	 */
	public static final class_5321<class_1792> ITEM_KEY = class_5321.method_29179(class_7924.field_41197, ITEM_ID);
	public static class_1792 GENESIS_END_CORE_ITEM;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing The Genesis End Core Mod!");

		// The settings limit the stack size to 1, and the returned registered item is kept for the
		// item-group listener.
		GENESIS_END_CORE_ITEM = registerItem(ITEM_KEY, TheGenesisEndCoreItem::new,
				new class_1792.class_1793().method_63686(ITEM_KEY).method_7889(1));

		// The listener reads GENESIS_END_CORE_ITEM when entries are built, so it must be
		// registered after the assignment above.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(GENESIS_END_CORE_ITEM);
		});
	}

	private static <T extends class_1792> T registerItem(
			class_5321<class_1792> itemKey,
			Function<class_1792.class_1793, T> itemFactory,
			class_1792.class_1793 settings) {
		// The factory receives the prepared settings, and the new instance is what gets registered
		// and returned.
		T item = itemFactory.apply(settings);
		return class_2378.method_39197(class_7923.field_41178, itemKey, item);
	}
}
