/*
 * Creates a ChartView and a PriceAxisView in a blank activity and feeds both one quote, parsed by
 * Gson from the same JSON shape the server sends. Each view is drawn into a 1000 by 600 bitmap.
 * The chart's result is read as the last point of its linePath through ShadowPath, and the axis's
 * result as the text drawn on the canvas through ShadowCanvas. Two tests check the scale and the
 * six labels for fractional and sub-one prices. The third replaces the quote from another thread
 * in the middle of a draw, and checks that the draw already running stays on the old quote and
 * that the new one shows on the next draw.
 */
package com.velverio.main.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velverio.main.bean.LineInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPath;

import java.util.ArrayList;
import java.util.List;

/** The market screens' price chart and its price axis, fed one quote as the screens feed them. */
@RunWith(RobolectricTestRunner.class)
public class ChartViewTest {
    /**
     * Both views are rebuilt before each test, so no quote carries over between tests.
     */
    private ChartView mChart;
    private PriceAxisView mAxis;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mChart = new ChartView(activity);
        mAxis = new PriceAxisView(activity);
    }

    /** A quote as the server sends it, oldest first as the screens pass it on. */
    private static List<LineInfo> quote(double... prices) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < prices.length; i++) {
            // Prices are spaced one hour apart; quote(10.4, 12, 16.5) gives
            // [{"price":10.4,"update_time_x":0},{"price":12.0,"update_time_x":3600},{"price":16.5,"update_time_x":7200}].
            json.append(i > 0 ? "," : "").append("{\"price\":").append(prices[i]).append(",\"update_time_x\":").append(i * 3600).append('}');
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds an ArrayList of
        // LineInfo rather than of maps.
        return new Gson().fromJson(json.append(']').toString(), new TypeToken<ArrayList<LineInfo>>() { }.getType());
    }

    private void show(List<LineInfo> quote) {
        mChart.setData(quote);
        mChart.setShowTip(true);
        mAxis.setStart(quote, 0, quote.size() - 1);
    }

    /** Draws the view at 1000 x 600. */
    private static Canvas draw(View view) {
        // EXACTLY specs fix the size at 1000 by 600, so every expected y below is measured against
        // a 600-pixel height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 600);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    private float lastY() {
        draw(mChart);
        List<ShadowPath.Point> points = shadowOf(mChart.linePath).getPoints();
        // The last point is the newest price.
        return points.get(points.size() - 1).getY();
    }

    private String labels() {
        Canvas canvas = draw(mAxis);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            // Labels are joined by spaces in the order they were drawn.
            labels.append(i > 0 ? " " : "").append(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return labels.toString();
    }

    @Test
    public void aFractionalTopPriceStaysInsideTheChartOnTheAxisScale() {
        // From 10 to 16.5 the scale runs up to 22: the top point sits 6.5 / 12 of the way up.
        show(quote(10.4, 12, 16.5));
        // 16.5 is 6.5 above 10 on a 12-unit scale, so y = 600 - 6.5 / 12 * 600 = 275, give or take
        // 0.5; 22 itself gets no label.
        assertEquals(600 - 6.5f / 12 * 600, lastY(), 0.5);
        assertEquals("10 12 14 16 18 20", labels());
    }

    @Test
    public void pricesWithinOneWholeNumberOrBelowOneAreDrawn() {
        show(quote(10.2, 10.8, 10.5));
        // A scale from 10 that spans 6 units puts 10.5 at y = 600 - 0.5 / 6 * 600 = 550.
        assertEquals(600 - 0.5f / 6 * 600, lastY(), 0.5);
        show(quote(0.4, 0.9, 0.6));
        // Below one the scale starts at 0, so 0.6 is at y = 600 - 60 = 540, labelled 0 to 5.
        assertEquals(600 - 0.6f / 6 * 600, lastY(), 0.5);
        assertEquals("0 1 2 3 4 5", labels());
    }

    @Test
    public void aQuoteSetFromAnotherThreadDuringADrawShowsOnTheNextDraw() throws Exception {
        List<LineInfo> next = quote(1, 2);
        // An array cell lets the overriding get method both read and set the thread.
        Thread[] setter = new Thread[1];
        // The next quote arrives from another thread while the draw reads the second point.
        List<LineInfo> shown = new ArrayList<LineInfo>(quote(100, 103, 112)) {
            @Override
            public LineInfo get(int index) {
                // The hook fires only the first time index 1 is read with no setter recorded; the
                // join of up to 500 ms gives the swap time to finish while the reading code is
                // still in progress.
                if (index == 1 && setter[0] == null) {
                    setter[0] = new Thread(() -> {
                        mChart.setData(next);
                        mAxis.setStart(next, 0, 1);
                    });
                    setter[0].start();
                    try {
                        setter[0].join(500);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return super.get(index);
            }
        };
        show(shown);
        draw(mChart);
        // The draw that was already running still drew all three points of the old quote, not a
        // mix with the two-point one.
        assertEquals(3, shadowOf(mChart.linePath).getPoints().size());
        // Waiting for the setter makes sure the swap has finished before the hook is set up again.
        setter[0].join();

        // Clearing the cell arms the hook again for the next read of index 1, whether that happens
        // in setStart or in the axis draw.
        setter[0] = null;
        show(shown);
        // The axis drawn while the swap happens still shows the old quote, 100 to 110 in steps of
        // 2; only the draw after the join shows 1 to 6.
        assertEquals("100 102 104 106 108 110", labels());
        setter[0].join();
        assertEquals("1 2 3 4 5 6", labels());
    }
}
