/*
 * Replaces method_41276 on class_6861 with a loop that checks whether any source in
 * filter.field_37292 accepts id.
 */
package brisavo.hazmat.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_6861;
import net.minecraft.class_7084;
import net.minecraft.class_7085;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_6861.class)
public abstract class LifecycledResourceManagerImplMixin {
    @Overwrite
    private static boolean method_41276(class_7084 filter, class_2960 id) {
        // Stops at the first accepting predicate; an empty field_37292 gives false.
        for (class_7085 source : filter.field_37292) {
            if (source.method_47548().test(id)) {
                return true;
            }
        }
        return false;
    }
}
