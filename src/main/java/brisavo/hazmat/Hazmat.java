/*
 * Shared logger used by the config plugin and mixins for warnings and errors.
 */
package brisavo.hazmat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Hazmat {
    public static final Logger LOGGER = LoggerFactory.getLogger("hazmat");
}
