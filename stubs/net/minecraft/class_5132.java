// Stand-in for the game's default attribute container.
package net.minecraft;

import java.util.Map;

public class class_5132 {
    private Map<class_6880<class_1320>, class_1324> field_23713;

    public class_5132(Map<class_6880<class_1320>, class_1324> instances) {
        this.field_23713 = instances;
    }

    public class_1324 require(class_6880<class_1320> id) {
        var instance = this.field_23713.get(id);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + id);
        }
        return instance;
    }
}
