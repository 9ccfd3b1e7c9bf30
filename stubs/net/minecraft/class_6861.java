// Stand-in for the game's resource manager.
package net.minecraft;

public class class_6861 {
    private static boolean method_41276(class_7084 filter, class_2960 id) {
        return filter.field_37292.stream().anyMatch(block -> block.path().matcher(id.path()).matches());
    }

    public boolean isFiltered(class_7084 filter, class_2960 id) {
        return method_41276(filter, id);
    }
}
