// Stand-in for Google Play services' Result (the outcome handed to a ResultCallback).
package app.common;

public interface Result {
}
