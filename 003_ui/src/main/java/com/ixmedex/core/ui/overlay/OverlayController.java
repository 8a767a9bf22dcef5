/*
 * Controller for the overlay FXML: it mirrors the view's overlay content into the card and turns
 * the close action into a CLOSE event fired from the root.
 */
package com.ixmedex.core.ui.overlay;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

public class OverlayController implements Initializable {

	@FXML
	OverlayView rootNode;

	@FXML
	VBox overlayCard;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only changes are seen, so the initial placeholder content is not added to the card by
		// this listener.
		rootNode.overlayContentProperty().addListener((observable, oldValue, newValue) -> onOverlayContentChanged(observable, oldValue, newValue));
	}

	@FXML
	public void onClose() {
		rootNode.fireEvent(new OverlayEvent(OverlayEvent.CLOSE));
	}
	
	private void onOverlayContentChanged(ObservableValue<? extends Node> ov, Node oldValue, Node newValue) {
		
		// The card is expected to hold a fixed first child with the content at index 1; when
		// exactly two children exist the old content is removed, and a null value leaves only the
		// first child.
		if (overlayCard.getChildren().size() == 2)
			overlayCard.getChildren().remove(1);
		
		if (newValue != null)
			overlayCard.getChildren().add(newValue);
	}
}
