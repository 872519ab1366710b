package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader: the config folder is run/config under the working directory. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of("run", "config");
    }

    Path getConfigDir();
}
