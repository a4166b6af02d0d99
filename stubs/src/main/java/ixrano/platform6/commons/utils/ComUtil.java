package ixrano.platform6.commons.utils;

import java.util.UUID;

/**
 * Stand-in for the platform's common utilities: new unique ids.
 */
public final class ComUtil {
    private ComUtil() {
    }

    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
