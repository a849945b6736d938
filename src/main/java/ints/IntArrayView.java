/*
 * Presents the range from start inclusive to end exclusive of a shared int array as a List of
 * Integer; each index is shifted by start, set writes through to that array, and subList returns
 * another view over the same array.
 */
package ints;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import app.home.ContentKeys;
import search.ArraySearch;

public final class IntArrayView extends AbstractList<Integer>
	implements RandomAccess, Serializable {
	public final int[] values;
	public final int start;
	public final int end;
	public IntArrayView(int start, int end, int[] values) {
		this.values = values;
		this.start = start;
		this.end = end;
	}
	public int size() {
		return end - start;
	}
	@Override
	public Integer get(int index) {
		ContentKeys.checkIndex(index, size());
		// A view index maps to values[start + index]; e.g. start 4, index 2 reads values[6].
		return values[start + index];
	}
	/**
	 * Folds as 31 * result + value over the range, the same numbers List.hashCode gives for these
	 * Integers, so hashes agree with equal lists of other kinds.
	 */
	public int hashCode() {
		int result = 1;
		for (int i = start; i < end; i++) {
			result = 31 * result + values[i];
		}
		return result;
	}
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		// Another view is compared on raw ints without boxing; any other object goes to
		// AbstractList's element-by-element comparison.
		if (object instanceof IntArrayView) {
			IntArrayView that = (IntArrayView) object;
			int size = size();
			if (that.size() != size) {
				return false;
			}
			for (int i = 0; i < size; i++) {
				if (this.values[this.start + i] != 
					that.values[that.start + i]) {
					return false;
				}
			}
			return true;
		}
		return super.equals(object);
	}
	@Override
	public Integer set(int index, Integer element) {
		ContentKeys.checkIndex(index, size());
		int oldValue = values[start + index];
		values[start + index] = element;
		return oldValue;
	}
	public int indexOf(Object object) {
		if (object instanceof Integer) {
			int value = (Integer) object;
			// A non-negative result is taken as an array position and shifted by start, so 6 with
			// start 4 gives index 2; a negative one yields -1.
			int i = ArraySearch.binarySearch(value, start, values, end);
			if (i >= 0) {
				return i - start;
			}
		}
		return -1;
	}
	public int lastIndexOf(Object object) {
		if (object instanceof Integer) {
			int value = (Integer) object;
			for (int i = end - 1; i >= start; i--) {
				if (values[i] == value) {
					return i - start;
				}
			}
		}
		return -1;
	}
	public boolean contains(Object object) {
		return object instanceof Integer && (ArraySearch.binarySearch((int) object,
		start,
		values, end) >= 0);
	}
	public List subList(int fromIndex, int toIndex) {
		ContentKeys.checkFromToIndex(fromIndex, toIndex, size());
		// Equal bounds return the shared empty list; otherwise start 2 with subList(1, 3) gives a
		// view over values[3] and values[4].
		if (fromIndex == toIndex) {
			return Collections.EMPTY_LIST;
		}
		return new IntArrayView(start + fromIndex, start + toIndex, values);
	}
	public String toString() {
		StringBuilder builder = new StringBuilder(size() * 5);
		builder.append('[').append(values[start]);
		for (int i = start + 1; i < end; i++) {
			builder.append(", ").append(values[i]);
		}
		return builder.append(']').toString();
	}
	public boolean isEmpty() {
		return false;
	}
}
