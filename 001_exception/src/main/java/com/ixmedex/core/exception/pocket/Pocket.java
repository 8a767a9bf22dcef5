/*
 * Keeps a tally of exception encounters in a text file under the user's home folder, with one line
 * per name taken from a bundled name list. The constructor creates the file if it is missing and
 * then loads every line into pocketObjectList. Each call to getExceptionMessage or
 * createNewPokedexEntry picks a random entry, raises its count, and stamps it with today's date
 * and the given exception name; the whole file is then rewritten and the totals recounted. openDex
 * shows the entries and totals in a dialog and blocks until it is closed.
 */
package com.ixmedex.core.exception.pocket;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.stage.Window;

public class Pocket {

	/**
	 * Folder and file name are joined by string concatenation, so LOCATION_POKEDEX starts with '/'
	 * to give the full path used by every read and write.
	 */
	private static final String LOCATION_POKEDEX_FOLDER = System.getProperty("user.home") + "/.ixmedex/Pocket";

	private static final String LOCATION_POKEDEX = "/Pokedex.txt";

	/**
	 * Holds one entry per file line, in file order; fillNameList rebuilds it, and otherwise
	 * entries are only changed in place, so reloadPokeDex writes them back in the same order.
	 */
	private List<PocketObject> pocketObjectList = new ArrayList<>();

	/**
	 * Sum of all counts and number of entries with a nonzero count; both stay 0 after construction
	 * until reloadPokeDex recounts them.
	 */
	private IntegerProperty totalEncounters = new SimpleIntegerProperty();
	private IntegerProperty individualEncounters = new SimpleIntegerProperty();

	private IntegerProperty totalPocketNumbers = new SimpleIntegerProperty();

	public Pocket() {
		initialize();
	}

	/**
	 * The file must exist before it is read, so creation runs first; a read failure is only
	 * printed and leaves the list holding whatever was read before it.
	 */
	private void initialize() {
		createPokedex();
		try {
			fillNameList();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void createPokedex() {
		File location = new File(LOCATION_POKEDEX_FOLDER);
		if (!location.exists()) {
			location.mkdirs();
		}
		File pokedex = new File(LOCATION_POKEDEX_FOLDER + LOCATION_POKEDEX);
		if (!pokedex.exists()) {
			try {
				// The name list is seeded only when the file has just been created, so existing
				// counts are not overwritten at startup.
				pokedex.createNewFile();
				createNameList();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void createNameList() throws IOException {
		File pokeDex = new File(LOCATION_POKEDEX_FOLDER + LOCATION_POKEDEX);
		try (FileWriter fileWriter = new FileWriter(pokeDex);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(this.getClass().getResourceAsStream("/pocket/PokemonNames.txt")))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// A seed name X becomes 'X : 0: : ', which is a zero count followed by two blank
				// fields for date and place.
				fileWriter.write(line + " : 0" + ": " + ": " + System.lineSeparator());
			}
		}

	}

	private void fillNameList() throws IOException {
		File pokeDex = new File(LOCATION_POKEDEX_FOLDER + LOCATION_POKEDEX);

		try (BufferedReader reader = new BufferedReader(new FileReader(pokeDex))) {
			// Clearing first means a repeated load replaces the entries instead of adding
			// duplicates.
			pocketObjectList.clear();
			String line;
			while ((line = reader.readLine()) != null) {
				addEntry(line);
			}
			setTotalPocketNumbers(pocketObjectList.size());
		}
	}

	/**
	 * StringTokenizer drops empty tokens but keeps blank ones, so the seed line 'X : 0: : ' yields
	 * 'X ', ' 0', ' ' and ' '. That gives name 'X ' with its space kept, count 0, and an empty
	 * date and place. Missing fields keep the defaults above, and a count that fails to parse
	 * becomes 0.
	 */
	private String addEntry(String line) {
		String name = "EMPTY";
		int count = 0;
		String date = LocalDate.now().toString();
		String place = "EMPTY";

		StringTokenizer t = new StringTokenizer(line, ":");

		if (t.hasMoreTokens()) {
			name = t.nextToken();
		}
		if (t.hasMoreTokens()) {
			try {
				count = Integer.parseInt(t.nextToken().trim());
			} catch (Exception e) {
				count = 0;
			}
		}
		// Date and place are trimmed, so the space that the rewrite puts after each ':' does not pile
		// up.
		if (t.hasMoreTokens()) {
			date = t.nextToken().trim();
		}
		if (t.hasMoreTokens()) {
			place = t.nextToken().trim();
		}

		this.pocketObjectList.add(new PocketObject(name, count, date, place));
		return name;
	}

	public PocketObject createNewPokedexEntry(String exceptionName) {
		// Chooses among all entries, so the same entry can come up again; with an empty list,
		// nextInt(0) throws IllegalArgumentException.
		PocketObject pocket = pocketObjectList.get(new Random().nextInt(pocketObjectList.size()));

		addToPokedex(pocket, exceptionName);

		return pocket;
	}

	/**
	 * The entry is changed in place, so the next rewrite and any list built from pocketObjectList
	 * see the new count, place and date.
	 */
	private void addToPokedex(PocketObject pocket, String exceptionName) {
		pocket.setEncounter(pocket.getEncounter() + 1);
		pocket.setPlace(exceptionName);
		pocket.setDate(LocalDate.now().toString());
		try {
			reloadPokeDex();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes each entry as 'name: count: date: place', which addEntry reads back; a name stored as
	 * 'X ' keeps its trailing space, so it is written as 'X : ' on every rewrite.
	 */
	private void reloadPokeDex() throws IOException {
		File pokeDex = new File(LOCATION_POKEDEX_FOLDER + LOCATION_POKEDEX);
		// The file is truncated and then reopened in append mode, so afterwards it holds only the
		// lines written below.
		clearFile(pokeDex);
		FileWriter fileWriter = new FileWriter(pokeDex, true);
		// Both counters are rebuilt by summing over the list, so they are reset first; for counts
		// 2, 0 and 1 the loop gives 3 in total and 2 individual.
		setTotalEncounters(0);
		setIndividualEncounters(0);
		for (PocketObject pocketObject : pocketObjectList) {
			fileWriter.write(pocketObject.getName() + ": " + pocketObject.getEncounter() + ": " + pocketObject.getDate()
					+ ": " + pocketObject.getPlace() + System.lineSeparator());
			setTotalEncounters(getTotalEncounters() + pocketObject.getEncounter());
			if (pocketObject.getEncounter() != 0) {
				setIndividualEncounters(getIndividualEncounters() + 1);
			}
		}
		fileWriter.close();
	}

	private void clearFile(File pokeDex) throws IOException {
		FileWriter fileWriter = new FileWriter(pokeDex);
		fileWriter.write("");
		fileWriter.close();
	}

	/**
	 * The encounter is recorded before the text is built, so the counts in the message already
	 * include this one.
	 */
	public String getExceptionMessage(String exceptionName) {
		PocketObject pocketObject = createNewPokedexEntry(exceptionName);
		return "A wild uncaught " + pocketObject.getName() + "appeared! This was the "
				+ pocketObject.getEncounter() + " time you meet it! You meet " + getIndividualEncounters()
				+ " of the " + getTotalPocketNumbers() + " Pocket-Exceptions and " + getTotalEncounters() + " overall!";
	}

	public void openDex() {
		openDex(null);
	}

	public void openDex(Window owner) {
		try {
			// Rewriting first makes the totals current, even when no encounter has happened since
			// startup and they would still be 0.
			reloadPokeDex();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Dialog<ButtonType> dialog = new Dialog<>();
		PocketDexView dex = new PocketDexView();
		// The view takes the totals as text copies made now, so the dialog does not follow later
		// changes to them.
		dex.initValues(totalEncounters, totalPocketNumbers, individualEncounters, pocketObjectList);
		dialog.getDialogPane().setContent(dex);
		if (owner != null) {
			dialog.initOwner(owner);
		}
		dialog.getDialogPane().getButtonTypes().add(ButtonType.CLOSE);
		dialog.showAndWait();
	}

	public final IntegerProperty totalEncountersProperty() {
		return this.totalEncounters;
	}

	public final int getTotalEncounters() {
		return this.totalEncountersProperty().get();
	}

	public final void setTotalEncounters(final int totalEncounters) {
		this.totalEncountersProperty().set(totalEncounters);
	}

	public final IntegerProperty individualEncountersProperty() {
		return this.individualEncounters;
	}

	public final int getIndividualEncounters() {
		return this.individualEncountersProperty().get();
	}

	public final void setIndividualEncounters(final int individualEncounters) {
		this.individualEncountersProperty().set(individualEncounters);
	}

	public final IntegerProperty totalPocketNumbersProperty() {
		return this.totalPocketNumbers;
	}

	public final int getTotalPocketNumbers() {
		return this.totalPocketNumbersProperty().get();
	}

	public final void setTotalPocketNumbers(final int totalPocketNumbers) {
		this.totalPocketNumbersProperty().set(totalPocketNumbers);
	}

}
