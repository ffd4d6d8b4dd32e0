/*
 * Keeps entries in insertion order and starts out writable; makeImmutable freezes the map, after
 * which the overridden mutators (put, putAll, remove, clear, copyFrom) throw
 * UnsupportedOperationException. Null keys and values are rejected on insert, and byte-array
 * values are compared and hashed by content. copy always yields a new map that can be written to.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableMap<K, V> extends LinkedHashMap<K, V> {
	/**
	 * Shared instance returned by empty(); the static block freezes it, so no caller can add to
	 * the one object they all share.
	 */
	private static final ImmutableMap EMPTY = new ImmutableMap();

	static {
		EMPTY.makeImmutable();
	}

	/**
	 * Only makeImmutable changes this flag and nothing sets it back, so freezing is one-way.
	 */
	private boolean mutable = true;

	public static <K, V> ImmutableMap<K, V> empty() {
		return EMPTY;
	}

	/**
	 * Byte arrays are hashed by content to agree with equals, which compares them with
	 * Arrays.equals; other objects use their own hashCode.
	 */
	private static int valueHash(Object o) {
		if (o instanceof byte[]) {
			return ProtoChecks.hashBytes((byte[])o);
		}
		if (o instanceof ProtoEnum) {
			throw new UnsupportedOperationException();
		}
		return o.hashCode();
	}

	private void checkMutable() {
		if (!this.mutable) {
			throw new UnsupportedOperationException();
		}
	}

	public final void copyFrom(ImmutableMap<K, V> other) {
		checkMutable();
		if (!other.isEmpty()) {
			putAll(other);
		}
	}

	public final boolean isMutable() {
		return this.mutable;
	}

	@Override
	public final void clear() {
		checkMutable();
		super.clear();
	}

	@Override
	public final Set<Map.Entry<K, V>> entrySet() {
		return isEmpty() ? Collections.emptySet() : super.entrySet();
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof Map)) {
			return false;
		}
		Map<?, ?> map = (Map) o;
		if (this == map) {
			return true;
		}
		if (size() != map.size()) {
			return false;
		}
		for (Map.Entry<K, V> entry : entrySet()) {
			if (!map.containsKey(entry.getKey())) {
				return false;
			}
			Object value = entry.getValue();
			Object obj = map.get(entry.getKey());
			if (!(value instanceof byte[]) || !(obj instanceof byte[])) {
				if (!value.equals(obj)) {
					return false;
				}
			} else if (!Arrays.equals((byte[])value, (byte[])obj)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int i = 0;
		for (Map.Entry<K, V> entry : entrySet()) {
			// Summing key-hash XOR value-hash over the entries makes the result independent of
			// order: entries hashing to (1,2) and (3,4) give 3+7=10 either way.
			i += valueHash(entry.getKey()) ^ valueHash(entry.getValue());
		}
		return i;
	}

	@Override
	public final V put(K k, V v) {
		checkMutable();
		ProtoChecks.checkNotNull(k);
		ProtoChecks.checkNotNull(v);
		return super.put(k, v);
	}

	@Override
	public final void putAll(Map<? extends K, ? extends V> map) {
		checkMutable();
		// Every key and value is checked before super.putAll runs, so one null anywhere stops the
		// call before anything is copied.
		for (K k : map.keySet()) {
			ProtoChecks.checkNotNull(k);
			ProtoChecks.checkNotNull(map.get(k));
		}
		super.putAll(map);
	}

	@Override
	public final V remove(Object obj) {
		checkMutable();
		return super.remove(obj);
	}

	private ImmutableMap() {
	}

	private ImmutableMap(Map<K, V> map) {
		super(map);
	}

	public final ImmutableMap<K, V> copy() {
		// Both constructors leave mutable true, so the copy can be edited even when this map is
		// frozen.
		return isEmpty() ? new ImmutableMap<K, V>() : new ImmutableMap<K, V>(this);
	}

	public final void makeImmutable() {
		this.mutable = false;
	}

}
