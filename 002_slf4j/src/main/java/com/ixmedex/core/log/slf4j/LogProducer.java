package com.ixmedex.core.log.slf4j;

import com.ixmedex.core.log.ILog;
import com.ixmedex.core.log.RootLogger;

import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.InjectionPoint;
import javax.inject.Singleton;

@Singleton
public class LogProducer {

    @Produces
    public ILog createLogger(InjectionPoint injectionPoint) {
        // The logger is named after the class declaring the injected member, so each injecting
        // class gets its own category rather than a shared one.
        return new SLF4JLog(injectionPoint.getMember().getDeclaringClass());
    }

    @Produces
    @RootLogger
    public ILog createLogger() {
        // Injection points qualified with @RootLogger get the fixed "com.ixmedex" category instead
        // of the injecting class.
        return new SLF4JLog("com.ixmedex");
    }
}
