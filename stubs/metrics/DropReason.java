// Stand-in for Firebase transport's LogEventDropped.Reason.
package metrics;

public enum DropReason {
    /**
     * The only constant, so its ordinal is 0; Firebase's enum has several reasons before it.
     */
    INVALID_PAYLOD
}
