/*
 * A BorderPane that loads its layout from an FXML file and exposes the totals and the entry list
 * as JavaFX properties for binding. Pocket.openDex calls initValues after construction, so the
 * properties start out null and are filled in afterwards. Anything bound to them, such as the
 * labels and table in PocketDexController, then receives the new values.
 */
package com.ixmedex.core.exception.pocket;

import com.ixmedex.core.ui.service.FXMLService;

import java.util.List;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.transformation.FilteredList;
import javafx.scene.layout.BorderPane;

public class PocketDexView extends BorderPane {

	/**
	 * Holds the table rows; a FilteredList with no predicate set shows every element of its
	 * source.
	 */
	private ObjectProperty<FilteredList<PocketObject>> pocketObjects = new SimpleObjectProperty<>();

	/**
	 * Totals are kept as text so the labels' text properties can bind to them directly.
	 */
	private StringProperty totalEncounters = new SimpleStringProperty();
	private StringProperty individualEncounters = new SimpleStringProperty();

	private StringProperty totalPocketNumbers = new SimpleStringProperty();

	public void initValues(IntegerProperty totalEncounters, IntegerProperty totalPocketNumbers,
			IntegerProperty individualEncounters, List<PocketObject> pocketObjectList) {
		// Each value is read once and turned into text, so later changes to Pocket's counters do
		// not reach the view.
		setTotalEncounters(totalEncounters.get()+"");
		setTotalPocketNumbers(totalPocketNumbers.get()+"");
		setIndividualEncounters(individualEncounters.get()+"");
		// The entries are copied into a new observable list, but the PocketObject instances stay
		// shared with Pocket.
		setPocketObjects( new FilteredList<>(FXCollections.observableArrayList(pocketObjectList)));
	}

	public PocketDexView() {
		// Loading happens in the constructor, before initValues, so bindings made while loading
		// see the values set later.
		FXMLService.INSTANCE.loadView("/com/ixmedex/core/exception/pocket/PocketDexView.fxml", this);
	}

	public final ObjectProperty<FilteredList<PocketObject>> pocketObjectsProperty() {
		return this.pocketObjects;
	}

	public final FilteredList<PocketObject> getPocketObjects() {
		return this.pocketObjectsProperty().get();
	}

	public final void setPocketObjects(final FilteredList<PocketObject> pocketObjects) {
		this.pocketObjectsProperty().set(pocketObjects);
	}

	public final StringProperty totalEncountersProperty() {
		return this.totalEncounters;
	}

	public final String getTotalEncounters() {
		return this.totalEncountersProperty().get();
	}

	public final void setTotalEncounters(final String totalEncounters) {
		this.totalEncountersProperty().set(totalEncounters);
	}

	public final StringProperty individualEncountersProperty() {
		return this.individualEncounters;
	}

	public final String getIndividualEncounters() {
		return this.individualEncountersProperty().get();
	}

	public final void setIndividualEncounters(final String individualEncounters) {
		this.individualEncountersProperty().set(individualEncounters);
	}

	public final StringProperty totalPocketNumbersProperty() {
		return this.totalPocketNumbers;
	}

	public final String getTotalPocketNumbers() {
		return this.totalPocketNumbersProperty().get();
	}

	public final void setTotalPocketNumbers(final String totalPocketNumbers) {
		this.totalPocketNumbersProperty().set(totalPocketNumbers);
	}

}
