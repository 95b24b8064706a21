/*
 * Stand-in for the TakePhoto library (org.devio.takephoto), which no package registry serves: only the
 * members this app calls.
 */
package org.devio.takephoto.model;

/**
 * The stored values have no getters here, unlike the library's is-accessors.
 */
public class TakePhotoOptions {

    private boolean withOwnGallery;
    private boolean correctImage;

    public static class Builder {

        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
