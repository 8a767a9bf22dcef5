/*
 * Toggle group shared by all navigation toggles that keeps a selection once one exists and lets
 * the navigator select the toggle for a screen.
 */
package com.ixmedex.core.ui.navigation.controls;

import com.ixmedex.core.ui.navigation.Navigable;

import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;

import javax.inject.Singleton;

/**
 * Singleton.
 */
@Singleton
public class NavigationGroup extends ToggleGroup {

	private NavigationGroup() {
		// keep one toggle selected at all times
		selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
			// A change listener runs only on a change, so a null newValue means oldValue is
			// non-null; reselecting it stops a click from clearing the selection.
			if (newValue == null) oldValue.setSelected(true);
		});
	}

	/**
	 * Matches by equals on each toggle's Navigable; other toggle types are skipped and a null or
	 * unknown navigable selects nothing.
	 */
	public void selectToggleFor(Navigable navigable) {
		for (Toggle toggle : getToggles()) {
			if (toggle instanceof NavigationToggleButton) {
				if (((NavigationToggleButton)toggle).getNavigable().equals(navigable)) {
					toggle.setSelected(true);
				}
			}
		}
	}

}
