/*
 * Wires up the dex dialog once FXML injection is done. It binds the three labels to the view's
 * text totals and the table to the view's entry list, then sets each column to show one trimmed
 * field of a PocketObject.
 */
package com.ixmedex.core.exception.pocket;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

public class PocketDexController implements Initializable {

	@FXML
	TableColumn<PocketObject, String> placeColumn;
	@FXML
	TableColumn<PocketObject, String> dateColumn;
	@FXML
	TableColumn<PocketObject, String> encountersColumn;
	@FXML
	TableColumn<PocketObject, String> nameColumn;
	@FXML
	PocketDexView rootNode;

	@FXML
	TableView<PocketObject> table;
	@FXML
	Label overall;
	@FXML
	Label total;
	@FXML
	Label individual;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		overall.textProperty().bind(rootNode.totalEncountersProperty());
		total.textProperty().bind(rootNode.totalPocketNumbersProperty());
		individual.textProperty().bind(rootNode.individualEncountersProperty());

		// Because the items property is bound, any list set on the view later becomes the table's
		// rows.
		table.itemsProperty().bind(rootNode.pocketObjectsProperty());

		// Trimming removes the trailing space that names keep from the file.
		nameColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getName().trim()));

		encountersColumn.setCellValueFactory(
				cellData -> new ReadOnlyObjectWrapper<>((cellData.getValue().getEncounter() + " mal getroffen").trim()));

		dateColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getDate().trim()));

		placeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getPlace().trim()));
	}
}
