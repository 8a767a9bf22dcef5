/*
 * StackPane that loads its own FXML layout and exposes the overlay's title and content as
 * properties. Changes to the content property drive OverlayController, which swaps the content in
 * the overlay card.
 */
package com.ixmedex.core.ui.overlay;

import com.ixmedex.core.ui.service.FXMLService;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

public class OverlayView extends StackPane {

	/**
	 * Field initializers run before the constructor body, so both properties already hold
	 * placeholder values when loadView runs.
	 */
	private final ObjectProperty<Node> overlayContent = new SimpleObjectProperty<>(new Label("<No content set>"));
	private final StringProperty overlayTitle = new SimpleStringProperty("<No title set>");

	public OverlayView() {
		// The layout is loaded into this instance, so the view is complete as soon as it is
		// constructed.
		FXMLService.INSTANCE.loadView(this);
	}

	public final ObjectProperty<Node> overlayContentProperty() {
		return overlayContent;
	}

	public final Node getOverlayContent() {
		return overlayContentProperty().get();
	}

	/**
	 * Setting null makes OverlayController remove the previous content from the card and add
	 * nothing.
	 */
	public final void setOverlayContent(Node overlayContent) {
		overlayContentProperty().set(overlayContent);
	}

	public final StringProperty overlayTitleProperty() {
		return overlayTitle;
	}

	public final String getOverlayTitle() {
		return overlayTitleProperty().get();
	}

	public final void setOverlayTitle(String overlayTitle) {
		overlayTitleProperty().set(overlayTitle);
	}
}
