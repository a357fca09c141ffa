/*
 * Fabric client entry point that only calls SneakToEdit.init.
 */
package cgcm.sneaktoedit;

import net.fabricmc.api.ClientModInitializer;

public class SneakToEditFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        SneakToEdit.init();
    }
}
