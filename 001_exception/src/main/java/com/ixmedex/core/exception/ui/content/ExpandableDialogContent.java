/*
 * Expandable part of the exception dialog, loaded from FXML with itself as root and controller,
 * showing the stack trace in a text area. A copy click puts the whole trace on the clipboard and
 * shows a tooltip that a two-second timeline hides again.
 */
package com.ixmedex.core.exception.ui.content;

import java.io.IOException;
import java.net.URL;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.util.Duration;

public class ExpandableDialogContent extends GridPane {

	private static final URL FXML_LOCATION = ExpandableDialogContent.class
			.getResource("/com/ixmedex/core/exception/ui/ExpandableDialogContent.fxml");

	@FXML
	Label lblExpandableHeader;
	@FXML
	TextArea txtStacktrace;
	@FXML
	Button btnCopyTrace;

	/**
	 * One timeline serves all clicks; playFromStart restarts it, so a second copy within two
	 * seconds keeps the tooltip for another full two seconds.
	 */
	private final Timeline hideAnimation = new Timeline(new KeyFrame(
			Duration.seconds(2.0), event -> hideCopyNotification(event)));

	private Tooltip notification = new Tooltip("In Zwischenablage kopiert!");

	public ExpandableDialogContent() {
		FXMLLoader fxmlLoader = new FXMLLoader(FXML_LOCATION);

		try {

			fxmlLoader.setController(this);

			fxmlLoader.setRoot(this);
			fxmlLoader.load();

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	public void showCopyNotification(MouseEvent event) {

		// Places the tooltip left of the pointer by its own width plus the button's width, 12 px
		// higher; a pointer at x 800 with a 150-wide tooltip and a 40-wide button gives x 610.
		this.notification.show(this, event.getScreenX()
				- notification.getWidth() - btnCopyTrace.getWidth(), event
				.getScreenY() - 12);

		hideAnimation.playFromStart();
	}

	public void hideCopyNotification(ActionEvent event) {
		this.notification.hide();
	}

	public void setStackTrace(String stackTrace) {
		this.txtStacktrace.setText(stackTrace);
	}

	@FXML
	public void onCopyStacktrace(MouseEvent event) {

		// Selecting everything first makes copy take the full trace; deselect then removes the
		// highlight.
		txtStacktrace.selectAll();
		txtStacktrace.copy();
		txtStacktrace.deselect();
		showCopyNotification(event);
	}
}
