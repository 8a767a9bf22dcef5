/*
 * Entry point for navigation: the static factories build the package-private SimpleNavigator, and
 * callers observe the shown screen or switch screens directly.
 */
package com.ixmedex.core.ui.navigation;

import java.util.function.Function;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.Node;
import javafx.scene.Parent;

public interface Navigator {

	static Navigator createSimpleNavigator(Parent root, Function<Navigable, Node> contentSwitch) {
		return new SimpleNavigator(root, contentSwitch);
	}

	/**
	 * initial is handed to contentSwitch once at construction and may be null, which skips that
	 * call.
	 */
	static Navigator createSimpleNavigator(Parent root, Function<Navigable, Node> contentSwitch, Navigable initial) {
		return new SimpleNavigator(root, contentSwitch, initial);
	}

	ReadOnlyObjectProperty<Navigable> currentContentProperty();

	/**
	 * This method requests the "navigate to" functionality without triggering an event.
	 */
	void navigate(Navigable navigable);
}
