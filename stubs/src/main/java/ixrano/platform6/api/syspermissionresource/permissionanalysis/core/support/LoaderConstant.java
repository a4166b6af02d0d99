package ixrano.platform6.api.syspermissionresource.permissionanalysis.core.support;

/**
 * Stand-in for the platform's loader constants: the user loader that controllers reach through
 * this interface.
 */
public interface LoaderConstant {
    SysUserLoader sysUserLoader = new SysUserLoader();
}
