/*
 * Vertical collage: lists the picked picture paths and offers frame colours, each tinting the list
 * background as a preview. Save then builds one tall bitmap from those files and writes it as a
 * JPEG.
 */
package com.draletro.tiaose.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.tiaose.R;
import com.draletro.tiaose.adapter.FrameColorAdapter;
import com.draletro.tiaose.adapter.MyFileAdapter;
import com.draletro.tiaose.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 竖向拼图：图片从上到下排列，间隔和边框是选中的边框颜色
 */
public class SplicingVerticalActivity extends BaseActivity {
    /**
     * Measured in output-bitmap pixels, not dp: used for the outer border and for the space
     * between pictures.
     */
    private static final int GAP = 20;
    private List<String> paths;
    private FrameColorAdapter colorAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splicing_vertical;
    }

    @Override
    protected void init() {
        initTopBar(R.string.splice).addRightTextButton(R.string.save, R.id.save).setOnClickListener(v -> save());
        // The same list feeds the preview adapter and save(), which decodes each file again at
        // full size.
        paths = getIntent().getStringArrayListExtra("paths");
        RecyclerView recyclerPics = findViewById(R.id.recycler_pics);
        recyclerPics.setAdapter(new MyFileAdapter(paths));
        colorAdapter = new FrameColorAdapter(Arrays.asList(Color.WHITE, Color.BLACK, Color.LTGRAY, Color.RED, Color.BLUE));
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            colorAdapter.updateCheck(position);
            // The preview background follows the colour the adapter reports as checked, the same
            // one save() paints behind the pictures.
            recyclerPics.setBackgroundColor(colorAdapter.getCheck());
        });
        ((RecyclerView) findViewById(R.id.recycler_colors)).setAdapter(colorAdapter);
    }

    /**
     * One column: each picture scaled to the narrowest width, with GAP pixels of the frame colour
     * around and between them.
     */
    private void save() {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Starts at MAX_VALUE so the first picture sets it; after the loop it holds the narrowest
        // width.
        int width = Integer.MAX_VALUE;
        for (String path : paths) {
            bitmaps.add(BitmapFactory.decodeFile(path));
            width = Math.min(width, bitmaps.get(bitmaps.size() - 1).getWidth());
        }
        int height = GAP;
        for (Bitmap bitmap : bitmaps) {
            // Example: pictures 1000x500 and 800x1600 give width 800 and scaled heights 400 and
            // 1600, so height = 20 + 400 + 20 + 1600 + 20 = 2060 and the canvas is 840x2060.
            // Multiplying before dividing keeps the integer result close.
            height += bitmap.getHeight() * width / bitmap.getWidth() + GAP;
        }
        Bitmap spliced = Bitmap.createBitmap(width + 2 * GAP, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(spliced);
        // Fills the whole canvas first, so the border and gaps keep the frame colour once the
        // pictures cover the rest.
        canvas.drawColor(colorAdapter.getCheck());
        int top = GAP;
        for (Bitmap bitmap : bitmaps) {
            // Uses the same scaled-height formula as the height loop, so the last bottom plus GAP
            // lands exactly on the canvas height.
            int bottom = top + bitmap.getHeight() * width / bitmap.getWidth();
            // A null source rect scales the whole picture into the target; FILTER_BITMAP_FLAG
            // smooths the downscaling.
            canvas.drawBitmap(bitmap, null, new Rect(GAP, top, GAP + width, bottom), new Paint(Paint.FILTER_BITMAP_FLAG));
            top = bottom + GAP;
        }
        saveJpeg(spliced);
    }
}
