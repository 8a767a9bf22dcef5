/*
 * Routes every uncaught exception to the SLF4J logger and the global java.util.logging logger,
 * then to ExceptionDialog. With the collecting constructor, the log message comes from a Pocket
 * looked up by the exception's class name; the no-argument constructor logs a fixed message. The
 * Pocket sits in a static field, so the static openDex methods act on the collecting handler built
 * last and do nothing until one exists.
 */
package com.ixmedex.core.exception.sevice;

import com.ixmedex.core.exception.pocket.Pocket;
import com.ixmedex.core.exception.ui.ExceptionDialog;

import java.util.logging.Level;

import javafx.stage.Window;

import org.slf4j.LoggerFactory;

/**
 * Simple default Exception handler class.
 * 
 * Sends uncaught exceptions to the {@link ExceptionDialog}
 *
 */
public class DefaultUncaughtExcpetionHandler implements
		Thread.UncaughtExceptionHandler {

	private static final org.slf4j.Logger LOG = LoggerFactory
			.getLogger(DefaultUncaughtExcpetionHandler.class);
	private static final java.util.logging.Logger JLOG = java.util.logging.Logger
			.getGlobal();

	private static Pocket pocket = null;

	/** Enables the default handler to collect information about error. */
	private boolean active = false;

	public DefaultUncaughtExcpetionHandler(boolean collect) {
		this.active = collect;
		pocket = new Pocket();
	}

	public DefaultUncaughtExcpetionHandler() {
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// Only the collecting constructor sets active, and it also creates pocket, so pocket is
		// non-null here.
		if (active) {
			String exceptionMessage = pocket.getExceptionMessage(e.getClass()
					.getName());
			LOG.error(exceptionMessage, e);
			JLOG.log(Level.SEVERE, exceptionMessage, e);
		} else {
			LOG.error("A uncaught exception appeared!", e);
			JLOG.log(Level.SEVERE, "A uncaught exception appeared!", e);
		}

		ExceptionDialog.showExceptionDialog(e);
	}

	public static void openDex() {
		if (pocket != null) {
			pocket.openDex();
		}
	}

	public static void openDex(Window owner) {
		if (pocket != null) {
			pocket.openDex(owner);
		}
	}

}
