package validation;

/**
 * Check of the reset-code screen: whether one of the entered digits equals a value (the empty
 * string for a digit left out).
 */
public final class CodeValidator {
    private CodeValidator() {
    }

    public static boolean contains(String value, String[] digits) {
        for (String digit : digits) {
            if (value == null ? digit == null : value.equals(digit)) {
                return true;
            }
        }
        return false;
    }
}
