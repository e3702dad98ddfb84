package com.google.android.gms.common.internal;

import java.lang.annotation.Documented;

/**
 * Marks a member meant for first-party callers only.
 */
@Documented
public @interface ShowFirstParty {
}
