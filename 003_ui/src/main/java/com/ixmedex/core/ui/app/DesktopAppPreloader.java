/*
 * A JavaFX preloader that shows a 350x150 wait screen with the shared stylesheet, a title and an
 * icon while the application starts. It hides that stage when the application sends any
 * StateChangeNotification, which DesktopApp.closePreloader does.
 */
package com.ixmedex.core.ui.app;

import com.ixmedex.core.ui.app.wait.WaitScreenView;

import javafx.application.Preloader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

public class DesktopAppPreloader extends Preloader {

    private static final String DEFAULT_CSS = "/css/Material.css";	
    private static final String DEFAULT_LOGO = "/com/ixmedex/core/ui/app/wait/PIIcon.jpg";	
    private static final String DEFAULT_TITLE = "Project Immobilien Launcher";	
	
    private Stage stage;
 
    public DesktopAppPreloader(){ }
 
    /**
     * Reads the stage field, so it must only be called after start has assigned it.
     */
    private Scene createPreloaderScene() {
    	Scene scene = new Scene(new WaitScreenView(), 350, 150);
    	scene.getStylesheets().add(DEFAULT_CSS);
    	stage.setTitle(DEFAULT_TITLE);
    	// A URL string without a scheme is resolved against the classpath.
    	stage.getIcons().add(new Image(DEFAULT_LOGO)); 
        return scene;            
    }
 
    @Override
    public void start(Stage stage) throws Exception {
        this.stage = stage;
        this.stage.setScene(createPreloaderScene());        
        this.stage.show();
    }
 
    @Override
    public void handleApplicationNotification(PreloaderNotification notification) {
        // hide the preloader once the application reports a state change
        if (notification instanceof StateChangeNotification) {
        	stage.hide();
        }
    }
}
