/*
 * Calls BaseApplication.onCreate and then DebounceReset.reset, once per test, since Robolectric
 * builds a new application each time.
 */
package com.meltelor.beta.common.app;

import butterknife.internal.DebounceReset;

/**
 * The application Robolectric creates for each test (its Test-prefixed name makes it take BaseApplication's
 * place): BaseApplication, with taps enabled again.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        DebounceReset.reset();
    }
}
