package unnamed;

import com.velvitra.utils.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps each item with the time it was added and drops items whose age reaches timeToLive. A
 * timestamp maps back to the items added at that time, so items added in the same millisecond
 * each keep their entry.
 */
public class TimedCache<T> {

	private long timeToLive;

	private Map<T, Long> timestamps;
	private TreeMap<Long, List<T>> keysByTime;
	private SystemClock clock = new SystemClock();

	public TimedCache(long timeToLive) {
		this.timeToLive = timeToLive;
		timestamps = new HashMap<T, Long>();
		keysByTime = new TreeMap<Long, List<T>>();
	}

	private void removeTimestamp(T item) {
		Long timestamp = timestamps.get(item);
		if (timestamp != null) {
			keysByTime.get(timestamp).remove(item);
		}
	}

	public boolean contains(T item) {
		Intrinsics.checkNotNull(item);
		evictExpired();
		return timestamps.containsKey(item);
	}

	public void add(T item) {
		Intrinsics.checkNotNull(item);

		long now = clock.currentTimeMillis();
		removeTimestamp(item);

		this.timestamps.put(item, now);
		if (!this.keysByTime.containsKey(now)) {
			this.keysByTime.put(now, new ArrayList<T>());
		}
		this.keysByTime.get(now).add(item);
	}

	/*
	 * Throws away all expired items from the cache, oldest first.
	 */
	private void evictExpired() {
		// Keys are ascending, so this walks from the oldest and stops at the first entry still
		// alive.
		Iterator<Map.Entry<Long, List<T>>> iterator = keysByTime.entrySet().iterator();
		while (iterator.hasNext() && evictIfExpired(iterator))
			;
	}

	/*
	 * Removes the next entry if it is expired or lies in the future;
	 * returns whether it was removed.
	 */
	private boolean evictIfExpired(Iterator<Map.Entry<Long, List<T>>> iterator) {
		long key = iterator.next().getKey();
		long timeElapsedSinceEntry = clock.currentTimeMillis() - key;
		// With timeToLive 1000 and an entry at 5000, it goes at 6000 and stays at 5999. A negative
		// age means the clock went back, which also evicts.
		if (timeElapsedSinceEntry >= timeToLive || timeElapsedSinceEntry < 0) {
			timestamps.keySet().removeAll(keysByTime.get(key));
			iterator.remove();
			return true;
		}
		return false;
	}

}
