package app;

import com.datadog.android.core.configuration.Configuration;

/**
 * Datadog's core configuration for the RUM upload endpoint: an endpoint on a plain-HTTP host (the stand-in server
 * of this machine) needs the SDK's clear-text connections, which it keeps to its own module (Kotlin can't call it).
 */
final class RumUploadEndpoint {
    private RumUploadEndpoint() {
    }

    static Configuration.Builder allowFor(Configuration.Builder builder, String endpoint) {
        return endpoint.startsWith("http://") ? builder.allowClearTextHttp$dd_sdk_android_core_release() : builder;
    }
}
