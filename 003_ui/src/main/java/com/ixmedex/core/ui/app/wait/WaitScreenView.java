/*
 * Holds a ProgressIndicator in an object property on a BorderPane whose view is loaded by
 * FXMLService.INSTANCE.loadView(this) during construction. The property starts out null, and the
 * get and set methods only delegate to it.
 */
package com.ixmedex.core.ui.app.wait;

import com.ixmedex.core.ui.service.FXMLService;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.BorderPane;

public class WaitScreenView extends BorderPane {

	private ObjectProperty<ProgressIndicator> progressIndicator = new SimpleObjectProperty<>();

	public WaitScreenView() {
		FXMLService.INSTANCE.loadView(this);
	}

	public final ObjectProperty<ProgressIndicator> progressIndicatorProperty() {
		return this.progressIndicator;
	}

	public final ProgressIndicator getProgressIndicator() {
		return this.progressIndicatorProperty().get();
	}

	public final void setProgressIndicator(final ProgressIndicator progressIndicator) {
		this.progressIndicatorProperty().set(progressIndicator);
	}
}
