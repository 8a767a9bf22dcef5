/*
 * Keeps items in an observable list: add pushes onto the end and pop takes from the end, so pop on
 * an empty stack throws IndexOutOfBoundsException.
 */
package com.ixmedex.core.ui.navigation;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Last-in, first-out stack over an observable list.
 */
public class ObservableStack<T> {

	private final ObservableList<T> items = FXCollections.observableArrayList();

	public void add(T item) {
		items.add(item);
	}

	public T pop() {
		return items.remove(items.size() - 1);
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}
}
