/*
 * Describes a screen that navigation can show, by name and icon; the default methods cast this to
 * Node, so an implementor that is not a Node must override them.
 */
package com.ixmedex.core.ui.navigation;

import javafx.beans.property.BooleanProperty;
import javafx.scene.Node;

public interface Navigable {
	
	String getName();

	Node getIcon();

    default Node getContent() {
    	return (Node) this;
    }

	default BooleanProperty navigableDisabledProperty() {
		return ((Node) this).disableProperty();
	}
    
	default void setNavigableDisabled(boolean disabled) {
		((Node) this).setDisable(disabled);
	}
	
}
