// Stand-in for the game's packet decoder; a packet is an int, a bad one negative.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

public class class_2543 extends ByteToMessageDecoder {
    protected void decode(ChannelHandlerContext ctx, ByteBuf buf, List<Object> objs) throws IOException {
        int packet = buf.readInt();
        if (packet < 0) {
            throw new IOException("Bad packet " + packet);
        }
        objs.add(packet);
    }
}
