/*
 * Builds the lines of a latitude/longitude grid on a sphere of radius 1.001, which sits just
 * outside anything drawn at radius 1, as Rajawali Line3D objects that are all named "GRID" and
 * share one Material. Each circle is sampled at 101 points, and its last point repeats the first
 * so the line closes. The result holds 9 meridian circles, the equator, and 4 parallels in each
 * hemisphere.
 */
package com.rallevio.earthvr.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.rajawali3d.materials.Material;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Line3D;

public class GridHelper {

    public static List<Line3D> createGrid(float width, float height) {

        List<Line3D> drawnlines = new ArrayList<Line3D>();

        Material material = new Material();

        Stack<Vector3> points = new Stack<Vector3>();

        Vector3 [] l0Zero;
        Vector3 [] l1ListTop;
        Vector3 [] l2ListBottom;

        // LONGITUDE - SIDE by SIDE
        l0Zero = new Vector3[101];
        for(int i=0;i<l0Zero.length;i++) {
            // long latitude
            double t = ((i)==l0Zero.length-1?0:(i)) * 2*Math.PI/(l0Zero.length - 1);
            double x = 1.001f * Math.cos(t);
            double y = 1.001f * Math.sin(t);
            // The points lie in the YZ plane, giving a great circle that passes through both poles
            // on ±Y.
            l0Zero[i] = new Vector3(0, y, x);
            points.push(l0Zero[i]);
        }
        // 9 copies of one meridian circle, each turned 20° about Y. A full circle covers two
        // opposite meridians, so 9 × 20° = 180° gives a meridian every 20°.
        for (int i=0; i<18f/2f; i++) {
            // In Rajawali, the second argument of Line3D is the line thickness: 2 for meridians, 3
            // for the equator and 1 for the parallels.
            Line3D drawnLine = new Line3D(points, 2);
            drawnLine.setName("GRID");
            drawnLine.setMaterial(material);
            drawnLine.setRotY(i * 20f);
            drawnlines.add(drawnLine);
        }

        points.clear();

        // LATITUDE
        for(int i=0;i<l0Zero.length;i++) {
            // long latitude
            double t = ((i)==l0Zero.length-1?0:(i)) * 2*Math.PI/(l0Zero.length - 1);
            double x = 1.001f * Math.cos(t);
            double y = 1.001f * Math.sin(t);
            // With y fixed at 0 the circle lies in the XZ plane, which is the equator.
            l0Zero[i] = new Vector3(x, 0, y);
            points.push(l0Zero[i]);
        }

        Line3D drawnLine = new Line3D(points, 3);
        drawnLine.setName("GRID");
        drawnLine.setMaterial(material);
        drawnlines.add(drawnLine);

        l1ListTop = new Vector3[101];
        l2ListBottom = new Vector3[101];
        // i runs from 1 to 4, since 4 < 4.5, giving parallels at 20°, 40°, 60° and 80°; the check
        // below skips any angle at or past 90°, where the circle would shrink to a pole.
        for (int i=1; i<90/20f; i++) {
            double rad = Math.toRadians(i*20f);
            if (rad >= Math.PI/2)
                continue;

            Stack<Vector3> eachLineTopPoints = new Stack<Vector3>();
            Stack<Vector3> eachLineBottomPoints = new Stack<Vector3>();

            // A parallel at latitude φ has radius r·cos φ and height r·sin φ; e.g. at 60° the
            // radius is about 0.5005 and the height about 0.867.
            double cs = 1.001f * Math.cos(rad);
            double sn = 1.001f * Math.sin(rad);
            for(int j=0;j<l0Zero.length;j++) {
                // each latitude

                double t = ((j)==l1ListTop.length-1?0:(j)) * 2*Math.PI/(l1ListTop.length - 1);
                double x = cs * Math.cos(t);
                double z = cs * Math.sin(t);
                l1ListTop[j] = new Vector3(x, sn, z);
                // Negating the height gives the matching southern parallel from the same x and z.
                l2ListBottom[j] = new Vector3(x, -sn, z);
                eachLineTopPoints.push(l1ListTop[j]);
                eachLineBottomPoints.push(l2ListBottom[j]);
            }

            Line3D ll1 = new Line3D(eachLineTopPoints, 1);
            ll1.setName("GRID");
            ll1.setMaterial(material);
            drawnlines.add(ll1);

            Line3D ll2 = new Line3D(eachLineBottomPoints, 1);
            ll2.setName("GRID");
            ll2.setMaterial(material);
            drawnlines.add(ll2);
        }
        return drawnlines;
    }
}
