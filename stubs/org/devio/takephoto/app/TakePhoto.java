/*
 * Stand-in for the TakePhoto library (org.devio.takephoto), which no package registry serves: only the
 * members this app calls.
 */
package org.devio.takephoto.app;

import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    void setTakePhotoOptions(TakePhotoOptions options);
}
