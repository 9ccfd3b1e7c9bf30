// Stand-in for the game's player save handler.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.util.Util;

public class class_29 {
    private final Path dir;

    public class_29(Path dir) {
        this.dir = dir;
    }

    public void savePlayerData(String player, String data) throws IOException {
        // Writes raw text, where the game writes compressed NBT.
        var temp = Files.writeString(this.dir.resolve(player + ".tmp"), data);
        Util.backupAndReplace(this.dir.resolve(player + ".dat"), temp, this.dir.resolve(player + ".dat_old"));
    }
}
