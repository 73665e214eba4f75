// Stand-in for Room's RoomOpenHelper.ValidationResult: whether the stored schema matches, and if not,
// the expected and found text.
package validation;

public final class ValidationOutcome {
    public final String expectedFound;
    public final boolean valid;

    /**
     * The text comes first here; Room's ValidationResult takes the flag first.
     */
    public ValidationOutcome(String expectedFound, boolean valid) {
        this.expectedFound = expectedFound;
        this.valid = valid;
    }
}
