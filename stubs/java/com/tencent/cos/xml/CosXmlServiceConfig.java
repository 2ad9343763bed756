/*
 * Stand-in for the Tencent COS XML SDK (com.qcloud.cos:cos-android, not served by the registry): see
 * com.tencent.cos.xml.transfer.TransferManager for what the replacement does.
 */
package com.tencent.cos.xml;

/** The service's region and scheme; the replacement sends every object to the backend (see TransferManager). */
public class CosXmlServiceConfig {
    /**
     * Stored but never read by the upload in this stub, unlike the SDK, where they pick the
     * endpoint.
     */
    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    public String getRegion() { return region; }

    public boolean isHttps() { return https; }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setRegion(String region) { this.region = region; return this; }

        public Builder isHttps(boolean https) { this.https = https; return this; }

        public CosXmlServiceConfig builder() { return new CosXmlServiceConfig(this); }
    }
}
