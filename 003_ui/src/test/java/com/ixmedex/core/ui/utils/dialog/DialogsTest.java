/*
 * Checks the Dialogs factory methods for four kinds of window: yes/no, ok/cancel and
 * custom-content alerts, plus plain dialog stages. Each must get the expected button types, glyph
 * and owner. When there is an owner, the window takes over the owner's icons and stylesheets.
 * Without an owner it has no icons. The no-permission dialog is shown from a queued FX call, found
 * by its title among the open windows, and must be owned by the stage the test created. All
 * windows are hidden before each test, so leftovers from earlier tests cannot become owners.
 */
package com.ixmedex.core.ui.utils.dialog;

import static com.ixmedex.core.ui.FxTestSupport.onFx;
import static com.ixmedex.core.ui.FxTestSupport.ownerStage;
import static com.ixmedex.core.ui.FxTestSupport.waitForFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixmedex.core.ui.FxTestSupport;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.controlsfx.glyphfont.FontAwesome;
import org.controlsfx.glyphfont.Glyph;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DialogsTest {

	@BeforeEach
	void noWindows() throws Exception {
		FxTestSupport.hideAllWindows();
	}

	/**
	 * An alert's dialog pane lives in the scene of its own Stage.
	 */
	private static Stage stageOf(Alert alert) {
		return (Stage) alert.getDialogPane().getScene().getWindow();
	}

	/**
	 * Owner and dialog must share icon list and stylesheet list, compared element by element.
	 */
	private static void assertLooksLike(Stage owner, Stage dialog) {
		assertEquals(owner.getIcons(), dialog.getIcons());
		assertEquals(owner.getScene().getStylesheets(), dialog.getScene().getStylesheets());
	}

	@Test
	void eachKindHasItsButtonsAndTakesTheOwnersLook() throws Exception {
		Stage owner = ownerStage("Besitzer", new Label("Besitzer"));
		onFx(() -> {
			Alert yesNo = Dialogs.yesNoDialog("Frage", "Inhalt", "Kopf", owner, FontAwesome.Glyph.TRASH);
			assertEquals(List.of(ButtonType.YES, ButtonType.NO), yesNo.getButtonTypes());
			assertEquals(FontAwesome.Glyph.TRASH, ((Glyph) yesNo.getGraphic()).getIcon());
			assertSame(owner, yesNo.getOwner());
			assertLooksLike(owner, stageOf(yesNo));

			// Without an owner and glyph argument the alert uses the question-circle glyph and has
			// no icons.
			Alert okCancel = Dialogs.okCancelDialog("Frage", "Inhalt", "Kopf");
			assertEquals(List.of(ButtonType.OK, ButtonType.CANCEL), okCancel.getButtonTypes());
			assertEquals(FontAwesome.Glyph.QUESTION_CIRCLE, ((Glyph) okCancel.getGraphic()).getIcon());
			assertNull(okCancel.getOwner());
			assertTrue(stageOf(okCancel).getIcons().isEmpty());

			Label content = new Label("Eigener Inhalt");
			// The glyph argument is null here; the alert has no buttons and shows the passed
			// StackPane itself as its content.
			Alert custom = Dialogs.customContentDialog(new StackPane(content), "Eigen", "Kopf", owner, null);
			assertTrue(custom.getButtonTypes().isEmpty());
			assertSame(content.getParent(), custom.getDialogPane().getContent());
			custom.show();
			// A JavaFX dialog with no cancel-type button normally ignores a close request; this
			// one is expected to close anyway.
			stageOf(custom).fireEvent(new WindowEvent(stageOf(custom), WindowEvent.WINDOW_CLOSE_REQUEST));
			assertFalse(custom.isShowing());

			Stage stage = Dialogs.dialogStage(new StackPane(), Modality.WINDOW_MODAL, "Fenster", owner);
			assertEquals("Fenster", stage.getTitle());
			assertEquals(Modality.WINDOW_MODAL, stage.getModality());
			assertSame(owner, stage.getOwner());
			assertLooksLike(owner, stage);
		});
	}

	@Test
	void permissionDialogIsOwnedByTheFirstWindow() throws Exception {
		Stage owner = ownerStage("Besitzer", new Label("Besitzer"));
		// Queued with runLater rather than run through onFx, so the test thread does not wait on
		// the call; the dialog is then polled for by its title.
		Platform.runLater(Dialogs::showNoPermissionDialog);
		Stage dialog = waitForFx(() -> Window.getWindows().stream()
				.filter(w -> w instanceof Stage && "Zugriff verweigert".equals(((Stage) w).getTitle())).findFirst()
				.map(w -> (Stage) w).orElse(null));
		onFx(() -> {
			assertSame(owner, dialog.getOwner());
			assertLooksLike(owner, dialog);
			// Hidden here so the dialog does not remain open for later tests.
			dialog.hide();
		});
	}
}
