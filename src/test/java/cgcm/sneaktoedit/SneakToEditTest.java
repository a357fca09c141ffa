package cgcm.sneaktoedit;

import net.fabricmc.loader.ModLoader;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

class SneakToEditTest {
    @Test
    void startRunsTheClientEntrypoint() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            ModLoader.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        assertTrue(out.toString().contains("Sneak To Edit Mod Initialized"), out::toString);
    }
}
