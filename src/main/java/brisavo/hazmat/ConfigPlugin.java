/*
 * Decides which mixins are applied, using a properties file in the Fabric config directory laid
 * over built-in defaults. The constructor sets the defaults and the file path, onLoad reads any
 * saved values and stores the properties back to the same file, and shouldApplyMixin looks each
 * mixin up by its simple class name.
 */
package brisavo.hazmat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class ConfigPlugin implements IMixinConfigPlugin {
    /**
     * File values sit over the defaults table, so a key absent from the file still resolves to its
     * default.
     */
    private final Properties props;
    private final File cfg;
    
    public ConfigPlugin() {
        var defs = new Properties();
        defs.setProperty("DecoderHandlerMixin", "false");
        defs.setProperty("DefaultAttributeContainerMixin", "true");
        defs.setProperty("LifecycledResourceManagerImplMixin", "true");
        defs.setProperty("PlayerSaveHandlerMixin", "true");

        this.props = new Properties(defs);
        this.cfg = FabricLoader.getInstance().getConfigDir()
                .resolve("hazmat.properties").toFile();
    }

    public void onLoad(String pkg) {
        // A missing or unreadable file is ignored, which leaves the defaults in effect.
        try (var stream = new FileInputStream(this.cfg)) {
            this.props.load(stream);
        } catch (IOException e) {}

        // Runs after loading so values read from the file are written back; write failures are
        // ignored.
        try (var stream = new FileOutputStream(this.cfg)) {
            this.props.store(stream, null);
        } catch (IOException e) {}
    }

    public boolean shouldApplyMixin(String target, String mixin) {
        // Uses the last dot-separated segment, e.g. brisavo.hazmat.mixin.PlayerSaveHandlerMixin
        // gives PlayerSaveHandlerMixin.
        var parts = mixin.split("\\.");
        var val = this.props.getProperty(parts[parts.length - 1]);
        // A name with neither a file entry nor a default is logged and not applied.
        if (val == null) {
            Hazmat.LOGGER.warn("Unknown mixin {}!", mixin);
        } else if (val.equals("true")) {
            return true;
        }
        return false;
    }

    public String getRefMapperConfig() { return null; }
    public void acceptTargets(Set<String> ours, Set<String> theirs) {}
    public List<String> getMixins() { return null; }
    public void preApply(String target, ClassNode clazz, String mixin, IMixinInfo info) {}
    public void postApply(String target, ClassNode clazz, String mixin, IMixinInfo info) {}
}
