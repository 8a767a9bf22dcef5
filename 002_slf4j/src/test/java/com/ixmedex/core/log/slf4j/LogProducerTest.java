/*
 * Boots the CDI container and gets a bean with two ILog fields through DeltaSpike. It then checks
 * in the System.err output that the plain logger is named after the injecting class and the
 * @RootLogger one is named com.ixmedex.
 */
package com.ixmedex.core.log.slf4j;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixmedex.core.log.ILog;
import com.ixmedex.core.log.RootLogger;
import com.ixmedex.core.ui.FxTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;

import org.apache.deltaspike.core.api.provider.BeanProvider;
import org.junit.jupiter.api.Test;

class LogProducerTest {

	/**
	 * Dependent scope, so BeanProvider hands out a new instance with both fields injected.
	 */
	@Dependent
	static class Injected {
		@Inject
		ILog log;
		@Inject
		@RootLogger
		ILog rootLog;
	}

	@Test
	void injectedLoggersAreNamedAfterTheInjectingClassAndTheRoot() {
		FxTestSupport.bootCdi();
		Injected injected = BeanProvider.getContextualReference(Injected.class);

		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			injected.log.info("class logger");
			injected.rootLog.warn("root logger");
		} finally {
			System.setErr(err);
		}

		String logged = out.toString();
		assertTrue(logged.contains("INFO " + Injected.class.getName() + " - class logger"), logged);
		assertTrue(logged.contains("WARN com.ixmedex - root logger"), logged);
	}
}
