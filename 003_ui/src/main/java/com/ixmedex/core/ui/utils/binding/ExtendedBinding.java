/*
 * Shows or hides controls as an observable value becomes non-null or null.
 */
package com.ixmedex.core.ui.utils.binding;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.value.ObservableObjectValue;
import javafx.scene.control.Control;

public class ExtendedBinding {
	
	public static void showWhenNotNull(ObservableObjectValue<?> observable, Control... controls) {
		// One binding is shared by every control, and managed follows visible so that hidden
		// controls give up their layout space.
		BooleanBinding isNotNull = Bindings.isNotNull(observable);
		for(Control control : controls) {
			control.visibleProperty().bind(isNotNull);
			control.managedProperty().bind(isNotNull);
		}
	}
}
