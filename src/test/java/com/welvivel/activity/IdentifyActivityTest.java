/*
 * Robolectric tests, with native graphics, for IdentifyActivity. The screen takes an image from
 * the album or the camera, compresses it into a fixed file on external storage, shows it and
 * uploads it to the url given in its extras. start builds the launch intent: "type" chooses the
 * source, and the other extras carry a queue id, a JSON form field, the upload url and the file's
 * form key. writeJpeg makes the test images. upload taps the button and checks what the backend
 * received. External storage is marked mounted before each test, because the compressed file and
 * the camera file both live there.
 */
package com.welvivel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import backend.LoanBackend;

import com.google.gson.JsonObject;
import com.meltelor.beta.TestBackend;
import com.welvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentifyActivityTest {

    private LoanBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private Intent start(String type) {
        // The upload url points at the fake backend, so lastRequest can read what was sent.
        return new Intent(RuntimeEnvironment.getApplication(), IdentifyActivity.class).putExtra("type", type)
                .putExtra("isZip", true).putExtra("QueueId", "Q-1").putExtra("jsonValue", "{\"side\":\"front\"}")
                .putExtra("uploadFileUrl", backend.baseUrl() + "user/pic_upload").putExtra("paramsFileKey", "image");
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        // The folders are created first, so the test can write into places such as the camera
        // output folder before they exist.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps upload; the server keeps the form's field and the file under the caller's key. */
    private long upload(IdentifyActivity screen, File compressed) {
        // The last request before the tap is kept, so the wait ends only on a new upload.
        LoanBackend.Exchange before = backend.lastRequest("user/pic_upload");
        screen.findViewById(R.id.upload_btn).performClick();
        TestBackend.waitFor(() -> backend.lastRequest("user/pic_upload") != before);
        JsonObject kept = backend.lastRequest("user/pic_upload").body;
        // The jsonValue field is sent as a form field, and the file goes under the "image" key
        // with the fixed name.
        assertEquals("front", kept.get("side").getAsString());
        assertEquals("identifytopost.jpeg", kept.getAsJsonObject("image").get("name").getAsString());
        assertEquals(compressed.length(), kept.getAsJsonObject("image").get("size").getAsLong());
        // Returns the compressed size so that a caller can tell two uploads apart.
        return compressed.length();
    }

    @Test
    public void albumImageIsCompressedShownUploadedAndReturned() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpeg");
        writeJpeg(picked, 3000, 1500);
        IdentifyActivity screen = Robolectric.buildActivity(IdentifyActivity.class, start("album")).setup().get();
        // The album type starts the image picker during setup.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File compressed = new File(Environment.getExternalStorageDirectory(), "gjj_ads/gjj_identify/identifytopost.jpeg");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.getPath(), size);
        // The 3000 by 1500 pick is scaled down to a width of 750.
        assertEquals(750, size.outWidth);
        assertNotNull(((ImageView) screen.findViewById(R.id.image_identify)).getDrawable());
        // Once an image is shown, the re-choose button shows this label.
        assertEquals("重新选择", ((Button) screen.findViewById(R.id.rechoose_btn)).getText().toString());

        long firstSize = upload(screen, compressed);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.showprogress_text).getVisibility());

        // a second, different image is picked again and reaches the server with its own size
        writeJpeg(picked, 800, 1600);
        screen.findViewById(R.id.rechoose_btn).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertTrue(upload(screen, compressed) != firstSize);

        // Only ACTION_DOWN is sent; the screen finishes on it with 110 and the queue id from its
        // extras.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(110, shadowOf(screen).getResultCode());
        assertEquals("Q-1", shadowOf(screen).getResultIntent().getStringExtra("QueueId"));
    }

    @Test
    public void pickWithNoFileKeepsTheScreenAndCancelledPickClosesIt() {
        ActivityController<IdentifyActivity> controller = Robolectric.buildActivity(IdentifyActivity.class, start("album")).setup();
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
        // an item the media store gives no file path for
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertNull(((ImageView) controller.get().findViewById(R.id.image_identify)).getDrawable());
        assertFalse(controller.get().isFinishing());
        // The cancelled result is delivered while the screen is paused, as on a real return from
        // the picker, and the screen has finished by the time it resumes.
        controller.pause();
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void cameraWaitsForItsPermissionThenTakesAPhoto() throws Exception {
        IdentifyActivity screen = Robolectric.buildActivity(IdentifyActivity.class, start("camera")).setup().get();
        // The camera type asks for the camera permission under 8738 during setup.
        assertEquals(8738, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Clears the queue of started activities, so the next check sees only starts made after
        // the denial.
        shadowOf(screen).getNextStartedActivityForResult();
        String[] camera = {Manifest.permission.CAMERA};
        screen.onRequestPermissionsResult(8738, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        // The grant is set in the shadow before it is reported, so the screen finds the permission
        // held and opens TakePhotoActivity with isZip passed on.
        screen.onRequestPermissionsResult(8738, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult take = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), take.intent.getComponent().getClassName());
        assertTrue(take.intent.getBooleanExtra("isZip", false));

        // the camera app writes the photo into the file it was handed
        TakePhotoActivity photo = Robolectric.buildActivity(TakePhotoActivity.class, take.intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File shot = new File(Environment.getExternalStorageDirectory(), "gjj_ads/gjj_identify/identify_camera.jpeg");
        // The test writes the photo into the file that EXTRA_OUTPUT named, in place of a camera
        // app.
        writeJpeg(shot, 800, 600);
        // The capture result carries no data; TakePhotoActivity returns the path it handed out as
        // its result uri.
        shadowOf(photo).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        Uri photoUri = shadowOf(photo).getResultIntent().getData();
        assertEquals(shot.getPath(), photoUri.getPath());

        shadowOf(screen).receiveResult(take.intent, Activity.RESULT_OK, new Intent().setData(photoUri));
        // After a camera photo the button shows the retake label instead.
        assertEquals("重新拍照", ((Button) screen.findViewById(R.id.rechoose_btn)).getText().toString());
        assertFalse(screen.isFinishing());
    }
}
