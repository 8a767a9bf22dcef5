/*
 * Runs DesktopTestApplication the way a launcher does: init, then start on a new Stage, then stop
 * after all tests. It checks the login screen, the preloader, the desktop shell, the breadcrumb
 * bar, the app bar and the overlay by looking nodes up by id. The app and stage are static and
 * shared. Before each test app.initialize() puts a fresh login screen in place, and desktop() logs
 * in and waits until the scene root is a DesktopView. Login settings are read back from a
 * properties file under the user's home directory, which some tests write or delete first. Log
 * lines are checked by capturing standard error with stderrOf.
 */
package com.ixmedex.core.ui.testApp;

import static com.ixmedex.core.ui.FxTestSupport.flushFx;
import static com.ixmedex.core.ui.FxTestSupport.onFx;
import static com.ixmedex.core.ui.FxTestSupport.waitForFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixmedex.core.ui.FxTestSupport;
import com.ixmedex.core.ui.app.DesktopAppPreloader;
import com.ixmedex.core.ui.app.DesktopEvent;
import com.ixmedex.core.ui.app.DesktopView;
import com.ixmedex.core.ui.app.wait.WaitScreenView;
import com.ixmedex.core.ui.login.LoginView;
import com.ixmedex.core.ui.navigation.controls.NavigationToggleButton;
import com.ixmedex.core.ui.overlay.OverlayEvent;
import com.ixmedex.core.ui.overlay.OverlayView;
import com.ixmedex.core.ui.testApp.DesktopTestApplication.InfoPage;
import com.ixmedex.core.ui.testApp.DesktopTestApplication.StartPage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javafx.application.Platform;
import javafx.application.Preloader;
import javafx.event.Event;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.TreeItem;
import javafx.stage.Stage;

import org.apache.deltaspike.core.api.provider.BeanProvider;
import org.controlsfx.control.BreadCrumbBar;
import org.controlsfx.control.HiddenSidesPane;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The 003_ui example as a caller runs it: DesktopApp, login screen, desktop shell and overlay.
 */
class DesktopTestApplicationTest {

	/**
	 * Properties file where the login screen keeps the remembered user name under the key
	 * lastUserName.
	 */
	private static final Path CONFIG = Paths.get(System.getProperty("user.home"), ".ixmedex", "DesktopTest",
			"login.properties");

	private static DesktopTestApplication app;
	private static Stage stage;

	@BeforeAll
	static void startApplication() throws Exception {
		// Any container left by other test classes is shut down first, so the container seen
		// afterwards is the one tied to this application's lifecycle.
		FxTestSupport.shutdownCdi();
		app = new DesktopTestApplication();
		app.init();
		stage = onFx(() -> new Stage());
		onFx(() -> app.start(stage));
	}

	@AfterAll
	static void stopApplication() throws Exception {
		onFx(() -> stage.hide());
		// Captures the shutdown log; the following lookup must then fail with
		// IllegalStateException, showing that stop also ended the container.
		String logged = stderrOf(() -> app.stop());
		assertTrue(logged.contains("INFO com.ixmedex - shutdown application..."), logged);
		assertThrows(IllegalStateException.class, () -> BeanProvider.getContextualReference(StartPage.class));
	}

	@BeforeEach
	void freshLoginScreen() throws Exception {
		onFx(() -> app.initialize());
	}

	interface Work {
		void run() throws Exception;
	}

	/**
	 * Swaps System.err for an autoflushing stream into a buffer and restores the original in
	 * finally, even when the work throws, so later output is not lost. The captured bytes are
	 * decoded with the default charset.
	 */
	private static String stderrOf(Work work) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			work.run();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	private static <T extends Node> T node(String id) throws Exception {
		return onFx(() -> {
			// applyCss makes controls build their skins, so nodes that exist only inside a skin
			// can be found by lookup.
			stage.getScene().getRoot().applyCss();
			@SuppressWarnings("unchecked")
			T found = (T) stage.getScene().getRoot().lookup("#" + id);
			return found;
		});
	}

	private static Properties config() throws Exception {
		Properties properties = new Properties();
		// Throws NoSuchFileException when the file was never written.
		try (Reader reader = Files.newBufferedReader(CONFIG)) {
			properties.load(reader);
		}
		return properties;
	}

	/**
	 * The fields are looked up first; filling them in and firing the button then happen together
	 * in one onFx call.
	 */
	private static void login(String user, String password) throws Exception {
		TextField userName = node("userName");
		PasswordField passwordField = node("password");
		Button loginButton = node("loginButton");
		onFx(() -> {
			userName.setText(user);
			passwordField.setText(password);
			loginButton.fire();
		});
	}

	private static DesktopView desktop() throws Exception {
		login("anna", "geheim");
		// Returns null until the root has become a DesktopView; waitForFx is given this to wait on
		// the asynchronous login.
		return waitForFx(() -> stage.getScene().getRoot() instanceof DesktopView ? (DesktopView) stage.getScene().getRoot() : null);
	}

	@Test
	void applicationShowsItsStageWithStylesheetAndSizeAndLogsUnhandledEvents() throws Exception {
		onFx(() -> {
			assertTrue(stage.isShowing());
			assertTrue(stage.getScene().getRoot() instanceof LoginView);
			assertEquals(List.of("/css/Material.css"), stage.getScene().getStylesheets());
			// The stage is expected at 1280 by 720.
			assertEquals(1280, stage.getWidth());
			assertEquals(720, stage.getHeight());
		});
		// Nothing on the login screen handles a SEARCH event, so firing one at the root must
		// produce the unhandled-event warning.
		String logged = stderrOf(() -> onFx(() -> Event.fireEvent(stage.getScene().getRoot(),
				new DesktopEvent(DesktopEvent.SEARCH))));
		assertTrue(logged.contains("WARN com.ixmedex - Received unhandled Application Event"), logged);
	}

	@Test
	void preloaderShowsTheWaitScreenUntilTheApplicationReportsAStateChange() throws Exception {
		onFx(() -> {
			DesktopAppPreloader preloader = new DesktopAppPreloader();
			Stage splash = new Stage();
			preloader.start(splash);
			assertTrue(splash.isShowing());
			assertTrue(splash.getScene().getRoot() instanceof WaitScreenView);
			// A BEFORE_START notification must hide the splash stage.
			preloader.handleApplicationNotification(
					new Preloader.StateChangeNotification(Preloader.StateChangeNotification.Type.BEFORE_START));
			assertFalse(splash.isShowing());
		});
	}

	@Test
	void loginScreenFillsInTheLastUserAndFocusesThePassword() throws Exception {
		// Writes a remembered name and then rebuilds the login screen so it reads the file;
		// flushFx lets queued FX work, such as a focus request, run before the check.
		Files.createDirectories(CONFIG.getParent());
		Files.write(CONFIG, List.of("lastUserName=berta"));
		onFx(() -> app.initialize());
		flushFx();
		TextField userName = node("userName");
		PasswordField password = node("password");
		onFx(() -> {
			assertEquals("berta", userName.getText());
			assertTrue(password.isFocused());
		});
	}

	@Test
	void refusedLoginShowsTheErrorAndKeepsTheLoginScreen() throws Exception {
		// An empty password is refused; the test waits until the error label has text, then checks
		// that no login was started and that the progress bar stayed hidden.
		login("anna", "");
		Label error = node("errorMessage");
		waitForFx(() -> error.getText().isEmpty() ? null : error.getText());
		flushFx();
		onFx(() -> {
			assertEquals("Bitte Benutzername und Passwort eingeben.", error.getText());
			assertTrue(stage.getScene().getRoot() instanceof LoginView);
			assertFalse(((ProgressBar) node("progress")).isVisible());
		});
	}

	@Test
	void goodLoginRunsInTheBackgroundSavesTheNameAndOpensTheDesktop() throws Exception {
		Files.deleteIfExists(CONFIG);
		List<Boolean> onFxThread = new ArrayList<>();
		// Replaces the login screen with one that records, on each authentication call, whether it
		// ran on the FX thread; the later List.of(false) proves exactly one call, made off that
		// thread.
		onFx(() -> stage.getScene().setRoot(new DesktopTestApplication.TestLoginView(app) {
			@Override
			public Boolean authentificate() {
				onFxThread.add(Platform.isFxApplicationThread());
				return super.authentificate();
			}
		}));
		DesktopView desktop = desktop();
		assertEquals(List.of(false), onFxThread);
		assertEquals("anna", config().getProperty("lastUserName"));
		// After login the desktop shows the container's StartPage.
		assertSame(BeanProvider.getContextualReference(StartPage.class), onFx(() -> desktop.getContentPage()));
	}

	@Test
	void loginWithoutRememberSavesNoNameAndRunsDirectlyWhenNotParallel() throws Exception {
		Files.deleteIfExists(CONFIG);
		onFx(() -> app.initialize());
		LoginView view = onFx(() -> (LoginView) stage.getScene().getRoot());
		onFx(() -> {
			((CheckBox) node("remember")).fire();
			view.setParallelization(false);
		});
		login("carl", "geheim");
		onFx(() -> assertTrue(stage.getScene().getRoot() instanceof DesktopView));
		assertFalse(view.isRememberLogin());
		assertNull(config().getProperty("lastUserName"));
	}

	@Test
	void supportAndForgotPasswordLinksFollowTheView() throws Exception {
		LoginView view = onFx(() -> (LoginView) stage.getScene().getRoot());
		Hyperlink forgot = node("forgotPassword");
		onFx(() -> {
			// The forgot-password link is hidden until the view asks for it; removeSupport takes
			// the support node out of the tree.
			assertFalse(forgot.isVisible());
			view.setShowForgotPassword(true);
			assertTrue(forgot.isVisible());
			assertTrue(view.lookup("#support") != null);
			view.removeSupport();
			assertNull(view.lookup("#support"));
		});
	}

	@Test
	void breadcrumbTrailFollowsThePagesAndACrumbBringsItsPageBack() throws Exception {
		DesktopView desktop = desktop();
		StartPage start = BeanProvider.getContextualReference(StartPage.class);
		InfoPage info = BeanProvider.getContextualReference(InfoPage.class);
		BreadCrumbBar<Node> crumbs = node("breadCrumbBar");
		onFx(() -> {
			// Finds info's NavigationToggleButton among the desktop's toggle-button nodes and
			// fires it.
			desktop.lookupAll(".toggle-button").stream().filter(n -> n instanceof NavigationToggleButton)
					.map(n -> (NavigationToggleButton) n).filter(t -> t.getNavigable() == info).findFirst().get().fire();
			assertSame(info, desktop.getContentPage());
			TreeItem<Node> infoCrumb = crumbs.getSelectedCrumb();
			assertSame(info, infoCrumb.getValue());
			// The trail after that step is start then info, with info as the selected crumb.
			assertSame(start, infoCrumb.getParent().getValue());

			// Choosing a crumb brings its page back; the trail is cut back to it.
			crumbs.setSelectedCrumb(infoCrumb.getParent());
			assertSame(start, desktop.getContentPage());
			// Going to info and back to start must leave start selected with no child crumb:
			// returning to a page already on the trail cuts the trail back instead of extending
			// it.
			desktop.setContentPage(info);
			desktop.setContentPage(start);
			assertSame(start, crumbs.getSelectedCrumb().getValue());
			assertTrue(crumbs.getSelectedCrumb().getChildren().isEmpty());
		});
	}

	@Test
	void replacingTheContentDirectlyIsReported() throws Exception {
		DesktopView desktop = desktop();
		List<Throwable> reported = new ArrayList<>();
		onFx(() -> {
			// The test expects setContent's rejection to reach the FX thread's uncaught-exception
			// handler, so a recording handler stands in for the call and the previous one is
			// restored in finally.
			Thread fx = Thread.currentThread();
			Thread.UncaughtExceptionHandler previous = fx.getUncaughtExceptionHandler();
			fx.setUncaughtExceptionHandler((thread, e) -> reported.add(e));
			try {
				desktop.setContent(new Label("direkt"));
			} finally {
				fx.setUncaughtExceptionHandler(previous);
			}
		});
		assertEquals(1, reported.size());
		// Exactly one report, carrying the message "invalid".
		assertEquals("invalid", reported.get(0).getMessage());
	}

	@Test
	void appBarFiresDesktopEventsPinsTheSideBarAndShowsProgress() throws Exception {
		DesktopView desktop = desktop();
		List<Event> events = new ArrayList<>();
		onFx(() -> {
			// A handler on the desktop records every DesktopEvent, so the order of the button
			// presses can be compared afterwards.
			desktop.addEventHandler(DesktopEvent.ANY, events::add);
			((Button) node("searchButton")).fire();
			((ToggleButton) node("toggleSideBarButton")).fire();
			assertTrue(desktop.isSideBarPinned());
			// Pinning the side bar pins the content pane's left side.
			assertEquals(Side.LEFT, ((HiddenSidesPane) node("contentPane")).getPinnedSide());
			desktop.setProgress(0.25);
			assertEquals(0.25, ((ProgressBar) node("progressBar")).getProgress());
		});
		assertEquals(List.of(DesktopEvent.SEARCH, DesktopEvent.TOGGLE_SIDEBAR),
				events.stream().map(Event::getEventType).collect(java.util.stream.Collectors.toList()));
	}

	@Test
	void overlayIsPinnedOnlyWhileShownAndItsCloseButtonFiresClose() throws Exception {
		DesktopView desktop = desktop();
		List<Event> closes = new ArrayList<>();
		onFx(() -> {
			// A filter catches CLOSE on its way down to the overlay; exactly one must arrive from
			// the close button.
			desktop.addEventFilter(OverlayEvent.CLOSE, closes::add);
			assertFalse(desktop.isOverlayPinned());
			((Button) node("menuButton")).fire();
			assertTrue(desktop.isOverlayPinned());
			OverlayView overlay = desktop.getOverlay();
			// Opening the menu pins the overlay, sets its title, and shows both the title and the
			// application text as labels.
			assertEquals("Menü", overlay.getOverlayTitle());
			assertTrue(overlay.lookupAll(".label").stream().anyMatch(n -> "Menü".equals(((Label) n).getText())));
			assertTrue(overlay.lookupAll(".label").stream()
					.anyMatch(n -> "Security Desktop-Beispiel".equals(((Label) n).getText())));
			((Button) overlay.lookup(".close-button")).fire();
			assertFalse(desktop.isOverlayPinned());
		});
		assertEquals(1, closes.size());
	}
}
