package ixrano.platform6.core.properties;

/**
 * Stand-in for the platform's constants: the operation types, operation results and log types
 * this module uses.
 */
public final class PlatformConstant {
    private PlatformConstant() {
    }

    public enum OpType {
        insert, update
    }

    public enum OpResult {
        success, failure
    }

    public enum LogType {
        module_operate
    }
}
