/*
 * Drives the picture tools end to end under Robolectric. Each test taps a tool on the home screen,
 * answers its storage permission request, and hands the picker a one-colour PNG served from a
 * content Uri. It then checks the editor or splicer that the home screen starts. The helpers share
 * main and screen, so openEditor, or the splicer setup, must set screen before shown, panel, tap,
 * save or stroke run.
 */
package com.draletro.tiaose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.draletro.tiaose.activity.MainActivity;
import com.draletro.tiaose.activity.PicEditorActivity;
import com.draletro.tiaose.activity.SplicingVerticalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * From the home tools through the picker to the editor and the splicer, and the pictures they make.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureEditingTest {
    /**
     * Its three channels differ, so grey output is easy to tell apart: brightness progress 150 is
     * expected to turn it into (250, 150, 100), and zero saturation to make red equal green.
     */
    static final int COLOR = Color.rgb(200, 100, 50);
    static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /**
     * JUnit makes a new test object for each test, so each test starts from a freshly set-up home
     * screen.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The editor or splicer under test; every view helper reads from it.
     */
    private Activity screen;

    /** A picture of one colour, 100 pixels high, served under a content Uri. */
    private Uri picture(int width, int color) throws IOException {
        // Only the width varies and the height stays 100, which the crop and splice sizes below
        // depend on.
        Bitmap bitmap = Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scheme becomes content so the app has to read through the ContentResolver, while
        // getPath still gives the temp file, which openEditor compares byte for byte.
        Uri uri = Uri.fromFile(file).buildUpon().scheme("content").build();
        // The shadow resolver hands this open stream to the app when it opens the Uri.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        return uri;
    }

    /** Taps a home tool, answers the permission dialog, and returns the picker if one opens. */
    private Intent tapTool(int tool, int answer) {
        main.findViewById(tool).performClick();
        // The permission request shows up as the next activity started for result, and taking it
        // here leaves the picker next in that queue.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // The reply reuses the recorded request code, so the activity takes it as the answer to
        // its own request.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, new String[]{STORAGE}, new int[]{answer});
        // On denial no picker is read, and callers check separately that none followed.
        return answer == PackageManager.PERMISSION_GRANTED ? shadowOf(main).getNextStartedActivityForResult().intent : null;
    }

    private void openEditor(int tool, int type) throws IOException {
        Intent picker = tapTool(tool, PackageManager.PERMISSION_GRANTED);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri picture = picture(200, COLOR);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        Intent editor = shadowOf(main).getNextStartedActivity();
        // A missing TYPE gives the default 0, which no tool code here matches.
        assertEquals(type, editor.getIntExtra("TYPE", 0));
        File copy = new File(editor.getStringExtra("PATH"));
        assertEquals(new File(App.getContext().getCacheTempPath()), copy.getParentFile());
        // Equal bytes show the editor gets an exact copy in the cache folder, not a re-encoded
        // picture.
        assertArrayEquals(Files.readAllBytes(new File(picture.getPath()).toPath()), Files.readAllBytes(copy.toPath()));
        screen = AppTest.open(editor, PicEditorActivity.class);
    }

    private Bitmap shown() {
        // This fails with a ClassCastException unless the editor shows a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_pic)).getDrawable()).getBitmap();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T panel(int index) {
        // The cast is unchecked, so the wrong view type fails only where the caller uses the
        // result as that type.
        return (T) ((ViewGroup) screen.findViewById(R.id.ll_panel)).getChildAt(index);
    }

    private void tap(View list, int position) {
        ((ViewGroup) list).getChildAt(position).performClick();
        // Running the posted main-thread work makes the effect of the click visible before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves and reads back the JPEG that the toast names. */
    private Bitmap save() {
        screen.findViewById(R.id.save).performClick();
        // Stripping the toast's fixed prefix leaves the saved path.
        File saved = new File(ShadowToast.getTextOfLatestToast().replace("已保存到 ", ""));
        assertEquals(new File(App.getContext().getImgPath()), saved.getParentFile());
        // decodeFile gives null for a file it can't read, so a bad save shows up as a
        // NullPointerException in the caller.
        return BitmapFactory.decodeFile(saved.getPath());
    }

    /** A finger stroke across the middle of the shown picture. */
    private void stroke() {
        View view = screen.findViewById(R.id.iv_pic);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // The 40 pixel line runs through the view's centre in view coordinates, and only DOWN and
        // MOVE are sent.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 20, y, 0));
    }

    @Test
    public void refusedPermissionOrNoPictureOpensNothing() {
        // Denied, so no picker opens and none is queued afterwards.
        assertNull(tapTool(R.id.ib_graffiti, PackageManager.PERMISSION_DENIED));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // Once the permission is held, the picker opens at once.
        shadowOf(App.getContext()).grantPermissions(STORAGE);
        main.findViewById(R.id.ib_crop).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // Robolectric also lists the picker among plain started activities, so finding it next
        // shows the cancelled result started no editor.
        assertEquals(picker, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void graffitiDrawsInTheCheckedColourAndUndoes() throws IOException {
        openEditor(R.id.ib_graffiti, 1);
        View palette = panel(1);
        // Item 0 with nothing drawn leaves the picture unchanged, and the first stroke then draws
        // in black.
        tap(palette, 0);
        assertEquals(COLOR, shown().getPixel(100, 50));
        stroke();
        assertEquals(Color.BLACK, shown().getPixel(100, 50));
        tap(palette, 3);
        stroke();
        assertEquals(screen.getColor(android.R.color.holo_red_light), shown().getPixel(100, 50));
        // Each later tap on item 0 removes the latest stroke: the red one first, leaving black,
        // then the black one, leaving the picture's own colour.
        tap(palette, 0);
        assertEquals(Color.BLACK, shown().getPixel(100, 50));
        tap(palette, 0);
        assertEquals(COLOR, shown().getPixel(100, 50));
    }

    @Test
    public void stickerIsDrawnAtTheCentre() throws IOException {
        openEditor(R.id.ib_stickers, 2);
        // Turning the phone re-creates the screen and its sticker pages.
        screen = Robolectric.buildActivity(PicEditorActivity.class, screen.getIntent()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen.findViewById(R.id.recycler_stickers), 0);
        Bitmap sticker = BitmapFactory.decodeResource(screen.getResources(), R.mipmap.ic_stickers_k_d01);
        // The sticker's centre pixel lands on the picture's centre, while the corner at (2, 2)
        // keeps the plain picture colour.
        assertEquals(sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2), shown().getPixel(100, 50));
        assertEquals(COLOR, shown().getPixel(2, 2));
    }

    @Test
    public void filterChecksItsRowAndSaveWritesTheResult() throws IOException {
        openEditor(R.id.ib_filter, 3);
        ViewGroup filters = panel(0);
        tap(filters, 1);
        // Only the tapped row's label is selected.
        assertTrue(filters.getChildAt(1).findViewById(R.id.tv_item).isSelected());
        assertFalse(filters.getChildAt(0).findViewById(R.id.tv_item).isSelected());
        Bitmap saved = save();
        // Saving keeps the full 200 pixel width.
        assertEquals(200, saved.getWidth());
        // Red within 4 of blue means grey output, and the margin allows for JPEG loss.
        assertTrue(Math.abs(Color.red(saved.getPixel(100, 50)) - Color.blue(saved.getPixel(100, 50))) < 4);
        tap(filters, 0);
        // Row 0 brings back the unfiltered picture.
        assertEquals(COLOR, shown().getPixel(100, 50));
    }

    @Test
    public void adjustBrightensAndDesaturates() throws IOException {
        openEditor(R.id.ib_tiaojie, 4);
        this.<SeekBar>panel(1).setProgress(150);
        // Progress 150 is expected to add 50 to each channel of (200, 100, 50).
        assertEquals(Color.rgb(250, 150, 100), shown().getPixel(100, 50));
        this.<SeekBar>panel(5).setProgress(0);
        assertEquals(Color.green(shown().getPixel(100, 50)), Color.red(shown().getPixel(100, 50)));
    }

    @Test
    public void cropCutsTheCentreToTheRatio() throws IOException {
        openEditor(R.id.ib_crop, 5);
        tap(panel(0), 3);
        // Item 3 narrows the 200 by 100 picture to 177 by 99, cut from its centre.
        assertEquals(177, shown().getWidth());
        assertEquals(99, shown().getHeight());
        tap(panel(0), 1);
        // Item 1 keeps the full height of 100 and cuts the width to 75.
        assertEquals(75, shown().getWidth());
        assertEquals(100, shown().getHeight());
    }

    @Test
    public void spliceStitchesThePicturesInTheFrameColour() throws IOException {
        Intent picker = tapTool(R.id.ibPintu, PackageManager.PERMISSION_GRANTED);
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData clip = ClipData.newRawUri(null, picture(200, COLOR));
        // Both pictures come back as ClipData items, the way a picker that allows several returns
        // them.
        clip.addItem(new ClipData.Item(picture(100, Color.BLUE)));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, result);
        screen = AppTest.open(shadowOf(main).getNextStartedActivity(), SplicingVerticalActivity.class);
        ViewGroup pictures = screen.findViewById(R.id.recycler_pics);
        assertEquals(2, pictures.getChildCount());

        // White, the first colour, is checked and so drawn larger, until another is tapped.
        ViewGroup colors = screen.findViewById(R.id.recycler_colors);
        // The checked swatch's view is wider, so width stands in for the check mark.
        assertTrue(colors.getChildAt(0).findViewById(R.id.v_item).getWidth() > colors.getChildAt(1).findViewById(R.id.v_item).getWidth());
        tap(colors, 1);
        // Item 1 is black and colours the list background behind the pictures.
        assertEquals(Color.BLACK, ((ColorDrawable) pictures.getBackground()).getColor());
        assertTrue(colors.getChildAt(0).findViewById(R.id.v_item).getWidth() < colors.getChildAt(1).findViewById(R.id.v_item).getWidth());

        // Width 100 plus a 20 pixel border; heights 50 and 100 plus three gaps.
        Bitmap spliced = save();
        // The 200 wide picture scales to 100 by 50, so 100 + 2 × 20 = 140 wide and 50 + 100 + 3 ×
        // 20 = 210 high.
        assertEquals(140, spliced.getWidth());
        assertEquals(210, spliced.getHeight());
        // Row 80 falls in the black gap between the first picture (rows 20 to 70) and the second
        // (rows 90 to 190), which row 140 hits in blue.
        assertTrue(Color.red(spliced.getPixel(70, 80)) < 8);
        assertTrue(Color.blue(spliced.getPixel(70, 140)) > 240);
    }
}
