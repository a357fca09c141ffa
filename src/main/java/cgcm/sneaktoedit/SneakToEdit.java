/*
 * Holds the mod id and a shared logger, and logs one line when init runs.
 */
package cgcm.sneaktoedit;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class SneakToEdit {
    public static final String MOD_ID = "sneaktoedit";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static void init() {

        LOGGER.info("Sneak To Edit Mod Initialized");
    }
}
