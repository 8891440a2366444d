package com.daltevex.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs the problems the library meets but does not pass on.
 */
public class Logging {
    private static final Logging instance = new Logging();

    private final Logger logger = Logger.getLogger("com.daltevex");

    public static Logging getInstance() {
        return instance;
    }

    public void process(Throwable throwable) {
        logger.log(Level.WARNING, throwable.getMessage(), throwable);
    }
}
