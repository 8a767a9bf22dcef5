/*
 * Plain button that, when fired and enabled, sends a request to navigate to its screen.
 */
package com.ixmedex.core.ui.navigation.controls;

import com.ixmedex.core.ui.navigation.Navigable;
import com.ixmedex.core.ui.navigation.NavigationEvent;

import javafx.scene.control.Button;

public class NavigationButton extends Button {

	private final Navigable navigable;

	public NavigationButton(Navigable navigable) {
		super(navigable.getName(), navigable.getIcon());
		this.navigable = navigable;
	}

	@Override
	public void fire() {
		// super.fire() is not called, so no ActionEvent is fired and onAction handlers on this
		// button never run.
		if (!isDisabled()) {
			// A navigation filter on an ancestor container receives this only if the button lies
			// inside that container.
			fireEvent(new NavigationEvent(NavigationEvent.NAVIGATE, navigable));
		}
	}
}
