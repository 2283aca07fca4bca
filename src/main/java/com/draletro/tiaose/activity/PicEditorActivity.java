/*
 * Loads one picture and fills the bottom panel, entirely in code, with the controls for the single
 * mode chosen at start-up. Each control makes a new bitmap and passes it to show(), which makes
 * that bitmap both the one on screen and the one the save button writes. Graffiti replays a list
 * of paths on every touch. Filters and the adjust sliders redraw original through a colour matrix.
 * Crop cuts a centred region, and stickers paint straight into the shown bitmap.
 */
package com.draletro.tiaose.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draletro.tiaose.R;
import com.draletro.tiaose.adapter.FilterAdapter;
import com.draletro.tiaose.adapter.FragmentAdapter;
import com.draletro.tiaose.adapter.GraffitiColorAdapter;
import com.draletro.tiaose.base.BaseActivity;
import com.draletro.tiaose.base.BaseFragment;
import com.draletro.tiaose.fragment.StickersFragment;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片编辑：TYPE 1 涂鸦，2 贴纸，3 滤镜，4 调节，5 裁剪；每种模式都从原图 PATH 开始，保存所显示的图片
 */
public class PicEditorActivity extends BaseActivity implements StickersFragment.Listener, SeekBar.OnSeekBarChangeListener {
    /**
     * Indexed by TYPE, so index 0, app_name, is the title when no TYPE extra is given.
     */
    private static final int[] TITLES = {R.string.app_name, R.string.graffiti, R.string.stickers, R.string.filter, R.string.adjust, R.string.crop};
    /**
     * Decoded once from PATH and only ever read. Every mode rebuilds its result from it, so a new
     * filter, slider value or crop replaces the earlier one instead of stacking on it.
     */
    private Bitmap original;
    /**
     * The bitmap last passed to show(); save writes it and addStickers draws into it directly.
     */
    private Bitmap edited;
    private ImageView ivPic;
    private LinearLayout panel;
    /**
     * A resolved colour int, not a resource id, ready for Paint.setColor.
     */
    private int penColor;
    /**
     * strokes and strokeColors are parallel lists: index i of each describes the same stroke, so
     * they are always added to and removed from together.
     */
    private final List<Path> strokes = new ArrayList<>();
    private final List<Integer> strokeColors = new ArrayList<>();
    /**
     * In slider order: brightness, contrast, saturation, which onProgressChanged reads by index.
     */
    private final SeekBar[] adjustBars = new SeekBar[3];

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pic_editor;
    }

    @Override
    protected void init() {
        // A missing TYPE gives 0, which picks no mode below, so the picture is only shown and can
        // be saved as it is.
        int type = getIntent().getIntExtra("TYPE", 0);
        initTopBar(TITLES[type]).addRightTextButton(R.string.save, R.id.save)
                .setOnClickListener(v -> saveJpeg(edited));
        original = BitmapFactory.decodeFile(getIntent().getStringExtra("PATH"));
        ivPic = findViewById(R.id.iv_pic);
        panel = findViewById(R.id.ll_panel);
        // A mutable ARGB_8888 copy, so addStickers can draw into edited at once without touching
        // original.
        show(original.copy(Bitmap.Config.ARGB_8888, true));
        if (type == 1) {
            initGraffiti();
        } else if (type == 2) {
            initStickers();
        } else if (type == 3) {
            initFilter();
        } else if (type == 4) {
            initAdjust();
        } else if (type == 5) {
            initCrop();
        }
    }

    /**
     * Keeps edited and the image view on the same bitmap; every mode goes through here except
     * addStickers, which changes edited in place.
     */
    private void show(Bitmap bitmap) {
        edited = bitmap;
        ivPic.setImageBitmap(bitmap);
    }

    /**
     * Appends a horizontal, non-reversed list to the panel under any label added before it.
     */
    private void addList(BaseQuickAdapter<?, ?> adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        panel.addView(list);
    }

    private void addLabel(int text) {
        TextView label = new TextView(this);
        label.setText(text);
        panel.addView(label);
    }

    /**
     * Position 0 of the palette undoes the last stroke; the others choose the pen colour.
     */
    private void initGraffiti() {
        // Index 0 is a drawable id for the undo icon; the rest are colour resource ids. Index 1,
        // black, is the starting pen colour set below.
        List<Integer> colors = Arrays.asList(R.mipmap.ic_undo, android.R.color.black, android.R.color.white,
                android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_light);
        penColor = ContextCompat.getColor(this, colors.get(1));
        GraffitiColorAdapter adapter = new GraffitiColorAdapter(colors);
        adapter.setOnItemClickListener((a, v, position) -> {
            if (position == 0) {
                undo();
            } else {
                // Reached only for colour positions, so tapping undo neither moves the check mark
                // nor changes penColor.
                adapter.updateCheck(position);
                penColor = ContextCompat.getColor(this, colors.get(position));
            }
        });
        addLabel(R.string.undo);
        addList(adapter);
        ivPic.setOnTouchListener((v, event) -> {
            // From view coordinates to the picture's own pixels.
            float[] point = {event.getX(), event.getY()};
            Matrix inverse = new Matrix();
            // The image matrix maps picture pixels to the view, so its inverse maps a touch back.
            // For example, with a scale of 0.5 and a shift of 100, a touch at x=300 lands on pixel
            // (300-100)/0.5 = 400.
            ivPic.getImageMatrix().invert(inverse);
            inverse.mapPoints(point);
            // Every DOWN starts a new path in the current pen colour, so a colour change affects
            // only later strokes. MOVE, UP and other actions extend the newest path, and the
            // isEmpty guard skips them when no DOWN was seen.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                strokes.add(new Path());
                strokeColors.add(penColor);
                strokes.get(strokes.size() - 1).moveTo(point[0], point[1]);
            } else if (!strokes.isEmpty()) {
                strokes.get(strokes.size() - 1).lineTo(point[0], point[1]);
            }
            // Runs on every touch event, redrawing all strokes onto a fresh copy of original.
            drawStrokes();
            return true;
        });
    }

    /**
     * With no strokes left, nothing happens and the shown bitmap stays as it is.
     */
    private void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            strokeColors.remove(strokeColors.size() - 1);
            drawStrokes();
        }
    }

    private void drawStrokes() {
        // Starts from original each time, so an undone stroke disappears and no stroke is drawn
        // twice.
        Bitmap bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Width is one fiftieth of the longer side, in picture pixels: a 4000x3000 picture gets 80
        // px lines, so strokes look the same size relative to the picture at any zoom.
        paint.setStrokeWidth(Math.max(original.getWidth(), original.getHeight()) / 50f);
        for (int i = 0; i < strokes.size(); i++) {
            paint.setColor(strokeColors.get(i));
            canvas.drawPath(strokes.get(i), paint);
        }
        show(bitmap);
    }

    private void initStickers() {
        ArrayList<BaseFragment> pages = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Five sticker pages: each StickersFragment gets its index and reports back through this
        // activity's addStickers, titled with the stickers string plus 1 to 5.
        for (int i = 0; i < 5; i++) {
            pages.add(new StickersFragment(i).setListener(this));
            titles.add(getString(R.string.stickers) + (i + 1));
        }
        ViewPager pager = new ViewPager(this);
        // A pager made in code has no id until this call; it gets R.id.pager so the fragment pages
        // have a container id to attach to.
        pager.setId(R.id.pager);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pages, titles));
        TabLayout tabs = new TabLayout(this);
        tabs.setupWithViewPager(pager);
        panel.addView(tabs);
        // The pager fills the width and is 160 dp tall, converted to pixels for this screen.
        panel.addView(pager, LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 160));
    }

    @Override
    public void addStickers(int stickerIcon) {
        Bitmap sticker = BitmapFactory.decodeResource(getResources(), stickerIcon);
        new Canvas(edited).drawBitmap(sticker, (edited.getWidth() - sticker.getWidth()) / 2f,
                (edited.getHeight() - sticker.getHeight()) / 2f, null);
        ivPic.invalidate();
    }

    private void initFilter() {
        // Every MagicFilterType value in enum order; each list position maps back to its filter
        // through this list.
        List<MagicFilterType> filters = Arrays.asList(MagicFilterType.values());
        FilterAdapter adapter = new FilterAdapter(filters, 0);
        adapter.setOnItemClickListener((a, v, position) -> {
            adapter.updateCheckPosition(position);
            // Each filter is applied to original, so choosing another one replaces the last
            // instead of stacking on it.
            show(applyColorMatrix(FilterTypeHelper.FilterType2ColorMatrix(filters.get(position))));
        });
        addList(adapter);
    }

    private Bitmap applyColorMatrix(ColorMatrix matrix) {
        // A new blank bitmap the size of original. Drawing original through the
        // ColorMatrixColorFilter paint changes every pixel's colour and leaves original untouched.
        Bitmap bitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(bitmap).drawBitmap(original, 0, 0, paint);
        return bitmap;
    }

    /**
     * Brightness, contrast and saturation sliders: 0 to 200, where 100 leaves the picture as it is.
     */
    private void initAdjust() {
        int[] labels = {R.string.brightness, R.string.contrast, R.string.saturation};
        for (int i = 0; i < adjustBars.length; i++) {
            addLabel(labels[i]);
            adjustBars[i] = new SeekBar(this);
            adjustBars[i].setMax(200);
            // Progress is set before the listener is attached, so building the sliders triggers no
            // redraw; all three start at 100.
            adjustBars[i].setProgress(100);
            // Any slider change recomputes the whole matrix from all three sliders' current
            // values.
            adjustBars[i].setOnSeekBarChangeListener(this);
            panel.addView(adjustBars[i]);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: contrast slider at 150 gives 1.5, brightness at 120 gives offset 20 + 128 * (1
        // - 1.5) = -44. A channel v becomes 1.5v - 44, so mid-grey 128 becomes 148: contrast
        // pivots round 128 and brightness shifts it by 20.
        float contrast = adjustBars[1].getProgress() / 100f;
        float offset = adjustBars[0].getProgress() - 100 + 128 * (1 - contrast);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation is set first and postConcat makes the contrast matrix run after it. With
        // every slider at 100, both matrices are identity and the picture is redrawn unchanged.
        matrix.setSaturation(adjustBars[2].getProgress() / 100f);
        // A 4x5 matrix: the same scale and offset on red, green and blue; the alpha row passes
        // alpha through unchanged.
        matrix.postConcat(new ColorMatrix(new float[]{contrast, 0, 0, 0, offset, 0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset, 0, 0, 0, 1, 0}));
        show(applyColorMatrix(matrix));
    }

    /**
     * Required by the interface; all the work happens in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Ratio buttons that cut the largest centred part of the original with that width to height.
     */
    private void initCrop() {
        LinearLayout row = new LinearLayout(this);
        for (int[] ratio : new int[][]{{1, 1}, {3, 4}, {4, 3}, {16, 9}}) {
            Button button = new Button(this);
            button.setText(ratio[0] + ":" + ratio[1]);
            button.setOnClickListener(v -> {
                // Example: on a 4000x3000 picture, 16:9 gives width min(4000, 5333) = 4000 and
                // height 2250, cut from top 375. 3:4 gives width 2250 and height 3000, cut from
                // left 875. Integer division rounds down, so the height never exceeds the
                // original's.
                int width = Math.min(original.getWidth(), original.getHeight() * ratio[0] / ratio[1]);
                int height = width * ratio[1] / ratio[0];
                // Always cuts from original, so pressing another ratio replaces the previous crop
                // rather than cropping it again.
                show(Bitmap.createBitmap(original, (original.getWidth() - width) / 2,
                        (original.getHeight() - height) / 2, width, height));
            });
            row.addView(button);
        }
        panel.addView(row);
    }
}
