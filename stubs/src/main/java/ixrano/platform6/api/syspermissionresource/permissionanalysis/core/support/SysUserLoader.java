package ixrano.platform6.api.syspermissionresource.permissionanalysis.core.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the platform's user loader: user names by id from the stand-in user list
 * sysusers.properties.
 */
public class SysUserLoader {
    private final Properties users = new Properties();

    SysUserLoader() {
        try (InputStream in = SysUserLoader.class.getResourceAsStream("/sysusers.properties")) {
            users.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The user's name, or null for an unknown id. */
    public String getSysUserNameById(String id) {
        return id == null ? null : users.getProperty(id);
    }
}
