// Stand-in for the game's Util.
package net.minecraft.util;

import java.io.IOException;
import java.nio.file.*;

public class Util {
    /**
     * Unlike the game's version, this does no retries and no restore from the backup on failure.
     */
    public static void backupAndReplace(Path current, Path temp, Path backup) throws IOException {
        if (Files.exists(current)) {
            Files.move(current, backup, StandardCopyOption.REPLACE_EXISTING);
        }
        Files.move(temp, current, StandardCopyOption.REPLACE_EXISTING);
    }
}
