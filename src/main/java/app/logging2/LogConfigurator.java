/*
 * Sends every log event to logcat and, when the app's external files directory exists, also to
 * gzip-compressed rolling files in that directory; it can then list those files. configure must
 * run first, because it records the directory that getLogfiles scans. Until then, or when that
 * directory is null, the list is empty. Both appenders are attached to the root logger. Each
 * Logback component gets the shared context and is started before anything uses it.
 */
package app.logging2;

import android.content.Context;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy;
import ch.qos.logback.core.util.FileSize;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.slf4j.LoggerFactory;

public class LogConfigurator {
    /**
     * Null makes getExternalFilesDir return the app's top-level external files directory rather
     * than a named subfolder.
     */
    private static final String subDirectory = null;
    /**
     * Set by configure; stays null before that call and whenever external storage is unavailable.
     */
    private File logDirectory;

    /**
     * Only the name prefix decides and the directory argument is ignored; "log." matches the names
     * produced by the rolling file pattern in configure.
     */
    private static boolean isLogFile(File file, String str) {
        return str.startsWith("log.");
    }

    public Collection<File> getLogfiles() {
        File file = this.logDirectory;
        if (file != null) {
            // listFiles returns null when the directory is missing or unreadable, and that case
            // falls through to the empty list.
            File[] files = file.listFiles((dir, name) -> isLogFile(dir, name));
            if (files != null) {
                return Arrays.asList(files);
            }
        }
        return Collections.emptyList();
    }

    public void configure(Context context) {
        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Stopping the shared context resets it, so appenders attached by an earlier configure
        // call are dropped instead of doubling every line.
        loggerContext.stop();
        PatternLayoutEncoder patternLayoutEncoder = new PatternLayoutEncoder();
        patternLayoutEncoder.setContext(loggerContext);
        patternLayoutEncoder.setPattern("[%thread] %msg%n");
        patternLayoutEncoder.start();
        LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(loggerContext);
        logcatAppender.setEncoder(patternLayoutEncoder);
        logcatAppender.start();
        Logger logger = (Logger) LoggerFactory.getLogger("ROOT");
        logger.addAppender(logcatAppender);
        // Logcat output is already attached here, so logging still works when the null check below
        // returns early.
        File externalFilesDir = context.getExternalFilesDir(subDirectory);
        this.logDirectory = externalFilesDir;
        if (externalFilesDir == null) {
            return;
        }
        // Rotating gzip log files: 10 MB per file, 5 days of history, 50 MB in total
        RollingFileAppender<ILoggingEvent> rollingFileAppender = new RollingFileAppender<>();
        rollingFileAppender.setAppend(true);
        rollingFileAppender.setContext(loggerContext);
        SizeAndTimeBasedRollingPolicy sizeAndTimeBasedRollingPolicy = new SizeAndTimeBasedRollingPolicy();
        // %d gives the day and %i counts from 0 within that day, so a second full chunk on the
        // same day gets index 1; the .gz suffix makes Logback compress rolled files.
        sizeAndTimeBasedRollingPolicy.setFileNamePattern(this.logDirectory.getAbsolutePath() + "/log.%d{yyyy-MM-dd}.%i.log.gz");
        sizeAndTimeBasedRollingPolicy.setCleanHistoryOnStart(true);
        sizeAndTimeBasedRollingPolicy.setMaxFileSize(new FileSize(10485760L));
        sizeAndTimeBasedRollingPolicy.setMaxHistory(5);
        sizeAndTimeBasedRollingPolicy.setTotalSizeCap(new FileSize(52428800L));
        // The policy needs its parent appender before it starts, and it must be started before the
        // appender that uses it.
        sizeAndTimeBasedRollingPolicy.setParent(rollingFileAppender);
        sizeAndTimeBasedRollingPolicy.setContext(loggerContext);
        sizeAndTimeBasedRollingPolicy.start();
        rollingFileAppender.setRollingPolicy(sizeAndTimeBasedRollingPolicy);
        PatternLayoutEncoder patternLayoutEncoder2 = new PatternLayoutEncoder();
        patternLayoutEncoder2.setPattern("%date{ISO8601} [%thread] %-5level %logger{36} - %msg%n");
        patternLayoutEncoder2.setContext(loggerContext);
        patternLayoutEncoder2.start();
        rollingFileAppender.setEncoder(patternLayoutEncoder2);
        // The appender starts only after its policy and encoder are set, and it joins the root
        // last, so no event reaches a half-built appender.
        rollingFileAppender.start();
        logger.addAppender(rollingFileAppender);
    }

    LogConfigurator() {
    }
}
