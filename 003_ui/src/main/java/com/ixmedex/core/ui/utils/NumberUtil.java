/*
 * Static helpers that turn numbers into display text or two-place decimals, returning the caller's
 * placeholder, or null, when input is missing.
 */
package com.ixmedex.core.ui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtil {
	
	public static String formatDouble(Double value, String emptyString) {
		if (value != null) {
			// This always gives exactly two fraction digits in the default locale; for example,
			// 3.5 becomes 3.50 under an English locale and 3,50 under a German one.
			NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.getDefault());
			numberInstance.setMaximumFractionDigits(2);
			numberInstance.setMinimumFractionDigits(2);
			return numberInstance.format(value); 
		}
		return emptyString;
	}
	
	public static String formatCurrencyAmount(Object number, String emptyString) {
		if (number != null && !number.toString().isEmpty()) {
			// The number's text is parsed as a BigDecimal, so it must be a plain decimal literal;
			// for example, 1234.5 becomes 1.234,50 € in German euro format.
			return NumberFormat.getCurrencyInstance(Locale.GERMANY).format(new BigDecimal(number.toString()));
		}
		return emptyString;
	}
	
	public static BigDecimal formatDoubleToBigDecimal(Double doubleValue) {
		if (doubleValue != null) {
			// BigDecimal.valueOf takes the double's shortest decimal form, so 2.675 rounds to 2.68.
			return BigDecimal.valueOf(doubleValue).setScale(2, RoundingMode.HALF_UP);
		}
		return null;
	}
	
	public static String customFormat(Number value) {
		return customFormat("###,###.###", value);
	}
	
	public static String customFormat(String pattern, Number value) {
		return new DecimalFormat(pattern).format(new BigDecimal(value + "").doubleValue());
	}

}
