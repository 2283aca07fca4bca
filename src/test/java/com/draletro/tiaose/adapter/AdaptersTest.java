package com.draletro.tiaose.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draletro.tiaose.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The adapters' rules, each shown in a real RecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    static RecyclerView show(BaseQuickAdapter<?, ?> adapter) {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void mineAdapterShowsEachDrawable() {
        RecyclerView list = show(new MineAdapter(Arrays.asList(R.mipmap.ic_mine_about, R.mipmap.ic_mine_policy)));
        assertEquals(2, list.getChildCount());
        assertEquals(0xFF4CAF50, centre(list.getChildAt(0).findViewById(R.id.iv_item_mine)));
        assertEquals(0xFF3F51B5, centre(list.getChildAt(1).findViewById(R.id.iv_item_mine)));
    }
}
