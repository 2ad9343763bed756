/*
 * Stand-in for the GeTui one-click login SDK's ELoginThemeConfig (com.getui:gysdk, vendor repository only): the look
 * of the carrier's sign-in page. The GYManager stand-in never shows that page, so the builder keeps nothing.
 */
package com.g.gysdk.cta;

public class ELoginThemeConfig {
    public static class Builder {
        public Builder setStatusBar(int color, int navColor, boolean lightColor) { return this; }

        public Builder setAuthNavReturnImgView(String img, int width, int height, boolean hidden, int offsetX) { return this; }

        public Builder setLogoImgView(String img, int width, int height, boolean hidden, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setNumberView(int color, int size, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setLogBtnLayout(String img, int width, int height, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setLogBtnTextView(String text, int color, int size) { return this; }

        public Builder setSloganView(int color, int size, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetYB, int offsetX, boolean center) { return this; }

        public Builder setPrivacyCheckBox(String unchecked, String checked, boolean isChecked, int width, int height) { return this; }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) { return this; }

        public Builder setPrivacyTextView(String prefix, String and1, String and2, String suffix) { return this; }

        public Builder setPrivacyClauseText(String name1, String url1, String name2, String url2, String name3, String url3) { return this; }

        public ELoginThemeConfig build() { return new ELoginThemeConfig(); }
    }
}
