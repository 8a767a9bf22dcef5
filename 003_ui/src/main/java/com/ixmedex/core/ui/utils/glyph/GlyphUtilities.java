/*
 * Builds FontAwesome glyphs in one of two ways: with a CSS style string set on the new glyph, or
 * tinted with a color.
 */
package com.ixmedex.core.ui.utils.glyph;

import javafx.scene.paint.Color;

import org.controlsfx.glyphfont.FontAwesome;
import org.controlsfx.glyphfont.Glyph;

/**
 * Builds FontAwesome glyphs from the font that ControlsFX bundles.
 */
public final class GlyphUtilities {

	private static final String FONT_FAMILY = "FontAwesome";

	private GlyphUtilities() {
	}

	public static Glyph create(FontAwesome.Glyph icon, String style) {
		Glyph glyph = new Glyph(FONT_FAMILY, icon);
		glyph.setStyle(style);
		return glyph;
	}

	public static Glyph create(FontAwesome.Glyph icon, Color color) {
		return new Glyph(FONT_FAMILY, icon).color(color);
	}
}
