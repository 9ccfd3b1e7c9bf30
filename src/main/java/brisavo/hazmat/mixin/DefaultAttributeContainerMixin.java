/*
 * Makes require on class_5132 create, store and return a new class_1324 for an entry missing from
 * field_23713, instead of running the original method.
 */
package brisavo.hazmat.mixin;

import brisavo.hazmat.Hazmat;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5132;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5132.class)
public class DefaultAttributeContainerMixin {
    /**
     * The field is assigned a rebuilt map rather than changed in place, so it is shadowed as a
     * writable field.
     */
    @Shadow private Map<class_6880<class_1320>, class_1324> field_23713;

    @Inject(method = "require", at = @At("HEAD"), cancellable = true)
    private void fixup(class_6880<class_1320> entry, CallbackInfoReturnable<class_1324> cbir) {
        // Entries already present fall through to the original require.
        if (!this.field_23713.containsKey(entry)) {
            Hazmat.LOGGER.error("Forced attribute {}!", entry.method_55840());
            // The returned instance is the one stored in the map, so later lookups see its changes.
            var ret = new class_1324(entry, (instance) -> {});
            // buildKeepingLast keeps the builder from failing on a duplicate key; since entry is
            // absent here, the new map has exactly one more key.
            final var build = new ImmutableMap.Builder<class_6880<class_1320>, class_1324>();
            build.putAll(this.field_23713);
            build.put(entry, ret);
            this.field_23713 = build.buildKeepingLast();
            // Setting a return value cancels the call, so the original method does not run for
            // this entry.
            cbir.setReturnValue(ret);
        }
    }
}
