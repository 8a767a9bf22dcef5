/*
 * Drives navigation end to end. It builds one toggle button per Navigable bean and places the
 * toggles in a side bar. It adds a back button and hangs both in a BorderPane under a simple
 * navigator whose callback swaps the center node. The test then checks three things: firing a
 * toggle changes the center, the current content and the group's selection; back walks the history
 * from the newest entry; and back does nothing once the history is used up. The helper methods
 * cast toggles to NavigationToggleButton and compare navigables by identity.
 */
package com.ixmedex.core.ui.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixmedex.core.ui.FxTestSupport;
import com.ixmedex.core.ui.navigation.controls.NavigateBackButton;
import com.ixmedex.core.ui.navigation.controls.NavigationGroup;
import com.ixmedex.core.ui.navigation.controls.NavigationToggleButton;
import com.ixmedex.core.ui.navigation.factory.NavigationButtonsFactory;
import com.ixmedex.core.ui.testApp.DesktopTestApplication.InfoPage;
import com.ixmedex.core.ui.testApp.DesktopTestApplication.StartPage;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Toggle;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import org.apache.deltaspike.core.api.provider.BeanProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NavigationTest {

	@BeforeAll
	static void container() {
		FxTestSupport.bootCdi();
	}

	@Test
	void togglesNavigateAndTheBackButtonReplaysTheHistory() throws Exception {
		FxTestSupport.onFx(() -> {
			NavigationGroup group = BeanProvider.getContextualReference(NavigationGroup.class);
			// The group is a shared bean that may already hold toggles from other tests, so only
			// those appended after this count are the ones built here; with 2 old and 2 new
			// toggles, subList(2, 4) picks the new pair.
			int before = group.getToggles().size();
			NavigationButtonsFactory.buildGroup();
			List<Toggle> built = group.getToggles().subList(before, group.getToggles().size());
			assertEquals(BeanProvider.getContextualReferences(Navigable.class, true).size(), built.size());

			StartPage start = BeanProvider.getContextualReference(StartPage.class);
			InfoPage info = BeanProvider.getContextualReference(InfoPage.class);
			BorderPane root = new BorderPane();
			VBox sideBar = new VBox();
			built.forEach(toggle -> sideBar.getChildren().add((Node) toggle));
			NavigateBackButton back = new NavigateBackButton();
			root.setLeft(sideBar);
			root.setTop(back);
			// The callback shows the navigable's content in the center and returns the node it
			// replaced; the later assertions expect a page's content to be the page itself.
			Navigator navigator = Navigator.createSimpleNavigator(root, navigable -> {
				Node old = root.getCenter();
				root.setCenter(navigable.getContent());
				return old;
			});

			// This sequence leaves a history of start, info, start, so two back steps show info
			// and then start.
			navigator.navigate(start);
			assertSame(start, selected(group));

			toggleFor(built, info).fire();
			assertSame(info, root.getCenter());
			assertSame(info, navigator.currentContentProperty().get());
			assertSame(info, selected(group));
			toggleFor(built, start).fire();

			// Back goes through the history from the latest entry on.
			back.fire();
			assertSame(info, root.getCenter());
			assertSame(info, selected(group));
			back.fire();
			assertSame(start, root.getCenter());
			assertSame(start, selected(group));

			// The history is used up: going back once more changes nothing.
			back.fire();
			assertSame(start, root.getCenter());
		});
	}

	/**
	 * findFirst().get() throws NoSuchElementException when no toggle carries the navigable, which
	 * fails the test.
	 */
	private static NavigationToggleButton toggleFor(List<Toggle> toggles, Navigable navigable) {
		return toggles.stream().map(toggle -> (NavigationToggleButton) toggle)
				.filter(toggle -> toggle.getNavigable() == navigable).findFirst().get();
	}

	/**
	 * Throws NullPointerException if the group has no selected toggle.
	 */
	private static Navigable selected(NavigationGroup group) {
		return ((NavigationToggleButton) group.getSelectedToggle()).getNavigable();
	}
}
