/*
 * A Labeled control whose default skin is an empty anonymous subclass of LabeledSkinBase, which is
 * needed because that class is abstract.
 */
package com.ixmedex.core.ui.control;

import javafx.scene.control.Labeled;
import javafx.scene.control.Skin;
import javafx.scene.control.skin.LabeledSkinBase;

public class ExtendedListItem extends Labeled {

	@Override
	protected Skin<?> createDefaultSkin() {
		return new LabeledSkinBase<ExtendedListItem>(this) {
		};
	}
}
