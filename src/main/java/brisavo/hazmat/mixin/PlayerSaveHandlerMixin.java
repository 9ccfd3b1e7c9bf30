/*
 * Keeps numbered backups beside each player save file. Before the wrapped backupAndReplace call in
 * savePlayerData writes a new backup, it shifts the older backups up by one number.
 */
package brisavo.hazmat.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraft.class_29;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_29.class)
public abstract class PlayerSaveHandlerMixin {
    @WrapOperation(method = "savePlayerData", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Util;backupAndReplace(Ljava/nio/file/Path;Ljava/nio/file/Path;Ljava/nio/file/Path;)V"))
    private void shiftBackups(Path current, Path temp, Path backup, Operation<Void> op) {
        final var name = backup.getFileName().toString();
        // Shift older backups up by one number before the regular backup is written
        for (int i = 7; i > 0; i--) {
            // Counting down from 7 moves each file before its slot is reused: with backup named x,
            // x6 goes to x7 first, and x itself goes to x1 last, so at most seven numbered copies
            // remain.
            Path source = i == 1 ? backup : backup.resolveSibling(name+(i-1));
            Path target = backup.resolveSibling(name+i);
            try {
                // A missing source, as in the first few saves, throws and is skipped, so that slot
                // is left as it was.
                Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {}
        }
        // The original call runs after the shift, so the previous backup has already moved to
        // name1.
        op.call(current, temp, backup);
    }
}
