/*
 * Switches the screen shown in a container and keeps a history for stepping back. Navigation
 * events are caught by a filter on the container, routed to navigate or navigateBackward, and both
 * end by setting currentContent, whose listener selects the matching toggle in the shared
 * NavigationGroup. contentSwitch must put the given screen in place and return the node it
 * replaced. Example: navigate(A) then navigate(B) makes contentSwitch(B) return A, which is
 * pushed; a BACKWARD event then pops A, shows it and makes A current.
 */
package com.ixmedex.core.ui.navigation;

import com.ixmedex.core.ui.navigation.controls.NavigationGroup;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.Parent;

import org.apache.deltaspike.core.api.provider.BeanProvider;

class SimpleNavigator implements Navigator {

	private final ObjectProperty<Navigable> currentContent = new SimpleObjectProperty<>();
	private final ObservableStack<Navigable> backwardHistory = new ObservableStack<>();
	private final Parent container;
	private final Function<Navigable, Node> contentSwitch;
	/**
	 * Resolved at field initialization, before the constructor body, so the listener added there
	 * can already use it.
	 */
	private final NavigationGroup navigationGroup = BeanProvider.getContextualReference(NavigationGroup.class);

	public SimpleNavigator(Parent container, Function<Navigable, Node> contentSwitch, Navigable initial) {
		this.container = container;
		this.contentSwitch = contentSwitch;
		if (initial != null) {
			// Only the screen is shown here; currentContent stays null until the first navigation,
			// so no toggle is selected yet.
			this.contentSwitch.apply(initial);
		}
		this.container.addEventFilter(NavigationEvent.NAVIGATE, this::handleNavigation);
		this.currentContent.addListener(observable -> navigationGroup.selectToggleFor(currentContent.get()));
	}

	public SimpleNavigator(Parent container, Function<Navigable, Node> contentSwitch) {
		this(container, contentSwitch, null);
	}

	private void handleNavigation(NavigationEvent event) {
		if (event.getEventType() == NavigationEvent.NAVIGATE) {
			navigate(event.getScreen());
		} else if (event.getEventType() == NavigationEvent.BACKWARD) {
			navigateBackward();
		}
	}

	/**
	 * An empty history makes this a no-op; the screen being left is not recorded, so stepping back
	 * only consumes history.
	 */
	private void navigateBackward() {
		if (!backwardHistory.isEmpty()) {
			Navigable navigable = backwardHistory.pop();
			contentSwitch.apply(navigable);
			setCurrentContent(navigable);
		}
	}

	/**
	 * Replaced nodes that are not Navigable, including a null from the first switch, are not
	 * recorded.
	 */
	private void saveNavigable(Node navigable) {
		if (navigable instanceof Navigable) backwardHistory.add((Navigable) navigable);
	}

	@Override
	public ObjectProperty<Navigable> currentContentProperty() {
		return this.currentContent;
	}

	@Override
	public void navigate(Navigable navigable) {
		// The old content is saved after the current content is updated, so listeners see the new
		// screen first; the screen already shown is not saved as its own predecessor.
		Node oldContent = this.contentSwitch.apply(navigable);
		setCurrentContent(navigable);
		if (oldContent != navigable) saveNavigable(oldContent);
	}

	private void setCurrentContent(Navigable navigable) {
		currentContent.set(navigable);
	}
}
