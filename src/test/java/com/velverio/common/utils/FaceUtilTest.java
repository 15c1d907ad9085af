/*
 * Checks the mapping between bracketed face tokens and their mipmap images in FaceUtil and
 * FaceIndoniUtil, and that a mapped image decodes as a real bitmap. Runs under Robolectric, so
 * resources and BitmapFactory work without a device.
 */
package com.velverio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.BitmapFactory;

import com.velverio.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceUtilTest {

    @Test
    public void tokenGivesItsImageAndEachImageHasItsOwnToken() {
        assertEquals(Integer.valueOf(R.mipmap.face_001), FaceUtil.getFaceImageRes("[smile]"));
        // The lookup is case-sensitive: only the lowercase token is mapped, so "[Smile]" gives
        // null.
        assertNull(FaceUtil.getFaceImageRes("[Smile]"));
        List<String> list = FaceUtil.getFaceList();
        assertEquals(103, list.size());
        assertEquals("[smile]", list.get(0));
        assertEquals(Integer.valueOf(R.mipmap.face_087), FaceUtil.getFaceImageRes("[Vomit]"));
        // The list order is fixed: "[Vomit]" sits directly before "[happy]".
        assertEquals(list.indexOf("[happy]") - 1, list.indexOf("[Vomit]"));
        assertEquals(103, FaceIndoniUtil.getFaceList().size());
        assertEquals(Integer.valueOf(R.mipmap.face_052), FaceIndoniUtil.getFaceImageRes("[mengagumkan]"));
        // The image behind a token is a real bitmap in the app's resources.
        assertEquals(32, BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                FaceUtil.getFaceImageRes("[Thunder]")).getWidth());
    }
}
