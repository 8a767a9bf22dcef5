/*
 * Edits a percentage as text while holding it as a double in percent units, so 12.5 means 12.5
 * percent. One converter serves both the two-way binding between the text and percentValue and the
 * TextFormatter. It formats with the default locale's percent format, at up to two decimals and
 * without grouping, and parses the typed text back leniently.
 */
package com.ixmedex.core.ui.beans.input;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.util.StringConverter;

public class PercentTextField extends TextField {

	private static final int MAXIMUM_FRACTION_DIGITS = 2;

	private final NumberFormat nf;

	private DoubleProperty percentValue = new SimpleDoubleProperty(this, "percentValue");

	public PercentTextField() {
		this(0d);
	}

	public PercentTextField(double value) {
		super();

		nf = NumberFormat.getPercentInstance();
		nf.setMaximumFractionDigits(MAXIMUM_FRACTION_DIGITS);
		// No grouping separators, so the field's own text parses back to the same value.
		nf.setGroupingUsed(false);

		initHandlers();
		setPercentValue(value);
	}

	private void initHandlers() {

		final StringConverter<Number> converter = new StringConverter<Number>() {

			@Override
			public String toString(Number number) {
				if (number == null) {
					return nf.format(0);
				}

				// Divides by 100 because the percent format multiplies by 100: the value 12.5 is
				// passed as 0.125 and shown as 12.5 percent.
				return nf.format(number.doubleValue() / 100);
			}

			@Override
			public Number fromString(String input) {
				if (input != null && !input.isEmpty()) {
					try {
						// The cleaned text is read directly as percent units and rounded half up
						// to two decimals, so "12.345 %" gives 12.35. Text that cleans to nothing
						// or is still not a number, such as "abc" or "1-2", keeps the current
						// value.
						return new BigDecimal(prepareInput(input)).setScale(MAXIMUM_FRACTION_DIGITS, RoundingMode.HALF_UP);
					} catch (NumberFormatException ex) {
						return getPercentValue();
					}

				}

				// Null or empty text sets the value to 0.
				return 0;
			}
		};

		Bindings.bindBidirectional(textProperty(), percentValueProperty(), converter);
		setTextFormatter(new TextFormatter<>(converter));
	}

	/**
	 * Drops everything but digits, minus signs, dots and commas, and turns commas into dots, so
	 * "1,5 %" becomes "1.5" and "-1,5 %" becomes "-1.5".
	 */
	private String prepareInput(String input) {
		return input.trim().replaceAll("[^0-9.,-]", "").replaceAll(",", ".");
	}

	public DoubleProperty percentValueProperty() {
		return percentValue;
	}

	public double getPercentValue() {
		return percentValue.get();
	}

	public void setPercentValue(final double percentValue) {
		this.percentValue.set(percentValue);
	}
}
