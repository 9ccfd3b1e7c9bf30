// Stand-in for a pack's filter.
package net.minecraft;

import java.util.List;

public class class_7084 {
    public List<class_7085> field_37292;

    public class_7084(List<class_7085> blocks) {
        this.field_37292 = blocks;
    }
}
