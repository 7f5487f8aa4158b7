package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Stand-in for Mojang's LogUtils, written for this project: hands on to slf4j.
public final class LogUtils {
    private LogUtils() {}

    /** The logger named after the calling class. */
    public static Logger getLogger() {
        return LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
