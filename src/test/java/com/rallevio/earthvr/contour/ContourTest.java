/*
 * Tests of Contour's parsing from a space-separated point string, its winding, closing, area,
 * point lookup and inside test, using an L-shaped polygon. The constructor reverses a clockwise
 * input, stores x 360 higher, and repeats the first point at the end unless it is already there.
 */
package com.rallevio.earthvr.contour;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ContourTest {

    // An L: clockwise as written, with a notch at the top right.
    private static final String L_SHAPE = "0;0;0 0;4;0 2;4;0 2;2;0 4;2;0 4;0";

    @Test
    public void parsesWindsCounterClockwiseAndCloses() {
        // The extra tokens add no points: six parsed corners plus the repeated first corner give
        // 7.
        Contour contour = new Contour(L_SHAPE + ";0 x;y;0 1;2;3");
        assertEquals(7, contour.size());
        // The L is a 4×4 square without its 2×2 top-right corner: 16 − 4 = 12.
        assertEquals(12, contour.area(), 1e-9);
        // Reversed to counter-clockwise; x is stored 360 higher; the first point is repeated.
        assertEquals(364f, contour.getPoint(0).x, 0f);
        assertEquals(2f, contour.getPoint(1).y, 0f);
        assertEquals(contour.getStartPoint().x, contour.getEndPoint().x, 0f);
        assertEquals(contour.getStartPoint().y, contour.getEndPoint().y, 0f);
        // An index past the end returns null rather than throwing.
        assertNull(contour.getPoint(7));

        // Already closed: no point is added.
        assertEquals(5, new Contour("0;0;0 1;0;0 1;1;0 0;1;0 0;0").size());
        assertEquals(0, new Contour("").size());
        // A contour with no points gives null, not an empty string.
        assertNull(new Contour("").getStringPoints());
    }

    @Test
    public void isInsidePointOnAConcaveShape() {
        Contour contour = new Contour(L_SHAPE);
        // In stored coordinates the L spans x 360–364. (361, 3) lies in the upright arm, (363, 1)
        // in the foot, (363, 3) in the notch, and (365, 1) past the right edge.
        assertTrue(contour.isInsidePoint(new Point(361, 3)));
        assertTrue(contour.isInsidePoint(new Point(363, 1)));
        assertFalse(contour.isInsidePoint(new Point(363, 3)));
        assertFalse(contour.isInsidePoint(new Point(365, 1)));
        // A ray through the vertex (362, 2) counts once.
        assertTrue(contour.isInsidePoint(new Point(361, 2)));
        // The bottom edge is out (half-open in y), the top edge in.
        assertFalse(contour.isInsidePoint(new Point(361, 0)));
        assertTrue(contour.isInsidePoint(new Point(361, 4)));
        // A contour with no points contains nothing.
        assertFalse(new Contour().isInsidePoint(new Point(0, 0)));
    }

    @Test
    public void areaCentreAndPoints() {
        Contour square = new Contour();
        square.addPoint(new Point(0, 0));
        square.addPoint(new Point(1, 0));
        square.addPoint(new Point(1, 1));
        square.addPoint(new Point(0, 1));
        // These four points are added directly, with no reversal, and run counter-clockwise, so
        // the area comes out positive.
        assertEquals(1, square.area(), 1e-9);

        Contour contour = new Contour(L_SHAPE);
        Point centre = contour.getCenter();
        // For this L, the bounding-box centre and the average of its six corners are both (362,
        // 2).
        assertEquals(362f, centre.x, 0f);
        assertEquals(2f, centre.y, 0f);
        float[] points = square.getPoints();
        // The four corners give sixteen floats, twice the eight numbers that getStringPoints lists
        // once each.
        assertEquals(16, points.length);
        assertEquals(1f, points[2], 0f);
        assertEquals(0f, points[15], 0f);
        assertEquals("0.0,0.0,1.0,0.0,1.0,1.0,0.0,1.0", square.getStringPoints());
    }
}
