/*
 * Finds, under the server's lock, the placement whose id as text equals advId, and returns a copy
 * of its counts so callers cannot alter the server's array.
 */
package server;

/** Test access to what tongji_adv.php counted for one placement (StubServer has no public reader). */
public final class AdCounts {
    /** Counts by event type 0-7, or null when the placement is unknown. */
    public static int[] of(StubServer s, String advId) {
        synchronized (s) {
            for (StubServer.Adv a : s.advs) {
                if (String.valueOf(a.id).equals(advId)) return a.counts.clone();
            }
        }
        return null;
    }
}
