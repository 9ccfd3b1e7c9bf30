// Stand-in for the game's part: boots the loader, then drives each patched path once.
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.file.*;
import java.util.*;
import java.util.regex.Pattern;

import net.fabricmc.loader.impl.Knot;
import net.minecraft.*;

public class Example {
    public static void main(String[] args) throws Exception {
        Knot.boot();
        try {
            System.out.println("decoded: " + decode());
        } catch (Exception e) {
            System.out.println(e);
        }
        System.out.println("same attribute: " + sameAttribute());
        System.out.println("pack:a/b hidden: " + hidden("pack") + ", other:a/b hidden: " + hidden("other"));
        for (var file : Files.list(saves()).sorted().toList()) {
            System.out.println(file.getFileName() + ": " + Files.readString(file));
        }
    }

    static Object decode() {
        var channel = new EmbeddedChannel(new class_2543());
        channel.writeInbound(Unpooled.wrappedBuffer(new byte[] {0, 0, 0, 1, -1, -1, -1, -1, 0, 0, 0, 2}));
        return channel.inboundMessages();
    }

    static boolean sameAttribute() {
        var container = new class_5132(new HashMap<>());
        var luck = new class_6880<class_1320>("luck");
        return container.require(luck) == container.require(luck);
    }

    static boolean hidden(String namespace) {
        var filter = new class_7084(List.of(new class_7085("pack", Pattern.compile("a/.*"))));
        return new class_6861().isFiltered(filter, new class_2960(namespace, "a/b"));
    }

    static Path saves() throws Exception {
        var dir = Files.createTempDirectory("players");
        for (int i = 1; i <= 10; i++) {
            new class_29(dir).savePlayerData("steve", "save " + i);
        }
        return dir;
    }
}
