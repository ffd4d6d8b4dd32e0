/*
 * HybridMap subclass that passes its base size up and, while mutable, checks the FieldKey keys of
 * any entries before clearing.
 */
package unnamed;

import java.util.Map;

final class TrackedMap extends HybridMap {
	TrackedMap(int baseSize) {
		super(baseSize);
	}

	@Override
	public final void clearEntries() {
		if (!isImmutable()) {
			if (getArrayEntryCount() > 0) {
				((FieldKey)getArrayEntry(0).getKey()).validate();
				throw null;
			}
			for (Object entry : getOverflowEntries()) {
				((FieldKey)((Map.Entry)entry).getKey()).validate();
				throw null;
			}
		}
		super.clearEntries();
	}
}
