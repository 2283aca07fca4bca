/*
 * Robolectric tests that run the real screens. open() checks that an intent targets the expected
 * activity and then starts it. texts() reduces a screen to its visible texts, so assertions can
 * compare whole screens as one string. The tests cover the splash timing, start-up folders, the
 * mine page's links and MineAdapter's pictures.
 */
package com.draletro.tiaose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draletro.tiaose.activity.AboutUsActivity;
import com.draletro.tiaose.activity.FeedbackActivity;
import com.draletro.tiaose.activity.LauncherActivity;
import com.draletro.tiaose.activity.MainActivity;
import com.draletro.tiaose.activity.PrivacyActivity;
import com.draletro.tiaose.adapter.MineAdapter;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * The app as a phone runs it. Run alone, start() prints each screen and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The texts that a screen shows, in view order. */
    static String texts(View view) {
        // QMUIQQFaceView is checked as a second text source because it is tested separately from
        // TextView here.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null) {
            // getGlobalVisibleRect is false for views off screen or hidden, so text on pager pages
            // not showing is left out.
            return view.getGlobalVisibleRect(new Rect()) ? "[" + text + "] " : "";
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof test in the condition makes a childless, textless view return an empty
        // string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    static <T extends FragmentActivity> T open(Intent intent, Class<T> screen) {
        // Fails early when a click started a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs work posted to the main thread, so the screen is fully drawn and settled before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws IOException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        System.out.println("Splash: " + texts(launcher.getWindow().getDecorView()));
        // The splash must not start anything straight away.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // After one simulated second, the splash is expected to have finished and queued the
        // intent opened below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(launcher.isFinishing());

        View screen = open(shadowOf(launcher).getNextStartedActivity(), MainActivity.class).getWindow().getDecorView();
        System.out.println("Main screen: " + texts(screen));
        // Draws the decor view at its laid-out size; the target folder must already exist, because
        // FileOutputStream does not create it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void broughtToFrontClosesAtOnce() {
        // An intent marked as brought to front is expected to make the splash finish during setup
        // and start nothing, even after a second.
        Intent launch = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        assertTrue(launcher.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void startUpMakesTheFolders() {
        App app = App.getContext();
        File images = new File(app.getImgPath());
        assertTrue(images.isDirectory());
        // The image folder must be a real directory named 调色 after start-up, with no test code
        // creating it.
        assertEquals("调色", images.getName());
        assertTrue(new File(app.getCacheTempPath()).isDirectory());
    }

    @Test
    public void minePageOpensItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first page is the home fragment, whose graffiti button must be visible.
        assertTrue(main.findViewById(R.id.ib_graffiti).isShown());
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Lets the pager finish moving to the selected tab before reading its state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("我的", ((QMUITopBarLayout) main.findViewById(R.id.topBar)).getTitleView().getText().toString());

        main.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = open(shadowOf(main).getNextStartedActivity(), FeedbackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        // Submitting an empty box must show the hint toast and start no activity.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The second click queues the mail intent, checked for action, mailto data and text extra.
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals("很好用", mail.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.about).performClick();
        View about = open(shadowOf(main).getNextStartedActivity(), AboutUsActivity.class).getWindow().getDecorView();
        // Exact text in view order: top bar title, app name and version line, so this also pins
        // VERSION_NAME and the version format string.
        assertEquals("[关于我们] [调色] [版本 1.0] ", texts(about));

        main.findViewById(R.id.policy).performClick();
        View policy = open(shadowOf(main).getNextStartedActivity(), PrivacyActivity.class).getWindow().getDecorView();
        // Only the opening text is compared, so longer policy text can change freely.
        assertTrue(texts(policy).startsWith("[隐私政策] [本应用只在本机处理"));
        main.findViewById(R.id.userAgreement).performClick();
        // Each click on main queues one more intent, and getNextStartedActivity returns them in
        // order, so this picks up the agreement.
        View agreement = open(shadowOf(main).getNextStartedActivity(), PrivacyActivity.class).getWindow().getDecorView();
        assertTrue(texts(agreement).startsWith("[用户协议] [本应用提供图片编辑功能"));
    }

    @Test
    public void mineAdapterShowsEachDrawable() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MineAdapter(Arrays.asList(R.mipmap.ic_mine_about, R.mipmap.ic_mine_policy)));
        // Height spec 0 is UNSPECIFIED, letting the list measure its rows at their natural height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        // Laying out 480x2000 leaves room for both rows, so the child count shows that each item
        // was bound.
        list.layout(0, 0, 480, 2000);
        assertEquals(2, list.getChildCount());
        Bitmap second = ((BitmapDrawable) ((ImageView) list.getChildAt(1)).getDrawable()).getBitmap();
        // Compares the centre pixel with a fixed ARGB value, so the test depends on the second
        // drawable's actual pixels.
        assertEquals(0xFF3F51B5, second.getPixel(second.getWidth() / 2, second.getHeight() / 2));
    }
}
