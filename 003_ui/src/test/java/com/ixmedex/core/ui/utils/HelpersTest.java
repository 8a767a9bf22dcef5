/*
 * Covers the ui helper utilities. NumberUtil formatting is checked under a German default locale,
 * StringUtils for emptiness and matching, and TableColumnHelper for column values. ExtendedBinding
 * is checked for visibility tied to a value. A ListSelectionModel bean is loaded through the
 * container, which is booted only in that last test. Names is a Dependent bean whose onReload
 * returns two fixed names, so its loaded items can be compared exactly.
 */
package com.ixmedex.core.ui.utils;

import static com.ixmedex.core.ui.FxTestSupport.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixmedex.core.ui.FxTestSupport;
import com.ixmedex.core.ui.model.ListSelectionModel;
import com.ixmedex.core.ui.utils.binding.ExtendedBinding;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;

import javax.enterprise.context.Dependent;

import org.apache.deltaspike.core.api.provider.BeanProvider;
import org.junit.jupiter.api.Test;

class HelpersTest {

	@Dependent
	static class Names extends ListSelectionModel<String> {
		@Override
		protected List<String> onReload() {
			return List.of("Anna", "Berta");
		}
	}

	@Test
	void numbersAreFormattedTheGermanWay() {
		Locale locale = Locale.getDefault();
		// The default locale is switched to Germany and restored in finally, so other tests keep
		// the original.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("1.234,50", NumberUtil.formatDouble(1234.5, "-"));
			assertEquals("-", NumberUtil.formatDouble(null, "-"));
			// The currency string uses a non-breaking space before the euro sign; an empty value
			// with an empty fallback gives an empty string.
			assertEquals("1.234,50\u00a0€", NumberUtil.formatCurrencyAmount(new BigDecimal("1234.5"), ""));
			assertEquals("", NumberUtil.formatCurrencyAmount("", ""));
			// 2.675 must come out as 2.68, so a trailing 5 in the third decimal rounds up; null
			// passes through as null.
			assertEquals(new BigDecimal("2.68"), NumberUtil.formatDoubleToBigDecimal(2.675));
			assertNull(NumberUtil.formatDoubleToBigDecimal(null));
			// customFormat keeps all three decimals and groups the integer part by dots.
			assertEquals("1.234.567,891", NumberUtil.customFormat(1234567.891));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	void emptyStringsAndMatches() {
		// A blank string and null both count as empty; isOneEmpty is true as soon as one argument
		// is blank.
		assertTrue(StringUtils.isAllEmtpy("", " ", null));
		assertFalse(StringUtils.isAllEmtpy("", "a"));
		assertTrue(StringUtils.isOneEmpty("a", " "));
		assertFalse(StringUtils.isOneEmpty("a", "b"));
		// "start" counts as a match for "Startseite" despite the differing case, while "info"
		// alone does not.
		assertTrue(StringUtils.matchesAny("Startseite", "info", "start"));
		assertFalse(StringUtils.matchesAny("Startseite", "info"));
	}

	@Test
	void tableColumnsShowTheirCellValues() throws Exception {
		TableView<String> table = onFx(() -> new TableView<>());
		table.getItems().setAll("Anna", "Bo");
		// One overload takes the cell value type explicitly, the other infers it from the
		// property; the second column gives 4, the length of the first row's text.
		TableColumnHelper.addColumn(table, "Name", String.class, String.class,
				features -> new SimpleStringProperty(features.getValue()));
		TableColumnHelper.addColumn(table, "Länge", String.class,
				features -> new SimpleIntegerProperty(features.getValue().length()));
		assertEquals("Name", table.getColumns().get(0).getText());
		assertEquals("Bo", table.getColumns().get(0).getCellObservableValue(1).getValue());
		assertEquals("Länge", table.getColumns().get(1).getText());
		assertEquals(4, table.getColumns().get(1).getCellObservableValue(0).getValue());
	}

	@Test
	void controlsShowOnlyWhileTheValueIsSet() throws Exception {
		SimpleObjectProperty<String> value = new SimpleObjectProperty<>();
		Button button = onFx(() -> new Button());
		Label label = onFx(() -> new Label());
		// Both visible and managed follow the value, so while it is null the controls are hidden
		// and take no layout space.
		ExtendedBinding.showWhenNotNull(value, button, label);
		assertFalse(button.isVisible() || button.isManaged() || label.isVisible() || label.isManaged());
		value.set("da");
		assertTrue(button.isVisible() && button.isManaged() && label.isVisible() && label.isManaged());
	}

	@Test
	void selectionModelFromTheContainerLoadsItsItems() {
		// Boots the container here, because only this test needs it.
		FxTestSupport.bootCdi();
		assertEquals(List.of("Anna", "Berta"), BeanProvider.getContextualReference(Names.class).getItems());
	}
}
