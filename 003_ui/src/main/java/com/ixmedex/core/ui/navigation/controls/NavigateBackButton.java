/*
 * Button that, once its normal action has run, sends a backward navigation request up the scene
 * graph.
 */
package com.ixmedex.core.ui.navigation.controls;

import com.ixmedex.core.ui.navigation.NavigationEvent;

import javafx.scene.control.Button;

import javax.inject.Singleton;

/**
 * Button, which navigates back. This is a singleton.
 *
 */
@Singleton
public class NavigateBackButton extends Button {

	private static Button INSTANCE = null;

	/**
	 * Lazily creates one shared instance on first call; a node can only have one parent, so it can
	 * sit in one place at a time.
	 */
	public static Button getSingleton() {
		if (INSTANCE == null) {
			INSTANCE = new NavigateBackButton();
		}
		return INSTANCE;
	}

	@Override
	public void fire() {
		super.fire();
		if (!isDisabled()) {
			fireEvent(new NavigationEvent(NavigationEvent.BACKWARD, null));
		}
	}

}
