package com.draletro.tiaose.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.draletro.tiaose.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void appStartsItsClientAndMakesItsFolders() {
        App app = App.getContext();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals(new File(app.getCacheDir(), "http"), RxHttpManager.client.cache().directory());

        File images = new File(app.getImgPath());
        assertTrue(images.isDirectory());
        assertEquals(app.getString(com.draletro.tiaose.R.string.app_name), images.getName());
        assertTrue(new File(app.getCacheTempPath()).isDirectory());
    }
}
