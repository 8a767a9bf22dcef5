/*
 * Toggle button bound to one screen that flips its selection like any toggle and then requests
 * navigation to that screen.
 */
package com.ixmedex.core.ui.navigation.controls;

import com.ixmedex.core.ui.navigation.Navigable;
import com.ixmedex.core.ui.navigation.NavigationEvent;

import javafx.scene.control.ToggleButton;

public class NavigationToggleButton extends ToggleButton {

	private final Navigable navigable;

	public NavigationToggleButton(Navigable navigable) {
		super(navigable.getName(), navigable.getIcon());
		this.navigable = navigable;
	}
	
	@Override
	public void fire() {
		// ToggleButton.fire flips the selected state first, so clicking the selected toggle
		// briefly deselects it until NavigationGroup restores it.
		super.fire();
		if (!isDisabled()) {
			fireEvent(new NavigationEvent(NavigationEvent.NAVIGATE, this.navigable));
		}
	}

	public Navigable getNavigable() {
		return navigable;
	}

}
