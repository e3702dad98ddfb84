/*
 * Checks that SpeechError descriptions follow the locale set on LocalizedStrings when they are
 * read, not when the error is built, since the same 20001 error is read under US and then under
 * Traditional Chinese. The HTML form appends the code after a line break, and a code missing from
 * the table falls back to a generic text.
 */
package com.iflytek.cloud;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speech.messages.LocalizedStrings;

@RunWith(RobolectricTestRunner.class)
public class SpeechErrorTest {
    /**
     * The locale is static state shared by every test, so it is set back to Chinese after each
     * one; otherwise a test that leaves US or Traditional Chinese set would change the strings
     * later tests expect.
     */
    @After
    public void resetLocale() {
        LocalizedStrings.setLocale(Locale.CHINA);
    }

    @Test
    public void describesCodesInTheLocalesTable() {
        SpeechError offline = new SpeechError(20001);
        // The locale is switched after the error was built, so the description has to be looked up
        // on each call.
        LocalizedStrings.setLocale(Locale.US);
        assertEquals("Network failure", offline.getErrorDescription());
        assertEquals("Network failure<br>(Error code:20001)", offline.getHtmlDescription(true));
        // 12345 has no entry in the table, so the generic text is expected.
        assertEquals("Unexpected error", new SpeechError(12345).getErrorDescription());

        LocalizedStrings.setLocale(Locale.CHINA);
        assertEquals("引擎繁忙，请稍候", new SpeechError(21005).getErrorDescription());

        // Traditional Chinese reads SpeechMessages' tables, titles included.
        LocalizedStrings.setLocale(Locale.TRADITIONAL_CHINESE);
        assertEquals("\u6c92\u6709\u6aa2\u67e5\u5230\u7db2\u7d61<br>(\u932f\u8aa4\u78bc:20001)",
                offline.getHtmlDescription(true));
        assertEquals("\u8acb\u8aaa\u51fa\u5167\u5bb9", LocalizedStrings.getTitle(2));
    }
}
