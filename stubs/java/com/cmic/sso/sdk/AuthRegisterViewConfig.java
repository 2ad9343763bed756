/*
 * Stand-in for the China Mobile sign-in SDK's AuthRegisterViewConfig (shipped inside the GeTui one-click login SDK,
 * vendor repository only): a view the app adds to the carrier's sign-in page, which the GYManager stand-in never shows.
 */
package com.cmic.sso.sdk;

import android.view.View;

public class AuthRegisterViewConfig {
    /**
     * Every setter drops its value, which the SDK's builder keeps.
     */
    public static class Builder {
        public Builder setView(View view) { return this; }

        public Builder setRootViewId(int rootViewId) { return this; }

        public AuthRegisterViewConfig build() { return new AuthRegisterViewConfig(); }
    }
}
