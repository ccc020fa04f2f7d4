/*
 * Runs only the common initializer. It checks that the item is registered under ITEM_ID as a
 * TheGenesisEndCoreItem and that a sound exists under genesis_core_release. It also fires the
 * entries event of tab class_7706.field_41060 on a fresh list, which must then hold the item.
 */
package talviza;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import talviza.item.TheGenesisEndCoreItem;

class LoadingTest {
    @Test
    void initializeRegistersTheItemTheSoundAndTheTabEntry() {
        new TheGenesisEndCore().onInitialize();

        assertInstanceOf(TheGenesisEndCoreItem.class, class_7923.field_41178.entries.get(TheGenesisEndCore.ITEM_ID));
        assertNotNull(class_7923.field_41172.entries.get(class_2960.method_60655(TheGenesisEndCore.MOD_ID, "genesis_core_release")));

        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
        assertTrue(entries.items.contains(class_7923.field_41178.entries.get(TheGenesisEndCore.ITEM_ID)));
    }
}
