/*
 * Builds and shows a modal error alert for a Throwable. Every overload calls the four-argument
 * method, which queues all work with Platform.runLater, so any thread may call it. On the FX
 * thread a new Alert is stored in the static dialog field, then the helpers set owner and styling,
 * message content, graphic and the collapsed stack trace, and showAndWait waits for the user. The
 * helpers all read that shared field, so they must run after createDialog inside the same task.
 */
package com.ixmedex.core.exception.ui;

import com.ixmedex.core.exception.ui.content.DialogContent;
import com.ixmedex.core.exception.ui.content.ExpandableDialogContent;
import com.ixmedex.core.ui.utils.glyph.GlyphUtilities;

import java.io.PrintWriter;
import java.io.StringWriter;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Control;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.glyphfont.FontAwesome;

/**
 * Dialog for exception information.
 * 
 */
public class ExceptionDialog {
private static final Image STAGE_ICON = new Image("/icons/Bug-48.png");
	private static final String TITLE = "Oops!";
	private static final String HEADER_MESSAGE = "Entschuldigung, das hätte nicht passieren dürfen!";
	
	private static final FontAwesome.Glyph DEFAULT_ICON = FontAwesome.Glyph.BUG;
	
	private static final String STYLE = "-fx-font-family: FontAwesome;"
			+ "-fx-font-size: 48 px;";
	
	private static final String FALLBACK_STYLESHEET = "/css/Material.css";
	
	/**
	 * Set anew by createDialog on every show; the helpers below configure whichever Alert it holds
	 * at that moment.
	 */
	private static Alert dialog;

	private ExceptionDialog() {
	};

	public static void showExceptionDialog(Throwable throwable,
			String errorDescription) {
		showExceptionDialog(throwable, null, errorDescription, null);

	}

	public static void showExceptionDialog(Throwable throwable) {
		showExceptionDialog(throwable, null, null, null);

	}

	public static void showExceptionDialog(Throwable throwable,
			Control openingControl, FontAwesome.Glyph icon) {
		showExceptionDialog(throwable, openingControl, null, icon);

	}

	public static void showExceptionDialog(Throwable throwable,
			Control openingControl) {
		showExceptionDialog(throwable, openingControl, null, null);
	}

	public static void showExceptionDialog(Throwable throwable,
			Control openingControl, String errorDescription) {
		showExceptionDialog(throwable, openingControl, errorDescription, null);

	}

	public static void showExceptionDialog(Throwable throwable,
			Control openingControl, String errorDescription,
			FontAwesome.Glyph icon) {

		Platform.runLater(() -> {

			// Create Dialog..
			createDialog();

			// The owner must be set before inheritStyle reads the dialog window, and the owner is
			// cast to Stage there, so the control must sit in a scene shown in a Stage.
			if (openingControl != null) {
				Window owner = getOwnerForControl(openingControl);
				dialog.initOwner(owner);
				inheritStyle(owner); // Inherit style..
			} else {
				inheritStyle(null);
			}
			
			// Overrides the window-modal setting from createDialog, so the dialog blocks all
			// application windows; initModality is only accepted before the first show.
			dialog.initModality(Modality.APPLICATION_MODAL);

			setDialogContent(throwable, errorDescription);

			setIcon(icon);

			// Set the stacktrace as expandable content.
			setDialogExpandableContent(getExceptionText(throwable));

			// Collapse the stacktrace.
			dialog.getDialogPane().setExpanded(false);

			// Ensures the dialog is always on top.
			Stage stage = (Stage) dialog.getDialogPane().getScene().getWindow();
			stage.setAlwaysOnTop(true);
			
			// This blocks the queued FX task until the dialog closes, not the thread that called
			// showExceptionDialog.
			dialog.showAndWait();
		});
	}

	private static Node setDialogExpandableContent(String exceptionText) {

		ExpandableDialogContent content = new ExpandableDialogContent();
		content.setStackTrace(exceptionText);
		dialog.getDialogPane().setExpandableContent(content);

		return content;
	}

	private static void setDialogContent(Throwable t, String errorDescription) {

		DialogContent content = new DialogContent(t);
		content.setMessage(errorDescription);
		dialog.getDialogPane().setContent(content);
	}

	private static void createDialog() {
		dialog = new Alert(Alert.AlertType.ERROR);
		dialog.setTitle(TITLE);
		dialog.setHeaderText(HEADER_MESSAGE);
		
		dialog.initModality(Modality.WINDOW_MODAL);
	}

	private static Window getOwnerForControl(Control control) {

		return control.getScene().getWindow();
	}

	/**
	 * Converts the Throwable´s stacktrace to an readable String.
	 * 
	 * @param throwable
	 *            - The throwable to extract the stackttrace from.
	 * 
	 * @return - The Throwable´s stacktrace as String.
	 */
	private static String getExceptionText(Throwable throwable) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// printStackTrace also writes chained causes, so the expandable text covers the whole
		// cause chain.
		throwable.printStackTrace(pw);

		return sw.toString();
	}

	private static void inheritStyle(Window parentWindow) {
		// The parent window as stage.
		Stage parentStage = (Stage) parentWindow;
		Stage dialogStage = (Stage) dialog.getDialogPane().getScene()
				.getWindow();

		// Without an owner there is no scene to copy, so the fallback stylesheet goes on the pane
		// and the bug image becomes the window icon; with an owner its icons and scene stylesheets
		// replace any already set.
		if (parentWindow == null) {
			// Add fallback stylesheet..
			dialog.getDialogPane().getStylesheets()
					.add(FALLBACK_STYLESHEET);
			
			// Add default icon ..
			dialogStage.getIcons().setAll(STAGE_ICON);
		} else {
			dialogStage.getIcons().setAll(parentStage.getIcons());

			dialog.getDialogPane()
					.getScene()
					.getStylesheets()
					.setAll(
							parentWindow.getScene().getStylesheets());
		}

		
	}

	private static void setIcon(FontAwesome.Glyph icon) {
		
		// Loads default Icon if no one is set.
		if (icon == null){icon = DEFAULT_ICON;}
		
		// STYLE sizes the glyph to 48 px; it replaces the alert's standard error graphic.
		Node iconNode = GlyphUtilities.create(icon, STYLE);
		dialog.setGraphic(iconNode);
	}
	
}
