/*
 * Holds static argument checks.
 */
package app.util;

public final class Preconditions {
    static {
        new UtilityHolder();
    }

    /**
     * Zero and negative values throw with the name in the message. Otherwise the value is returned
     * for inline use, e.g. checkPositive(5, "size") gives 5.
     */
    public static int checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        } else {
            return value;
        }
    }

    static final class UtilityHolder {
    }
}
