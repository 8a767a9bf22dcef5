/*
 * Tests the Pocket collection game behind the uncaught-exception handler by working on the real
 * dex file in the user's home folder. Each test first deletes or writes that file, then builds a
 * handler or a Pocket over it and checks the file, the text printed to System.err or the dex
 * dialog. Windows left over from earlier tests are hidden before each test. A dialog that an
 * encounter opens is closed through its OK button, so a later test does not find it.
 */
package com.ixmedex.core.exception.pocket;

import static com.ixmedex.core.ui.FxTestSupport.onFx;
import static com.ixmedex.core.ui.FxTestSupport.waitForFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixmedex.core.exception.sevice.DefaultUncaughtExcpetionHandler;
import com.ixmedex.core.ui.FxTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PocketTest {

	/**
	 * The handler and Pocket share this dex file, and the tests change it in the user's real home
	 * folder, so each test sets its content before it relies on it.
	 */
	private static final Path DEX = Paths.get(System.getProperty("user.home"), ".ixmedex", "Pocket", "Pokedex.txt");

	@BeforeEach
	void noWindows() throws Exception {
		FxTestSupport.hideAllWindows();
	}

	/**
	 * Creates the folder when needed and replaces the whole file, one given string per line;
	 * passing no lines leaves an empty file.
	 */
	private static void writeDex(String... lines) throws Exception {
		Files.createDirectories(DEX.getParent());
		Files.write(DEX, List.of(lines));
	}

	/** Closes the dialog that an encounter opens. */
	private static void closeExceptionDialog() throws Exception {
		// waitForFx retries every 50 ms for up to 10 seconds, so a dialog that appears only after
		// the handler has returned is still found.
		DialogPane pane = waitForFx(() -> Window.getWindows().stream()
				.filter(w -> w instanceof Stage && "Oops!".equals(((Stage) w).getTitle())).findFirst()
				.map(w -> (DialogPane) w.getScene().getRoot()).orElse(null));
		// Runs on the FX thread, where firing OK closes the dialog.
		onFx(() -> ((Button) pane.lookupButton(ButtonType.OK)).fire());
	}

	@Test
	void collectingHandlerSeedsTheDexAndRecordsAnEncounter() throws Exception {
		// With no file present, constructing a collecting handler seeds one with 20 entries, each
		// with 0 encounters and an empty date and class.
		Files.deleteIfExists(DEX);
		DefaultUncaughtExcpetionHandler handler = new DefaultUncaughtExcpetionHandler(true);
		List<String> seeded = Files.readAllLines(DEX);
		assertEquals(20, seeded.size());
		assertTrue(seeded.stream().allMatch(line -> line.endsWith(" : 0: : ")), seeded.toString());

		// System.err is swapped for a buffer so the printed encounter message can be checked; the
		// finally block restores the real stream even if the handler throws.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalArgumentException("wild"));
		} finally {
			System.setErr(err);
		}

		// The message counts this exception's encounters (1), the entries in the dex (20) and all
		// encounters so far (1).
		assertTrue(out.toString().contains("A wild uncaught ")
				&& out.toString().contains("appeared! This was the 1 time you meet it! You meet 1 of the 20 Pocket-Exceptions and 1 overall!"),
				out.toString());
		List<String> recorded = Files.readAllLines(DEX);
		assertEquals(20, recorded.size());
		// Exactly one entry takes the encounter and is stamped with today's date and the
		// exception's class name.
		assertEquals(1, recorded.stream()
				.filter(line -> line.endsWith(": 1: " + LocalDate.now() + ": java.lang.IllegalArgumentException")).count());
		closeExceptionDialog();

		// The file is seeded only once: a new handler keeps the recorded encounter.
		new DefaultUncaughtExcpetionHandler(true);
		assertEquals(recorded, Files.readAllLines(DEX));
	}

	@Test
	void blankAndMalformedLinesCountAsEntriesAndTotalsAddUpOverEncounters() throws Exception {
		// One well-formed line with 3 encounters, one whose count is not a number and one empty
		// line; all three count as entries, as the next assertion checks.
		writeDex("Foo: 3: 2020-01-01: java.lang.X", "Bar: abc", "");
		Pocket pocket = new Pocket();
		assertEquals(3, pocket.getTotalPocketNumbers());

		// Only the well-formed line adds to the overall count, which starts at 3, so the first
		// encounter gives 4 and the second gives 5.
		assertTrue(pocket.getExceptionMessage("java.lang.E").endsWith("of the 3 Pocket-Exceptions and 4 overall!"));
		assertTrue(pocket.getExceptionMessage("java.lang.E").endsWith("of the 3 Pocket-Exceptions and 5 overall!"));
		// Both encounters may land on the same entry or on different ones, so only a range is
		// checked; Foo already counts as met, which makes the lower bound 1.
		assertTrue(pocket.getIndividualEncounters() >= 1 && pocket.getIndividualEncounters() <= 3);

		// The counts are kept in the file, so a new pocket goes on from them.
		assertTrue(new Pocket().getExceptionMessage("java.lang.E").endsWith("and 6 overall!"));
	}

	@Test
	void openDexShowsTheEntriesAndTotalsOwnedByTheGivenWindow() throws Exception {
		// Two of the three entries have encounters, 3 and 2, which gives 5 overall, 3 entries in
		// total and 2 entries met, the values the labels must show.
		writeDex("Foo: 3: 2020-01-01: java.lang.X", "Bar: 0: : ", "Baz: 2: 2021-02-03: java.lang.Y");
		// The dex file already exists here, so building the handler does not reseed it.
		new DefaultUncaughtExcpetionHandler(true);
		Stage owner = onFx(() -> {
			Stage stage = new Stage();
			stage.setScene(new Scene(new StackPane(), 100, 100));
			stage.show();
			return stage;
		});

		// runLater returns at once instead of waiting for openDex, as onFx would, so the test can
		// go on and poll for the dialog.
		Platform.runLater(() -> DefaultUncaughtExcpetionHandler.openDex(owner));
		// Looks through all windows for a dialog whose content is a PocketDexView.
		PocketDexView dex = waitForFx(() -> Window.getWindows().stream()
				.filter(w -> w.getScene().getRoot() instanceof DialogPane)
				.map(w -> ((DialogPane) w.getScene().getRoot()).getContent())
				.filter(c -> c instanceof PocketDexView).map(c -> (PocketDexView) c).findFirst().orElse(null));

		onFx(() -> {
			// The dex dialog's stage is owned by the window that was passed to openDex.
			assertSame(owner, ((Stage) dex.getScene().getWindow()).getOwner());
			@SuppressWarnings("unchecked")
			TableView<PocketObject> table = (TableView<PocketObject>) dex.lookup(".table-view");
			assertEquals(3, table.getItems().size());
			assertEquals("Foo", table.getColumns().get(0).getCellData(0));
			// The second column turns Foo's count of 3 into text.
			assertEquals("3 mal getroffen", table.getColumns().get(1).getCellData(0));
			assertEquals("5", ((Label) dex.lookup("#overall")).getText());
			assertEquals("3", ((Label) dex.lookup("#total")).getText());
			assertEquals("2", ((Label) dex.lookup("#individual")).getText());
			((Stage) dex.getScene().getWindow()).close();
		});
	}
}
