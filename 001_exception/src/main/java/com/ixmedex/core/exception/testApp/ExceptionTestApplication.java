/*
 * Opens a JavaFX test window, installing the non-collecting handler before the stage is shown, so
 * uncaught exceptions from its view reach ExceptionDialog.
 */
package com.ixmedex.core.exception.testApp;

import com.ixmedex.core.exception.sevice.DefaultUncaughtExcpetionHandler;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class ExceptionTestApplication extends Application {

	public static void main(String[] args) {
		launch(args);
	}
	
	@Override
	public void start(Stage primaryStage) throws Exception {
		Thread.setDefaultUncaughtExceptionHandler(new DefaultUncaughtExcpetionHandler());
		setUpStage(primaryStage).show();
	}
	
	
	private Stage setUpStage(Stage stage){
		
		stage.setTitle("Exception Dialog Test");
		stage.setResizable(false);
		Scene scene = new Scene(new ExceptionTestViewController());
		// This is the dialog's fallback stylesheet, and a dialog opened with a control from this
		// scene copies it.
		scene.getStylesheets().add("/css/Material.css");
		stage.setScene(scene);
		
		return stage;
	}
}
