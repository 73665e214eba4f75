// Stand-in for Firebase transport's SynchronizationGuard.CriticalSection.
package persistence;

public interface GuardedSection {
    Object runTask();
}
