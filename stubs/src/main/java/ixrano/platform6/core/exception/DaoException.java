package ixrano.platform6.core.exception;

/**
 * Stand-in for the platform's data access exception: unchecked, with a message and an optional
 * cause.
 */
public class DaoException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DaoException(String message) {
        super(message);
    }

    public DaoException(String message, Throwable cause) {
        super(message, cause);
    }
}
