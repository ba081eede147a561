/*
 * Tests of MathLib's plane geometry and its sphere mapping, each with hand-computable inputs.
 * Angles are checked to lie in [0, 2π), and the three-point form is checked to be oriented.
 * compareTwoAngles is checked to go the short way round. Also covered: signed area, signed
 * distance from the origin to a line, segment intersection with an optional output point, and the
 * lon/lat to sphere-vertex mapping.
 */
package com.rallevio.earthvr.contour;

import org.junit.Test;
import org.rajawali3d.math.vector.Vector2;
import org.rajawali3d.math.vector.Vector3;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MathLibTest {

    private static final Point O = new Point(0, 0);

    @Test
    public void angleInEachQuadrantAndOnTheAxes() {
        assertEquals(Math.PI / 4, MathLib.angle(O, new Point(1, 1)), 1e-9);
        assertEquals(3 * Math.PI / 4, MathLib.angle(O, new Point(-1, 1)), 1e-9);
        assertEquals(5 * Math.PI / 4, MathLib.angle(O, new Point(-1, -1)), 1e-9);
        assertEquals(7 * Math.PI / 4, MathLib.angle(O, new Point(1, -1)), 1e-9);
        assertEquals(0, MathLib.angle(O, new Point(1, 0)), 0);
        assertEquals(Math.PI / 2, MathLib.angle(O, new Point(0, 1)), 0);
        assertEquals(Math.PI, MathLib.angle(O, new Point(-1, 0)), 0);
        assertEquals(3 * Math.PI / 2, MathLib.angle(O, new Point(0, -1)), 0);
        // An x of 1e-7 with y 0 still gives exactly 0, not a value near 2π.
        assertEquals(0, MathLib.angle(O, new Point(0.0000001f, 0)), 0);

        assertEquals(Math.PI / 2, MathLib.angle(new Point(1, 0), O, new Point(0, 1)), 1e-9);
        // Swapping the two rays gives 2π minus the first result, so the angle depends on
        // direction.
        assertEquals(3 * Math.PI / 2, MathLib.angle(new Point(0, 1), O, new Point(1, 0)), 1e-9);
    }

    @Test
    public void compareTwoAnglesTheShortWayRound() {
        // 0.1 and 6.2 are 6.1 apart one way but about 0.18 the other, so 0.1 counts as ahead of
        // 6.2.
        assertEquals(1, MathLib.compareTwoAngles(0.1, 6.2));
        assertEquals(-1, MathLib.compareTwoAngles(6.2, 0.1));
        assertEquals(-1, MathLib.compareTwoAngles(1, 2));
        assertEquals(0, MathLib.compareTwoAngles(2, 2));
    }

    @Test
    public void distancesAreaAndMidPoint() {
        assertEquals(5, MathLib.distance(O, new Point(3, 4)), 1e-9);
        assertEquals(5, MathLib.distance(new Vector2(0, 0), new Vector2(3, 4)), 1e-9);
        assertEquals(5, MathLib.length(O, new Point(3, 4)), 1e-9);
        Point mid = MathLib.midPoint(new Point(1, 1), new Point(3, 5));
        assertEquals(2f, mid.x, 0f);
        assertEquals(3f, mid.y, 0f);
        // These corners run clockwise, so the signed area of the unit square is −1.
        assertEquals(-1, MathLib.area(new ArrayList<Point>(Arrays.asList(
                O, new Point(0, 1), new Point(1, 1), new Point(1, 0)))), 1e-9);

        assertEquals(Math.sqrt(0.5), MathLib.distancePointToZero(new Point(1, 0), new Point(0, 1)), 1e-6);
        // The line through (1, 0) and (0, −1) is also √0.5 from the origin, but lies on the other
        // side, so the sign flips.
        assertEquals(-Math.sqrt(0.5), MathLib.distancePointToZero(new Point(1, 0), new Point(0, -1)), 1e-6);
    }

    @Test
    public void intersectPointCrossingParallelAndApart() {
        Point at = new Point();
        assertTrue(MathLib.intersectPoint(O, new Point(2, 2), new Point(0, 2), new Point(2, 0), at));
        assertEquals(1f, at.x, 1e-6f);
        assertEquals(1f, at.y, 1e-6f);
        assertFalse(MathLib.intersectPoint(O, new Point(2, 0), new Point(0, 1), new Point(2, 1), at));
        // The lines meet at (3, 3), which is beyond the end of the first segment, so this returns
        // false.
        assertFalse(MathLib.intersectPoint(O, new Point(1, 1), new Point(3, 0), new Point(3, 5), at));
        // A null output point is accepted; only the boolean is returned.
        assertTrue(MathLib.intersectPoint(O, new Point(2, 2), new Point(0, 2), new Point(2, 0), null));
    }

    @Test
    public void lonLatToSphereVertex() {
        // Lon 90 on the equator maps onto +z at the radius given.
        Vector3 front = MathLib.genVertexVector3(new Point(90, 0), 5);
        assertEquals(0, front.x, 1e-9);
        assertEquals(0, front.y, 1e-9);
        assertEquals(5, front.z, 1e-9);
        Vector3 pole = MathLib.genVertexVector3(new Point(0, 90), 5);
        assertEquals(5, Math.abs(pole.y), 1e-6);
        // Lon 450 lands where lon 90 does, so raised x values wrap through the trigonometry.
        Vector3 raised = MathLib.genVertexVector3(new Point(450, 0), 5);
        assertEquals(front.x, raised.x, 1e-6);
        assertEquals(front.z, raised.z, 1e-6);
        assertEquals(5, MathLib.genVertexVector3(new Point(0, 0), 5).length(), 1e-9);
    }
}
