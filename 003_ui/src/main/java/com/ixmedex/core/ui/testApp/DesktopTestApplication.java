/*
 * Runs the example desktop: the preloader is enabled before launch and closed in initialize, which
 * then shows a login view on the primary stage. When the login finishes, showDesktop builds the
 * shell, wires up navigation, search suggestions and the menu overlay, navigates to the start page
 * and swaps the scene's root for the shell. The pages are CDI singletons fetched through
 * DeltaSpike's BeanProvider.
 */
package com.ixmedex.core.ui.testApp;

import com.ixmedex.core.ui.app.DesktopApp;
import com.ixmedex.core.ui.app.DesktopEvent;
import com.ixmedex.core.ui.app.DesktopView;
import com.ixmedex.core.ui.login.LoginView;
import com.ixmedex.core.ui.navigation.Navigable;
import com.ixmedex.core.ui.navigation.Navigator;
import com.ixmedex.core.ui.navigation.factory.NavigationButtonsFactory;
import com.ixmedex.core.ui.overlay.OverlayEvent;
import com.ixmedex.core.ui.utils.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import javax.inject.Singleton;

import org.apache.deltaspike.core.api.provider.BeanProvider;
import org.controlsfx.glyphfont.FontAwesome;
import org.controlsfx.glyphfont.Glyph;

/**
 * The 003_ui library's example: splash, login screen, then the desktop shell with navigation.
 */
public class DesktopTestApplication extends DesktopApp {

	public static void main(String[] args) {
		enablePreloader();
		launch(args);
	}

	@Override
	public void initialize() {
		closePreloader();
		setStageTitle("Desktop Test");
		showPrimaryStage(new TestLoginView(this));
	}

	void showDesktop() {
		DesktopView desktop = new DesktopView();
		// The sidebar holds the toggles of the navigation button group as plain nodes.
		desktop.setSideBar(new VBox(NavigationButtonsFactory.buildGroup().getToggles().stream()
				.map(toggle -> (Node) toggle).toArray(Node[]::new)));
		// Each navigation shows the page's content in the shell and returns the node it replaced.
		Navigator navigator = Navigator.createSimpleNavigator(desktop, navigable -> {
			Node old = desktop.getContentPage();
			desktop.setContentPage(navigable.getContent());
			return old;
		});
		// All Navigable beans are looked up once; the suggestion provider keeps the names that
		// match the typed text in lower case.
		List<Navigable> pages = BeanProvider.getContextualReferences(Navigable.class, false);
		desktop.setSuggestionProvider(request -> pages.stream().map(Navigable::getName)
				.filter(name -> StringUtils.matchesAny(name, request.getUserText().toLowerCase()))
				.collect(Collectors.toList()));
		// Each overlay handler consumes its event once it has handled it.
		desktop.addEventHandler(DesktopEvent.MENU, evt -> {
			desktop.showOverlay("Menü", new Label("Security Desktop-Beispiel"));
			evt.consume();
		});
		desktop.addEventHandler(OverlayEvent.CLOSE, evt -> {
			desktop.hideOverlay();
			evt.consume();
		});
		navigator.navigate(BeanProvider.getContextualReference(StartPage.class));
		// Only the root is replaced, so the stage and scene used by the login view stay.
		getPrimaryStage().getScene().setRoot(desktop);
	}

	/**
	 * Login screen whose sign-in is a plain stand-in: any non-empty user name and password pass.
	 */
	static class TestLoginView extends LoginView {

		private final DesktopTestApplication application;

		TestLoginView(DesktopTestApplication application) {
			this.application = application;
		}

		@Override
		public Boolean authentificate() {
			if (StringUtils.isOneEmpty(getUserName(), getPassword())) {
				setNewErrorMessage("Bitte Benutzername und Passwort eingeben.");
				return false;
			}
			// An empty message clears an error left from a failed attempt.
			setNewErrorMessage("");
			return true;
		}

		@Override
		public String configFilePath() {
			// Login settings are kept in login.properties in a folder under the user's home.
			return System.getProperty("user.home") + "/.ixmedex/DesktopTest";
		}

		@Override
		public String configFileName() {
			return "login.properties";
		}

		@Override
		public void loginFinished() {
			application.showDesktop();
		}
	}

	/**
	 * A page shows its name with its icon; the breadcrumb trail takes both from it.
	 */
	abstract static class ExamplePage extends Label implements Navigable {

		/**
		 * The glyph type is kept so that getIcon can build a new node on each call: a JavaFX node
		 * has only one parent, so the label's own graphic cannot be handed out.
		 */
		private final FontAwesome.Glyph icon;

		ExamplePage(String name, FontAwesome.Glyph icon) {
			super(name, new Glyph("FontAwesome", icon));
			this.icon = icon;
		}

		@Override
		public String getName() {
			return getText();
		}

		@Override
		public Node getIcon() {
			return new Glyph("FontAwesome", icon);
		}
	}

	/**
	 * Singleton scope, so the navigator and the suggestion list work with one instance per page.
	 */
	@Singleton
	public static class StartPage extends ExamplePage {
		public StartPage() {
			super("Start", FontAwesome.Glyph.HOME);
		}
	}

	@Singleton
	public static class InfoPage extends ExamplePage {
		public InfoPage() {
			super("Info", FontAwesome.Glyph.INFO);
		}
	}
}
