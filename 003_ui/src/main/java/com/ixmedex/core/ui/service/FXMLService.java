/*
 * Loads FXML views with FXMLLoader, and every overload fills in defaults and ends in the
 * five-argument loadView. Overloads that take a node derive the FXML path from that node's runtime
 * class and pass the node as the loader root. With inject set, controllers named in the FXML are
 * obtained as CDI beans through DeltaSpike's BeanProvider instead of being built by the loader.
 */
package com.ixmedex.core.ui.service;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.util.Callback;

import org.apache.deltaspike.core.api.provider.BeanProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FXMLService {

	public static final FXMLService INSTANCE = new FXMLService();
	private static final Logger log = LoggerFactory.getLogger(FXMLService.class);

	public <T extends Node> T loadView(final Node parent, ResourceBundle resource) {
		String fxml = computeFXMLPath(parent);
		return loadView(fxml, parent, null, resource, false);
	}

	public <T extends Node> T loadView(final Node parent) {
		// The null fits both the ResourceBundle and the Object overload; Java picks the more
		// specific ResourceBundle one, so no controller is set.
		return loadView(parent, null);
	}

	/**
	 * Load a view and inject all FX properties and method to the given controller.
	 * 
	 * Guess the fxml file by the class name of the given parent.
	 */
	public <T extends Node> T loadView(final Node parent, Object controller) {
		String fxml = computeFXMLPath(parent);
		return loadView(fxml, parent, controller, null, false);
	}

	public <T extends Node> T loadView(final String fxml) {
		return loadView(fxml, null, null, null, false);
	}

	public <T extends Node> T loadView(final String fxml, final Node root) {
		return loadView(fxml, root, null, null, false);
	}

	public <T extends Node> T loadView(final Node root, ResourceBundle resources, boolean inject) {
		String fxmlPath = computeFXMLPath(root);
		return loadView(fxmlPath, root, null, resources, inject);
	}

	/**
	 * Lade View from FXML. Falls <code>inject</code> true<br>
	 * wird der FXMLLoader mit einer Control Klassen Factory<br>
	 * initiiert die CDI injection benutzt.
	 */
	public <T extends Node> T loadView(final String fxml, final Node root, Object controller, ResourceBundle resources,
			boolean inject) {

		log.debug("load view " + fxml);
		try {
			FXMLLoader loader = new FXMLLoader();
			if (inject) {
				loader.setControllerFactory(getControllerClassFactory());
			}
			loader.setController(controller);
			// A path that starts with a slash, as computeFXMLPath always produces, is resolved
			// from the classpath root.
			loader.setLocation(getClass().getResource(fxml));
			loader.setRoot(root);
			loader.setResources(resources);
			return loader.load();
		} catch (IOException ioex) {
			log.error("error while loading " + fxml, ioex);
			// The IOException is logged and rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException(ioex);
		}
	}

	private Callback<Class<?>, Object> getControllerClassFactory() {
		return (type) -> {
			log.info("Injecting controller class " + type);
			return BeanProvider.getContextualReference(type, false);
		};
	}

	public String computeFXMLPath(Object parent) {
		// For example, a parent of class com.example.ui.MainView maps to
		// /com/example/ui/MainView.fxml; for a subclass, the subclass's own name is used.
		return "/" + parent.getClass().getName().replace(".", "/") + ".fxml";
	}
}
