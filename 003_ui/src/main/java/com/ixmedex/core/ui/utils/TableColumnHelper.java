/*
 * Static helpers that create a titled column with the given cell value factory and append it to
 * the table's columns.
 */
package com.ixmedex.core.ui.utils;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.util.Callback;

public class TableColumnHelper {

	public static <T, C> void addColumn(TableView<T> table, String title, Class<T> dataType,
			Class<C> valueType, Callback<TableColumn.CellDataFeatures<T, C>, ObservableValue<C>> cellDataFactory) {

		TableColumn<T, C> column = new TableColumn<>(title);
		column.setCellValueFactory(cellDataFactory);
		table.getColumns().add(column);
	}

	/**
	 * This Number variant lets a factory return an IntegerProperty or DoubleProperty as is, since
	 * both are ObservableValue<Number>.
	 */
	public static <T> void addColumn(TableView<T> table, String title, Class<T> dataType,
			Callback<TableColumn.CellDataFeatures<T, Number>, ObservableValue<Number>> cellDataFactory) {

		TableColumn<T, Number> column = new TableColumn<>(title);
		column.setCellValueFactory(cellDataFactory);
		table.getColumns().add(column);
	}
}
