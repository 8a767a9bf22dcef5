/*
 * A JavaFX TreeItem whose items hold values of their own type and carry five observable string
 * attributes: key, name, icon, description and tooltip. Each attribute has the usual JavaFX
 * property, getter and setter trio, so cells and controls can bind to it or read and write it
 * directly.
 */
package com.ixmedex.core.ui.adapter;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.TreeItem;

/**
 * The self-bounded parameter T extends RecursiveTreeItem<T> forces the value stored in each item
 * to be another item of the same kind.
 */
public class RecursiveTreeItem<T extends RecursiveTreeItem<T>> extends TreeItem<T>{

	/**
	 * Every attribute is a SimpleStringProperty created without an initial value, so each getter
	 * returns null until its setter is called.
	 */
	private final StringProperty key = new SimpleStringProperty();
	public final StringProperty keyProperty() { return this.key; }
	public final String getKey() { return this.keyProperty().get(); }
	public final void setKey(String key) { this.keyProperty().set(key); }

	private final StringProperty  name = new SimpleStringProperty();
	public final StringProperty nameProperty() { return this.name; }
	public final String getName() { return this.nameProperty().get(); }
	public final void setName(String name) { this.nameProperty().set(name); }

	private final StringProperty  icon = new SimpleStringProperty();
	public final StringProperty iconProperty() { return this.icon; }
	public final String getIcon() { return this.iconProperty().get(); }
	public final void setIcon(String icon) { this.iconProperty().set(icon); }

	private final StringProperty  description = new SimpleStringProperty();
	public final StringProperty descriptionProperty() { return this.description; }
	public final String getDescription() { return this.descriptionProperty().get(); }
	public final void setDescription(String description) { this.descriptionProperty().set(description); }
	
	private final StringProperty tooltip = new SimpleStringProperty();
	public final StringProperty tooltipProperty() { return this.tooltip; }
	public final String getTooltip() { return this.tooltipProperty().get(); }
	public final void setTooltip(String tooltip) { this.tooltipProperty().set(tooltip); }
}
