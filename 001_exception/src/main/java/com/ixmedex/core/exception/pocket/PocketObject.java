/*
 * Holds one tally entry (name, encounter count, date and place) as JavaFX properties, with getters
 * and setters that read and write through those property objects.
 */
package com.ixmedex.core.exception.pocket;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class PocketObject {

	private StringProperty name = new SimpleStringProperty();
	
	/**
	 * Starts at the count parsed from the file and goes up by one each time Pocket picks this
	 * entry.
	 */
	private IntegerProperty encounter = new SimpleIntegerProperty();
	
	/**
	 * Kept as text: empty for a seed line, otherwise the ISO form from LocalDate.toString.
	 */
	private StringProperty date = new SimpleStringProperty();
	
	/**
	 * The exception name from the last encounter, empty for a seed line, or 'EMPTY' when the line
	 * had fewer fields.
	 */
	private StringProperty place = new SimpleStringProperty();
	
	public PocketObject(String name, int encounter, String date,String place) {
		this.setName(name);
		this.setEncounter(encounter);
		this.setDate(date);
		this.setPlace(place);
	}
	
	
	public final StringProperty nameProperty() {
		return this.name;
	}
	
	public final String getName() {
		return this.nameProperty().get();
	}
	
	public final void setName(final String name) {
		this.nameProperty().set(name);
	}
	
	public final IntegerProperty encounterProperty() {
		return this.encounter;
	}
	
	public final int getEncounter() {
		return this.encounterProperty().get();
	}
	
	public final void setEncounter(final int encounter) {
		this.encounterProperty().set(encounter);
	}
	
	public final StringProperty dateProperty() {
		return this.date;
	}
	
	public final String getDate() {
		return this.dateProperty().get();
	}
	
	public final void setDate(final String date) {
		this.dateProperty().set(date);
	}
	
	public final StringProperty placeProperty() {
		return this.place;
	}
	
	public final String getPlace() {
		return this.placeProperty().get();
	}
	
	public final void setPlace(final String place) {
		this.placeProperty().set(place);
	}
	
	
}
