/*
 * A mutable single-value box whose value is null until setValue runs.
 */
package unnamed;

public class ValueHolder<T> {

	private T value;

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
