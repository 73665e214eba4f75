package app.connection;

import androidx.annotation.NonNull;

import app.common.Feature;

/** Exception that reports an unsupported operation on the specified feature. */
public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(@NonNull Feature feature) {
        this.feature = feature;
    }

    @NonNull
    @Override
    public String getMessage() {
        // The message is built on each call from the feature, so it always names the current
        // feature.
        return "Missing " + feature;
    }
}
