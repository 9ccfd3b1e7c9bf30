/*
 * Boots the loader once, with a config file that enables DecoderHandlerMixin, then drives each
 * patched game path through Example and checks the patched result. The config test rewrites that
 * same file, so it shares state with the boot step.
 */
import static org.junit.jupiter.api.Assertions.*;

import brisavo.hazmat.ConfigPlugin;

import java.nio.file.*;
import java.util.List;

import net.fabricmc.loader.impl.Knot;

import org.junit.jupiter.api.*;

class HazmatTest {
    static final Path FILE = Path.of("config", "hazmat.properties");

    @BeforeAll
    static void boot() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "DecoderHandlerMixin=true");
        Knot.boot();
    }

    @Test
    void fileOverridesDefaults() throws Exception {
        Files.delete(FILE);
        var plugin = new ConfigPlugin();
        plugin.onLoad("");
        // With no file present, loading writes the defaults: the decoder mixin is off, the three
        // listed mixins are on and unknown names are off.
        assertTrue(Files.exists(FILE));
        assertFalse(plugin.shouldApplyMixin("", "a.DecoderHandlerMixin"));
        for (var on : List.of("DefaultAttributeContainerMixin", "LifecycledResourceManagerImplMixin", "PlayerSaveHandlerMixin")) {
            assertTrue(plugin.shouldApplyMixin("", on));
        }
        assertFalse(plugin.shouldApplyMixin("", "a.OtherMixin"));
        Files.writeString(FILE, "DecoderHandlerMixin=true");
        plugin = new ConfigPlugin();
        plugin.onLoad("");
        assertTrue(plugin.shouldApplyMixin("", "a.DecoderHandlerMixin"));
    }

    @Test
    void badPacketIsSkipped() {
        // The input is the ints 1, -1 and 2. The negative one makes the decoder throw, so [1, 2]
        // means that packet was skipped.
        assertEquals("[1, 2]", Example.decode().toString());
    }

    @Test
    void missingAttributeIsAddedOnce() {
        assertTrue(Example.sameAttribute());
    }

    @Test
    void filterMatchesNamespaceAndPath() {
        assertTrue(Example.hidden("pack"));
        assertFalse(Example.hidden("other"));
    }

    @Test
    void sevenNumberedBackupsKept() throws Exception {
        var dir = Example.saves();
        for (int i = 1; i <= 7; i++) {
            // Ten saves leave save 10 in steve.dat, save 9 in steve.dat_old, and saves 8 down to 2
            // in _old1 to _old7, which makes 9 files; save 1 is dropped.
            assertEquals("save " + (9 - i), Files.readString(dir.resolve("steve.dat_old" + i)));
        }
        assertEquals(9, Files.list(dir).count());
    }
}
