// Stand-in for Fabric Loader's API.
package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        // A new object is made on each call, unlike Fabric's single shared instance.
        return () -> {
            new File("config").mkdirs();
            return Path.of("config");
        };
    }

    Path getConfigDir();
}
