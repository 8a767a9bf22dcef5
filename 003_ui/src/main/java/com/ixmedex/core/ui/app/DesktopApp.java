/*
 * Base class for JavaFX desktop applications that bundles the application lifecycle with a
 * DeltaSpike CDI container. init boots the container, starts its application and transaction
 * scoped contexts, and then looks up the root logger. start stores the stage and hands control to
 * the subclass's initialize. stop shuts the container down. The order matters: the logger comes
 * from the container, and start and stop both use it. Because init, start and stop are final,
 * subclasses hook in only through initialize and the protected helpers.
 */
package com.ixmedex.core.ui.app;

import com.ixmedex.core.log.ILog;
import com.ixmedex.core.log.RootLogger;
import com.ixmedex.core.ui.event.ApplicationEvent;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.application.Preloader;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.util.AnnotationLiteral;

import org.apache.deltaspike.cdise.api.CdiContainer;
import org.apache.deltaspike.cdise.api.CdiContainerLoader;
import org.apache.deltaspike.cdise.api.ContextControl;
import org.apache.deltaspike.core.api.provider.BeanProvider;
import org.apache.deltaspike.jpa.api.transaction.TransactionScoped;

public abstract class DesktopApp extends Application {

	private static final String DEFAULT_CSS = "/css/Material.css";
	private static final String DEFAULT_PRELOADER = DesktopAppPreloader.class.getName();

	private ObjectProperty<Stage> primaryStage = new SimpleObjectProperty<Stage>();

	private int defaultSceneWidth = 1280;
	private int defaultSceneHeight = 720;

	private CdiContainer cdiContainer;
	private ILog log;

	public DesktopApp() { }

	/**
	 * Static so it can run before the JavaFX launcher reads the javafx.preloader system property;
	 * setting it after launch has no effect.
	 */
	protected static void enablePreloader() {
		System.setProperty("javafx.preloader", getPreloader());
	}

	/**
	 * DesktopAppPreloader hides its stage on any StateChangeNotification, so this call dismisses
	 * the wait screen.
	 */
	protected void closePreloader() {
		notifyPreloader(new Preloader.StateChangeNotification(Preloader.StateChangeNotification.Type.BEFORE_START));		
	}
	
	public final void init() throws Exception {    	
		initializeCdiContainer();
		initializeLogger();
	}

	public final void start(Stage primaryStage) throws Exception {  
		log.info("start application...");
		setPrimaryStage(primaryStage);
		initialize();
	}

	/**
	 * The stylesheet comes from getCSS. Any ApplicationEvent, including DesktopEvent subtypes,
	 * that bubbles up to the scene without being consumed ends in onApplicationEvent. The size is
	 * 1280x720 unless setDefaultSize changed it beforehand.
	 */
	protected void showPrimaryStage(Parent ownNode) {
		Scene scene = new Scene(ownNode);
		scene.getStylesheets().add(getCSS());
		scene.addEventHandler(ApplicationEvent.ANY, e -> onApplicationEvent(e));
		getPrimaryStage().setScene(scene);
		getPrimaryStage().setWidth(defaultSceneWidth);
		getPrimaryStage().setHeight(defaultSceneHeight);
		getPrimaryStage().show();		
	}

	/**
	 * Unlike the Parent overload, this one adds no stylesheet, no ApplicationEvent handler and no
	 * default size.
	 */
	protected void showPrimaryStage(Scene ownScene) {
		getPrimaryStage().setScene(ownScene);
		getPrimaryStage().show();		
	}
	
	public final void stop() {
		log.info("shutdown application...");
		cdiContainer.shutdown();
	}
	
	protected String getCSS() { return DEFAULT_CSS; }
	protected static String getPreloader() { return DEFAULT_PRELOADER; }
	protected void closeApplication() { Platform.exit(); }
	protected void setStageTitle(final String title) { getPrimaryStage().setTitle(title); };
	/**
	 * The resource is resolved through the runtime subclass's class, so a path without a leading
	 * slash is relative to that subclass's package.
	 */
	protected void setStageIcon(final String path) { final Image icon = new Image(this.getClass().getResourceAsStream(path)); this.getPrimaryStage().getIcons().add(icon); }

	public abstract void initialize();

	/**
	 * Acts as a catch-all that only logs. Handlers on nodes below the scene must consume events
	 * they deal with, or those events also produce this warning.
	 */
	private void onApplicationEvent(ApplicationEvent evt) {
		log.warn("Received unhandled Application Event: " + evt);
	}

	private void initializeLogger() {
		// The anonymous subclass creates a runtime instance of the RootLogger qualifier
		// annotation, which selects the ILog bean to look up.
		AnnotationLiteral<RootLogger> rootLogger = new AnnotationLiteral<RootLogger>() {
			private static final long serialVersionUID = 1L;
		};        	
		log = BeanProvider.getContextualReference(ILog.class, rootLogger);
		log.info("application initialized...");
	}

	private void initializeCdiContainer() {
		cdiContainer = CdiContainerLoader.getCdiContainer();
		cdiContainer.boot();

		// starting contexts
		ContextControl contextControl = cdiContainer.getContextControl();
		// Both contexts must be active before any bean of these scopes is used; otherwise the
		// lookup fails with a context-not-active error.
		contextControl.startContext(ApplicationScoped.class);
		contextControl.startContext(TransactionScoped.class);
	}
	
	public final ObjectProperty<Stage> primaryStageProperty() { return primaryStage; }
	public final Stage getPrimaryStage() { return this.primaryStageProperty().get(); }
	public final void setPrimaryStage(Stage primaryStage) { this.primaryStageProperty().set(primaryStage);}

	/**
	 * Only later calls to showPrimaryStage(Parent) use the new size; a stage that is already shown
	 * keeps its size.
	 */
	public void setDefaultSize(int width, int height) { defaultSceneHeight = height; defaultSceneWidth= width;}

}
