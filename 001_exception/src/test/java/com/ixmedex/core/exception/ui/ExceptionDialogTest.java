/*
 * Tests the "Oops!" exception dialog, both when the default uncaught-exception handler opens it
 * and when callers open it directly. Each test hides leftover windows, opens the dialog, finds it
 * by its title through polling, reads its parts on the FX thread and closes it with OK. The checks
 * cover logging to System.err and java.util.logging, the owner's icons and stylesheets, the copy
 * button, the hints popover, the defaults used without an owner, and the mailto URI that the mail
 * link hands on.
 */
package com.ixmedex.core.exception.ui;

import static com.ixmedex.core.ui.FxTestSupport.onFx;
import static com.ixmedex.core.ui.FxTestSupport.ownerStage;
import static com.ixmedex.core.ui.FxTestSupport.waitForFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixmedex.core.exception.sevice.DefaultUncaughtExcpetionHandler;
import com.ixmedex.core.ui.FxTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextArea;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.control.PopOver;
import org.controlsfx.glyphfont.FontAwesome;
import org.controlsfx.glyphfont.Glyph;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExceptionDialogTest {

	/**
	 * One shared exception, so the tests can check by identity that the logged record carries this
	 * very object.
	 */
	static final IllegalStateException BOOM = new IllegalStateException("boom");

	@BeforeEach
	void noWindows() throws Exception {
		FxTestSupport.hideAllWindows();
	}

	/** Waits for the "Oops!" dialog and returns its pane. */
	static DialogPane openDialog() throws Exception {
		// Returns null until such a stage exists, which makes waitForFx try again.
		return waitForFx(() -> Window.getWindows().stream()
				.filter(w -> w instanceof Stage && "Oops!".equals(((Stage) w).getTitle())).findFirst()
				.map(w -> (DialogPane) w.getScene().getRoot()).orElse(null));
	}

	static void close(DialogPane pane) throws Exception {
		onFx(() -> ((Button) pane.lookupButton(ButtonType.OK)).fire());
	}

	/**
	 * Returns the first node of the given type in the whole subtree, matching its text only when
	 * text is not null; get() throws when nothing matches, which fails the test. Passing a text
	 * assumes the type is a Labeled, because of the cast.
	 */
	static <T extends Node> T find(Node root, Class<T> type, String text) {
		return root.lookupAll("*").stream().filter(type::isInstance).map(type::cast)
				.filter(n -> text == null || text.equals(((Labeled) n).getText())).findFirst().get();
	}

	@Test
	void uncaughtExceptionIsLoggedTwiceAndShown() throws Exception {
		List<LogRecord> records = new ArrayList<>();
		// Collects every java.util.logging record that reaches it, so the test can count them;
		// flush and close have nothing to release.
		Handler julHandler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				records.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// Records logged through the global logger reach this handler; finally removes it again.
		Logger.getGlobal().addHandler(julHandler);
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		// The previous default handler is saved and put back in finally, so this test does not
		// leave its handler installed for other tests.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new DefaultUncaughtExcpetionHandler());
		try {
			// The new thread has no handler of its own, so the JVM passes the exception to the
			// default handler on that thread; join waits until that handling has finished.
			Thread thread = new Thread(() -> {
				throw BOOM;
			});
			thread.start();
			thread.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
			System.setErr(err);
			Logger.getGlobal().removeHandler(julHandler);
		}

		// The exception is logged once to System.err in the SLF4J output format and once as a
		// SEVERE record that carries BOOM itself.
		assertTrue(out.toString().contains("ERROR " + DefaultUncaughtExcpetionHandler.class.getName()
				+ " - A uncaught exception appeared!"), out.toString());
		assertEquals(1, records.size());
		assertEquals(Level.SEVERE, records.get(0).getLevel());
		assertSame(BOOM, records.get(0).getThrown());

		// The content label shows a fixed lead text followed by the exception's toString.
		DialogPane pane = openDialog();
		assertEquals("Folgender Fehler ist aufgetreten: java.lang.IllegalStateException: boom",
				onFx(() -> find(pane.getContent(), Label.class, "Folgender Fehler ist aufgetreten: java.lang.IllegalStateException: boom").getText()));
		close(pane);
	}

	@Test
	void dialogFromAControlTakesTheOwnersLookAndTheGivenTextAndIcon() throws Exception {
		Button opener = new Button("Öffnen");
		Stage owner = ownerStage("Owner", opener);
		// Given a control, the dialog takes that control's window as its owner and copies the
		// owner's icons and scene stylesheets, as the checks below show.
		onFx(() -> ExceptionDialog.showExceptionDialog(BOOM, opener, "Eigene Beschreibung", FontAwesome.Glyph.WARNING));
		DialogPane pane = openDialog();

		onFx(() -> {
			Stage dialogStage = (Stage) pane.getScene().getWindow();
			assertSame(owner, dialogStage.getOwner());
			assertEquals(owner.getIcons(), dialogStage.getIcons());
			assertEquals(owner.getScene().getStylesheets(), pane.getScene().getStylesheets());
			assertEquals("Entschuldigung, das hätte nicht passieren dürfen!", pane.getHeaderText());
			assertEquals(FontAwesome.Glyph.WARNING, ((Glyph) pane.getGraphic()).getIcon());
			assertTrue(pane.getContent().lookupAll(".label").stream()
					.anyMatch(n -> "Eigene Beschreibung".equals(((Label) n).getText())));
			TextArea trace = (TextArea) pane.getExpandableContent().lookup(".text-area");
			assertTrue(trace.getText().startsWith("java.lang.IllegalStateException: boom"));
			// The stack trace sits in the expandable part, which starts collapsed.
			assertFalse(pane.isExpanded());

			// Copying puts the whole trace on the clipboard and tells so in a tooltip.
			pane.setExpanded(true);
			pane.layout();
			Button copy = find(pane.getExpandableContent(), Button.class, "Kopieren");
			// A synthetic primary-button single click at (10,10) in the button and (300,300) on
			// screen, sent straight to the copy button.
			Event.fireEvent(copy, new MouseEvent(MouseEvent.MOUSE_CLICKED, 10, 10, 300, 300, MouseButton.PRIMARY, 1,
					false, false, false, false, true, false, false, true, false, true, null));
			// After the click the clipboard holds the whole trace text, and a tooltip window is
			// showing.
			assertEquals(trace.getText(), Clipboard.getSystemClipboard().getString());
			assertTrue(Window.getWindows().stream().anyMatch(w -> w instanceof Tooltip && w.isShowing()));

			// The hints open in a popover.
			find(pane.getContent(), Hyperlink.class, "Hinweise").fire();
			assertTrue(Window.getWindows().stream().anyMatch(w -> w instanceof PopOver && w.isShowing()));
		});
		close(pane);
	}

	@Test
	void dialogWithoutControlUsesTheDefaultsAndMessage() throws Exception {
		// Unlike the other tests, this call is made straight from the test thread, not through
		// onFx.
		ExceptionDialog.showExceptionDialog(BOOM);
		DialogPane pane = openDialog();

		onFx(() -> {
			Stage dialogStage = (Stage) pane.getScene().getWindow();
			// Without a control there is no owner; the dialog uses one default icon, the Material
			// stylesheet on the pane and the bug glyph instead.
			assertEquals(null, dialogStage.getOwner());
			assertEquals(1, dialogStage.getIcons().size());
			assertTrue(pane.getStylesheets().contains("/css/Material.css"));
			assertEquals(FontAwesome.Glyph.BUG, ((Glyph) pane.getGraphic()).getIcon());
			assertTrue(pane.getContent().lookupAll(".label").stream().anyMatch(
					n -> ((Label) n).getText().startsWith("Bei der letzten ausgeführten Aktion ist etwas schiefgelaufen..")));
		});
		close(pane);
	}

	@Test
	void mailLinkHandsTheMailClientTheSupportAddressSubjectAndHints() throws Exception {
		// The URI is expected as a new line in a record file, named by MAILTO_RECORD or placed in
		// HOME by default; the lines already there are counted first, so only the new line is
		// read.
		Path record = Paths.get(System.getenv().getOrDefault("MAILTO_RECORD",
				System.getenv("HOME") + "/mailto-recorder.log"));
		long before = Files.exists(record) ? Files.readAllLines(record).size() : 0;
		Button opener = new Button("Öffnen");
		ownerStage("Mail Test", opener);
		onFx(() -> ExceptionDialog.showExceptionDialog(BOOM, opener));
		DialogPane pane = openDialog();

		onFx(() -> find(pane.getContent(), Hyperlink.class, "support@vendor.example").fire());

		// The record may be written after fire returns, so the test polls for up to 10 seconds for
		// a line beyond the old count; a read error counts as not yet there.
		FxTestSupport.waitFor(() -> {
			try {
				return Files.exists(record) && Files.readAllLines(record).size() > before;
			} catch (java.io.IOException e) {
				return false;
			}
		});
		String uri = Files.readAllLines(record).get((int) before);
		// The subject is the owner's title "Mail Test", then the exception text, with spaces
		// encoded as %20 and never +. The body begins with a fixed lead sentence followed by two
		// encoded newlines.
		assertTrue(uri.startsWith("mailto:support@vendor.example?subject=Mail%20Test%3A%20java.lang.IllegalStateException%3A%20boom&body=Vielen%20Dank%2C%20dass%20Sie%20uns%20diesen%20Fehler%20melden..%0A%0A"), uri);
		assertFalse(uri.contains("+"), uri);
		close(pane);
	}
}
