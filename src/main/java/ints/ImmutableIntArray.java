/*
 * Wraps an int array as a value with element-wise equality, a list-style hash and bracketed text;
 * get checks the index through ContentKeys.checkIndex before reading.
 */
package ints;

import java.io.Serializable;

import app.home.ContentKeys;

public final class ImmutableIntArray implements Serializable {
	public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
	public final int[] values;
	public final int size;
	public static ImmutableIntArray of(int value) {
		return new ImmutableIntArray(new int[]{value});
	}
	/**
	 * Stores the given array itself with no copy, so later writes to it show through this object.
	 */
	public ImmutableIntArray(int[] values) {
		this.values = values;
		this.size = values.length;
	}
	public int get(int index) {
		ContentKeys.checkIndex(index, size);
		return values[index];
	}
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof ImmutableIntArray)) {
			return false;
		}
		ImmutableIntArray that = (ImmutableIntArray) object;
		if (this.size != that.size) {
			return false;
		}
		for (int i = 0; i < size; i++) {
			if (this.get(i) != that.get(i)) {
				return false;
			}
		}
		return true;
	}
	public int hashCode() {
		// Starts at 1 and folds each element in as 31 * result + value; e.g. [2, 3] gives 33, then
		// 1026.
		int result = 1;
		for (int i = 0; i < size; i++) {
			result = 31 * result + values[i];
		}
		return result;
	}
	public String toString() {
		if (size == 0) {
			return "[]";
		}
		StringBuilder builder = new StringBuilder(size * 5);
		builder.append('[').append(values[0]);
		for (int i = 1; i < size; i++) {
			builder.append(", ").append(values[i]);
		}
		return builder.append(']').toString();
	}
}
