/*
 * Wraps decode on class_2543 so that an exception thrown inside it is logged and swallowed instead
 * of propagating.
 */
package brisavo.hazmat.mixin;

import brisavo.hazmat.Hazmat;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.util.List;

import net.minecraft.class_2543;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2543.class)
public abstract class DecoderHandlerMixin {
    @WrapMethod(method = "decode", remap = false)
    private void safeDecode(ChannelHandlerContext ctx, ByteBuf buf, List<Object> objs, Operation<Void> op) {
        // Only Exception is caught, so Error subclasses still propagate, and objects added to objs
        // before the failure stay in the list.
        try {
            op.call(ctx, buf, objs);
        } catch (Exception e) {
            Hazmat.LOGGER.error("Forced packet uncrash!", e);
        }
    }
}
