package com.ixmedex.core.ui.service;

import static com.ixmedex.core.ui.FxTestSupport.onFx;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixmedex.core.ui.FxTestSupport;
import com.ixmedex.core.ui.navigation.controls.NavigationGroup;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;

import org.apache.deltaspike.core.api.provider.BeanProvider;
import org.junit.jupiter.api.Test;

class FXMLServiceTest {

	@Test
	void viewFoundByItsClassNameGetsItsControllerFromTheContainer() throws Exception {
		// The container must be up before loading, because the controller's group is injected by
		// it.
		FxTestSupport.bootCdi();
		InjectedView view = onFx(() -> FXMLService.INSTANCE.loadView(new InjectedView(), null, true));
		// The label only holds the container's NavigationGroup if the controller instance came
		// from the container.
		assertSame(BeanProvider.getContextualReference(NavigationGroup.class), view.getChildren().get(0).getUserData());
	}
}

/** Its view is /com/ixmedex/core/ui/service/InjectedView.fxml, found by this class's name. */
class InjectedView extends VBox {
}

/** A controller that only the container can fill: it hands its injected bean to the label. */
@Dependent
class InjectedViewController {

	@Inject
	NavigationGroup group;

	@FXML
	Label label;

	@FXML
	void initialize() {
		// This runs after the @FXML fields are filled, so label is set here.
		label.setUserData(group);
	}
}
