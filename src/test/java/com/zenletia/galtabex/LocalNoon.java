package com.zenletia.galtabex;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.TimeZone;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener in each test JVM: the default time zone puts the local time at about noon, so the lessons the
 * backend stand-in dates from its start (today's lesson on air began a quarter of an hour before it) fall on the day
 * they are read on, whatever hour the tests run at.
 */
public class LocalNoon extends RunListener {

    public LocalNoon() {
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - Instant.now().atZone(ZoneOffset.UTC).getHour())));
    }
}
