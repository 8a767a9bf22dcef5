package com.ixmedex.core.ui;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.apache.deltaspike.cdise.api.CdiContainer;
import org.apache.deltaspike.cdise.api.CdiContainerLoader;

/**
 * Starts the JavaFX toolkit once for all tests, runs work on its thread and boots the CDI
 * container on demand.
 */
public final class FxTestSupport {

	private static CdiContainer container;

	static {
		try {
			// startup throws IllegalStateException when the toolkit is already running.
			Platform.startup(() -> {
			});
		} catch (IllegalStateException alreadyStarted) {
			// another test class started it
		}
		// Otherwise hiding every window between tests would end the toolkit.
		Platform.setImplicitExit(false);
	}

	private FxTestSupport() {
	}

	public interface FxWork {
		void run() throws Exception;
	}

	/** Runs the work on the FX thread, directly when already on it. */
	public static <T> T onFx(Callable<T> work) throws Exception {
		if (Platform.isFxApplicationThread()) {
			// Running directly avoids a deadlock: the FX thread would wait forever for work queued
			// behind itself.
			return work.call();
		}
		FutureTask<T> task = new FutureTask<>(work);
		Platform.runLater(task);
		// Throws TimeoutException after 20 s. An exception from the work arrives wrapped in
		// ExecutionException.
		return task.get(20, TimeUnit.SECONDS);
	}

	public static void onFx(FxWork work) throws Exception {
		onFx(() -> {
			work.run();
			return null;
		});
	}

	/** Waits for everything queued on the FX thread so far. */
	public static void flushFx() throws Exception {
		// runLater keeps order, so this returns once everything queued earlier has run.
		onFx(() -> null);
	}

	public static void waitFor(BooleanSupplier condition) throws Exception {
		// Gives up after 10 s, checking every 50 ms.
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(50);
		}
	}

	/** Polls a lookup on the FX thread until it finds something. */
	public static <T> T waitForFx(Callable<T> lookup) throws Exception {
		long end = System.currentTimeMillis() + 10_000;
		T found;
		// Each poll is a separate trip to the FX thread, and null means not found yet.
		while ((found = onFx(lookup)) == null) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("nothing found in time");
			}
			Thread.sleep(50);
		}
		return found;
	}

	/** Shows a stage with an icon and the stylesheet, as the owner of a dialog. */
	public static Stage ownerStage(String title, Node content) throws Exception {
		return onFx(() -> {
			Stage owner = new Stage();
			owner.setTitle(title);
			owner.getIcons().add(new Image("/com/ixmedex/core/ui/app/wait/PIIcon.jpg"));
			Scene scene = new Scene(new StackPane(content), 200, 100);
			scene.getStylesheets().add("/css/Material.css");
			owner.setScene(scene);
			owner.show();
			return owner;
		});
	}

	/** Hides every open window, so that each test starts with none. */
	public static void hideAllWindows() throws Exception {
		// This iterates over a copy, because hiding a window removes it from Window.getWindows().
		onFx(() -> new ArrayList<>(Window.getWindows()).forEach(Window::hide));
	}

	/**
	 * Synchronized, so only one container is ever booted. Starting its contexts lets scoped beans
	 * be looked up.
	 */
	public static synchronized void bootCdi() {
		if (container == null) {
			container = CdiContainerLoader.getCdiContainer();
			container.boot();
			container.getContextControl().startContexts();
		}
	}

	/** For tests that boot a container of their own, such as a DesktopApp's. */
	public static synchronized void shutdownCdi() {
		// After shutdown, the next bootCdi() boots a new container.
		if (container != null) {
			container.shutdown();
			container = null;
		}
	}
}
