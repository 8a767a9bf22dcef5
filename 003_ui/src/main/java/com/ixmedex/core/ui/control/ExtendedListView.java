/*
 * A VBox that places a header row above a ListView of Labeled items; the header holds a title
 * label that takes the spare width, followed by add, edit and remove icon buttons. The title,
 * items and selection model properties are the inner Label's and ListView's own properties,
 * exposed directly. Each button's visible and managed flags follow one boolean property, so a
 * hidden button also gives up its layout space. Clicking a button fires an ExtendedListEvent of
 * type ADD, EDIT or REMOVE from this node. Edit and remove stay disabled while nothing is
 * selected.
 */
package com.ixmedex.core.ui.control;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.controlsfx.glyphfont.Glyph;

public class ExtendedListView<T extends Labeled> extends VBox {

	/**
	 * These refer to the Label's and ListView's own properties, assigned in the constructor, so
	 * reading or setting them acts on those controls.
	 */
	private final StringProperty titleText;
	private final ObjectProperty<ObservableList<T>> items;
	private final ObjectProperty<MultipleSelectionModel<T>> selectionModel;

	/**
	 * Each visibility flag drives both the visible and the managed state of one button.
	 */
	private BooleanProperty addButtonVisible = new SimpleBooleanProperty(true);
	private BooleanProperty editButtonVisible = new SimpleBooleanProperty(true);
	private BooleanProperty removeButtonVisible = new SimpleBooleanProperty(true);

	/**
	 * Extra disable switches; for edit and remove they are combined by OR with an empty selection.
	 */
	private BooleanProperty addButtonDisable = new SimpleBooleanProperty(false);
	private BooleanProperty editButtonDisable = new SimpleBooleanProperty(false);
	private BooleanProperty removeButtonDisable = new SimpleBooleanProperty(false);

	public ExtendedListView() {
		super();

		HBox header = new HBox();

		Label titleLabel = new Label();
		Button addButton = new Button(null, new Glyph("FontAwesome", "PLUS"));
		Button editButton = new Button(null, new Glyph("FontAwesome", "EDIT"));
		Button removeButton = new Button(null, new Glyph("FontAwesome", "REMOVE"));

		ListView<T> listView = new ListView<>();

		// These assignments must come before the edit and remove bindings, because those bindings
		// reach the selection model through getSelectionModel().
		items = listView.itemsProperty();
		selectionModel = listView.selectionModelProperty();

		titleText = titleLabel.textProperty();

		// An unbounded maximum width together with Hgrow ALWAYS lets the title take all spare
		// header width, which pushes the buttons to the right.
		titleLabel.setMaxWidth(Double.MAX_VALUE);
		titleLabel.getStyleClass().add("subtitle");
		HBox.setHgrow(titleLabel, Priority.ALWAYS);

		addButton.visibleProperty().bind(addButtonVisible);
		addButton.managedProperty().bind(addButtonVisible);

		addButton.disableProperty().bind(addButtonDisable);

		addButton.setOnAction(evt -> {
			// The event carries only its type, not the selected item, and it bubbles up from this
			// VBox through its parents.
			fireEvent(new ExtendedListEvent(ExtendedListEvent.ADD));
		});

		editButton.visibleProperty().bind(editButtonVisible);
		editButton.managedProperty().bind(editButtonVisible);

		// This binding is built on the selection model current at construction time; it does not
		// follow a later setSelectionModel call.
		editButton.disableProperty().bind(editButtonDisable.or(getSelectionModel().selectedItemProperty().isNull()));

		editButton.setOnAction(evt -> {
			fireEvent(new ExtendedListEvent(ExtendedListEvent.EDIT));
		});

		removeButton.visibleProperty().bind(removeButtonVisible);
		removeButton.managedProperty().bind(removeButtonVisible);

		removeButton.disableProperty().bind(removeButtonDisable.or(getSelectionModel().selectedItemProperty().isNull()));

		removeButton.setOnAction(evt -> {
			fireEvent(new ExtendedListEvent(ExtendedListEvent.REMOVE));
		});

		header.setAlignment(Pos.BASELINE_LEFT);
		header.getChildren().setAll(titleLabel, addButton, editButton, removeButton);

		getChildren().setAll(header, listView);
	}

	public final StringProperty titleTextProperty() {
		return this.titleText;
	}

	public final String getTitleText() {
		return this.titleTextProperty().get();
	}

	public final void setTitleText(final String titleText) {
		this.titleTextProperty().set(titleText);
	}

	public final ObjectProperty<ObservableList<T>> itemsProperty() {
		return this.items;
	}

	public final ObservableList<T> getItems() {
		return this.itemsProperty().get();
	}

	public final void setItems(final ObservableList<T> items) {
		this.itemsProperty().set(items);
	}

	public final BooleanProperty addButtonVisibleProperty() {
		return this.addButtonVisible;
	}

	public final boolean isAddButtonVisible() {
		return this.addButtonVisibleProperty().get();
	}

	/**
	 * Setting false both hides the add button and removes it from the header's layout.
	 */
	public final void setAddButtonVisible(final boolean addButtonVisible) {
		this.addButtonVisibleProperty().set(addButtonVisible);
	}

	public final BooleanProperty editButtonVisibleProperty() {
		return this.editButtonVisible;
	}

	public final boolean isEditButtonVisible() {
		return this.editButtonVisibleProperty().get();
	}

	public final void setEditButtonVisible(final boolean editButtonVisible) {
		this.editButtonVisibleProperty().set(editButtonVisible);
	}

	public final BooleanProperty removeButtonVisibleProperty() {
		return this.removeButtonVisible;
	}

	public final boolean isRemoveButtonVisible() {
		return this.removeButtonVisibleProperty().get();
	}

	public final void setRemoveButtonVisible(final boolean removeButtonVisible) {
		this.removeButtonVisibleProperty().set(removeButtonVisible);
	}

	public final BooleanProperty addButtonDisableProperty() {
		return this.addButtonDisable;
	}

	public final boolean isAddButtonDisable() {
		return this.addButtonDisableProperty().get();
	}

	/**
	 * Only disables the add button, which, unlike edit and remove, has no selection condition.
	 */
	public final void setAddButtonDisable(final boolean addButtonDisable) {
		this.addButtonDisableProperty().set(addButtonDisable);
	}

	public final BooleanProperty editButtonDisableProperty() {
		return this.editButtonDisable;
	}

	public final boolean isEditButtonDisable() {
		return this.editButtonDisableProperty().get();
	}

	/**
	 * True disables edit whatever the selection; false leaves it enabled only while an item is
	 * selected.
	 */
	public final void setEditButtonDisable(final boolean editButtonDisable) {
		this.editButtonDisableProperty().set(editButtonDisable);
	}

	public final BooleanProperty removeButtonDisableProperty() {
		return this.removeButtonDisable;
	}

	public final boolean isRemoveButtonDisable() {
		return this.removeButtonDisableProperty().get();
	}

	/**
	 * True disables remove whatever the selection; false leaves it enabled only while an item is
	 * selected.
	 */
	public final void setRemoveButtonDisable(final boolean removeButtonDisable) {
		this.removeButtonDisableProperty().set(removeButtonDisable);
	}

	public final ObjectProperty<MultipleSelectionModel<T>> selectionModelProperty() {
		return this.selectionModel;
	}

	public final MultipleSelectionModel<T> getSelectionModel() {
		return this.selectionModelProperty().get();
	}

	/**
	 * Replaces the ListView's selection model, while the edit and remove disable bindings keep the
	 * model taken in the constructor.
	 */
	public final void setSelectionModel(final MultipleSelectionModel<T> selectionModel) {
		this.selectionModelProperty().set(selectionModel);
	}
}
