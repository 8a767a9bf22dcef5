/*
 * Base for services that fill an observable item list in load; subclasses swap the whole list
 * through setItems, which notifies listeners on itemsProperty, while callers get it typed as
 * read-only.
 */
package com.ixmedex.core.ui.service;

import javafx.beans.property.ListProperty;
import javafx.beans.property.ReadOnlyListProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public abstract class ListService<T> {

	private final ListProperty<T> items = new SimpleListProperty<>(FXCollections.observableArrayList());

	public abstract void load();

	public ReadOnlyListProperty<T> itemsProperty() {
		return items;
	}

	public ObservableList<T> getItems() {
		return itemsProperty().get();
	}

	protected void setItems(ObservableList<T> items) {
		this.items.set(items);
	}
}
