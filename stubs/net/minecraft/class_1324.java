// Stand-in for the game's attribute instance.
package net.minecraft;

import java.util.function.Consumer;

public class class_1324 {
    public class_1324(class_6880<class_1320> attribute, Consumer<class_1324> onUpdate) {}
}
