/*
 * Builds stages and alerts that copy the owner window's icons and stylesheets. Alerts also carry a
 * FontAwesome glyph as their graphic, and the yes/no, OK/Cancel and custom-content ones hide their
 * window on a close request. Those builders return the alert unshown for the caller to show, while
 * showNoPermissionDialog shows a fixed message and blocks until it is closed.
 */
package com.ixmedex.core.ui.utils.dialog;

import com.ixmedex.core.ui.utils.glyph.GlyphUtilities;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.glyphfont.FontAwesome;
import org.controlsfx.glyphfont.Glyph;

public final class Dialogs {

	private static final String STYLE = "-fx-font-family: FontAwesome;-fx-font-size: 48 px;";
	
	private static final String PERMISSION_DENIED_TITLE_MESSAGE = "Zugriff verweigert";
	private static final String PERMISSION_DENIED_HEADER_MESSAGE = "Zugriff verweigert!";
	private static final String PERMISSION_DENIED_CONTENT_MESSAGE = "Sie verfügen nicht über die Berechtigung um diese Aktion auszuführen.";
	
	private Dialogs() {
	}
	
	public static Stage dialogStage(Parent content, Modality modality, String title, Window owner) {
		Stage stage = new Stage();
		stage.setScene(new Scene(content));
		stage.setTitle(title);
		// Modality and owner have to be set before the stage is first shown, so they are set here
		// at creation.
		stage.initModality(modality);
		stage.initOwner(owner);
		inheritStyle(stage, owner);
		return stage;
	}
	
	public static Window getOwner(Event event) {
		// The event source must be a Node attached to a scene, or the cast or the window lookup
		// fails.
		Node source = (Node) event.getSource();
		return source.getScene().getWindow();
	}

	public static Alert yesNoDialog(String title, String contentText, String headerText, Window parentWindow,
			FontAwesome.Glyph icon) {
		// Type NONE brings no buttons of its own; the list is then set to exactly YES and NO, and
		// showAndWait reports the one chosen.
		Alert alert = new Alert(Alert.AlertType.NONE);
		alert.setTitle(title);
		alert.setHeaderText(headerText);
		alert.setContentText(contentText);
		alert.initOwner(parentWindow);
		alert.initModality(Modality.APPLICATION_MODAL);
		alert.getButtonTypes().clear();
		alert.getButtonTypes().addAll(ButtonType.YES, ButtonType.NO);
		
		setWindowClosable(alert);
		// The alert's window is a Stage, as inheritStyle expects; with a null parent nothing is
		// copied.
		inheritStyle(alert.getDialogPane().getScene().getWindow(), parentWindow);
		setIcon(alert, icon);

		return alert;
	}

	public static Alert okCancelDialog(String title, String contentText, String headerText) {
		return okCancelDialog(title, contentText, headerText, null, null);
	}

	public static Alert okCancelDialog(String title, String contentText, String headerText, 
			Window parentWindow, FontAwesome.Glyph icon) {
		
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.setTitle(title);
		alert.setHeaderText(headerText);
		alert.setContentText(contentText);
		alert.initOwner(parentWindow);
		alert.initModality(Modality.APPLICATION_MODAL);
		
		setWindowClosable(alert);
		inheritStyle(alert.getDialogPane().getScene().getWindow(), parentWindow);
		setIcon(alert, icon);
		
		return alert;
	}

	public static Alert customContentDialog(Parent content, String title, String headerText,
			Window parentWindow, FontAwesome.Glyph icon) {
		// Starts from an OK/Cancel alert, then puts the given node in place of the content text
		// and removes every button, so dismissal relies on the close-request handler below or on
		// code inside the content.
		Alert alert = okCancelDialog(title, null, headerText, parentWindow, icon);
		alert.getDialogPane().setContent(content);
		alert.getButtonTypes().clear();
		Window dialogWindow = alert.getDialogPane().getScene().getWindow();
		
		dialogWindow.setOnCloseRequest(evt -> dialogWindow.hide());
		return alert;
	}
	
	/**
	 * Zeige eine standard Dialog an mit Hinweis das zum Ausführen der <br>
	 * letzten Aktion nicht der Erforderliche Berechtigung vorliegt.
	 */
	public static void showNoPermissionDialog() {
		Alert alert = new Alert(Alert.AlertType.INFORMATION);
		// The first window in Window.getWindows() becomes the owner, so at least one window must
		// be showing when this is called.
		alert.initOwner(findRootStage());
		alert.setTitle(PERMISSION_DENIED_TITLE_MESSAGE);
		alert.setHeaderText(PERMISSION_DENIED_HEADER_MESSAGE);
		alert.setContentText(PERMISSION_DENIED_CONTENT_MESSAGE);
		inheritStyle(alert.getDialogPane().getScene().getWindow(), alert.getOwner());
		setIcon(alert, FontAwesome.Glyph.LOCK);
		alert.showAndWait();
	}
	
	private static void setWindowClosable(Alert alert) {
		Window window = alert.getDialogPane().getScene().getWindow();
		window.setOnCloseRequest(evt -> window.hide());
	}
	
	/**
	 * Both windows must be Stages; setAll copies the parent's current icons and stylesheets once,
	 * replacing the dialog's own, and later changes to the parent are not followed.
	 */
	private static void inheritStyle(Window dialogWindow, Window parentWindow) {
		if (parentWindow != null) {
			Stage parentStage = (Stage) parentWindow;
			Stage dialogStage = (Stage) dialogWindow;
			dialogStage.getIcons().setAll(parentStage.getIcons());
			dialogWindow.getScene().getStylesheets().setAll(parentWindow.getScene().getStylesheets());
		}
	}
	
	private static void setIcon(Alert alert, FontAwesome.Glyph icon) {
		// A null icon, as passed by the three-argument okCancelDialog, falls back to a question
		// circle.
		if (icon == null) { icon = FontAwesome.Glyph.QUESTION_CIRCLE; }
		Glyph iconNode = GlyphUtilities.create(icon, Color.WHITE);
		iconNode.setStyle(STYLE);
		alert.setGraphic(iconNode);
	}
	
	private static Window findRootStage() {
		return Window.getWindows().get(0);
	}
}
