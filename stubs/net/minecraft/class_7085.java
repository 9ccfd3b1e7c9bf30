// Stand-in for a block of a pack's filter.
package net.minecraft;

import java.util.function.Predicate;
import java.util.regex.Pattern;

public record class_7085(String namespace, Pattern path) {
    public Predicate<class_2960> method_47548() {
        return id -> id.namespace().equals(this.namespace) && this.path.matcher(id.path()).matches();
    }
}
