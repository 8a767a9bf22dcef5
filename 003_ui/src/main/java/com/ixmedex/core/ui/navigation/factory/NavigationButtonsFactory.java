/*
 * Builds navigation controls, one per Navigable bean that BeanProvider finds, either as toggles in
 * the shared NavigationGroup or as a plain button list.
 */
package com.ixmedex.core.ui.navigation.factory;

import com.ixmedex.core.ui.navigation.Navigable;
import com.ixmedex.core.ui.navigation.controls.NavigationButton;
import com.ixmedex.core.ui.navigation.controls.NavigationGroup;
import com.ixmedex.core.ui.navigation.controls.NavigationToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.apache.deltaspike.core.api.provider.BeanProvider;

public class NavigationButtonsFactory {

	/**
	 * The toggles are not returned on their own; callers reach them through the group's
	 * getToggles() to place them in a layout. Each call creates new toggles, so if the container
	 * returns the same group instance, a second call adds a duplicate set to it.
	 */
	public static NavigationGroup buildGroup() {
		List<Navigable> navigables = BeanProvider.getContextualReferences(Navigable.class, true);
		NavigationGroup navigationGroup = BeanProvider.getContextualReference(NavigationGroup.class);
		for (Navigable navigable : navigables) {
			NavigationToggleButton navigationToggle = new NavigationToggleButton(navigable);
			// Binding ties each toggle's disabled state to its screen, and a disabled toggle sends
			// no NAVIGATE event.
			navigationToggle.disableProperty().bind(navigable.navigableDisabledProperty());
			navigationToggle.setToggleGroup(navigationGroup);
		}
		return navigationGroup;
	}

	/**
	 * These buttons join no group and have no disable binding, so a disabled screen's button stays
	 * enabled.
	 */
	public static List<NavigationButton> buildButtons() {
		List<Navigable> navigables = BeanProvider.getContextualReferences(Navigable.class, true);
		List<NavigationButton> buttons = new ArrayList<>();
		for (Navigable navigable : navigables) {
			buttons.add(new NavigationButton(navigable));
		}
		return buttons;
	}

}
