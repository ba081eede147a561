package com.rallevio.earthvr.contour;

import java.util.ArrayList;

import org.rajawali3d.math.vector.Vector2;
import org.rajawali3d.math.vector.Vector3;

public class MathLib {

    /**
     * 獲取兩點之間的距離
     */
    public static double distance(Vector2 vp1, Vector2 vp2) {
        return Math.sqrt(Math.pow((vp2.getX() - vp1.getX()), 2) + Math.pow((vp2.getY() - vp1.getY()), 2));
    }

    /**
     * 獲取兩點之間的距離
     */
    public static double distance(Point vp1, Point vp2) {
        return Math.sqrt(Math.pow((vp2.getX() - vp1.getX()), 2) + Math.pow((vp2.getY() - vp1.getY()), 2));
    }

    /**
     * 獲取兩點相對於起始參考點的角度
     */
    public static double angle(Point vp1, Point vp2) {
        // Direction of vp2 seen from vp1, in radians in [0, 2π), counter-clockwise from +x.
        // Differences below 1e-6 snap to the axis. Equal points, or a direction straight along +x,
        // give 0. E.g. (0,0) to (0,1) gives π/2.
        double A = vp2.x - vp1.x;
        double B = vp2.y - vp1.y;
        if(Math.abs(A) < 0.000001)
            A = 0;
        if(Math.abs(B) < 0.000001)
            B = 0;
        double C = 0;
        if (A > 0 && B > 0) { // 0-90
            C = Math.atan(B / A);
        } else if (A > 0 && B < 0) { // 270-360
            C = Math.PI * 2 - Math.atan(- B / A);
        } else if (A < 0 && B > 0) {// 90-180
            C = Math.PI - Math.atan(B / -A);
        } else if (A < 0 && B < 0) {// 180-270
            C = Math.PI + Math.atan(B / A);
        } else if (A == 0 && B > 0) {
            C = Math.PI / 2;
        } else if (A == 0 && B < 0) {
            C = Math.PI * 3 / 2;
        } else if (A < 0 && B == 0) {
            C = Math.PI;
        }
        return C;
    }

    /**
     * 獲取三點組成的角度
     * @param vp1 起始參考點
     * @param vp2 基準點
     * @param vp3 參考點
     */
    public static double angle(Point vp1, Point vp2, Point vp3) {
        // Counter-clockwise sweep at vp2 from vp1 to vp3, in [0, 2π). E.g. vp1 (1,0), vp2 (0,0),
        // vp3 (0,1) gives π/2; swapping vp1 and vp3 gives 3π/2.
        double angle2 = MathLib.angle(vp2, vp1);
        double angle3 = MathLib.angle(vp2, vp3);
        if (angle2 > angle3) {
            angle3 += Math.PI * 2;
        }
        return angle3 - angle2;
    }

    /**
     * 獲取兩點的中點
     */
    public static Point midPoint(Point vp1, Point vp2) {
        float x = vp1.x + (vp2.x - vp1.x) / 2;
        float y = vp1.y + (vp2.y - vp1.y) / 2;
        return new Point(x, y);
    }

    /**
     * 獲取兩點之間的長度
     */
    public static double length(Point p1, Point p2) {
        // Same as distance(Point, Point), but the squares are summed in float precision.
        return Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
    }

    /**
     * 比較兩角度
     * @param c1 角度1
     * @param c2 角度2
     */
    public static int compareTwoAngles(double c1, double c2) {
        // When the angles are more than π apart, the smaller one is raised by 2π, so the
        // comparison goes the short way round. E.g. 0.1 vs 6.2: 0.1 becomes about 6.38 and the
        // result is 1.
        double pi360 = 2 * Math.PI;
        // 如果兩個角度相差180度，表示在圓心的平行
        if (Math.abs(c1 - c2) > Math.PI) {
            if (c1 > c2) {
                c2 += pi360;
            } else if (c1 < c2) {
                c1 += pi360;
            }
        }
        if (c1 > c2) {
            return 1;
        } else if (c1 < c2) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 計算面積
     */
    public static double area(ArrayList<Point> contour) {
        // Same signed shoelace area as Contour.area(), so it is positive for counter-clockwise
        // lists.
        double area = 0;
        for(int i=0; i<contour.size(); i++) {
            Point p1; Point p2;
            if(i == contour.size() - 1) {
                p1 = contour.get(contour.size() - 1);
                p2 = contour.get(0);
            } else {
                p1 = contour.get(i);
                p2 = contour.get(i + 1);
            }
            area += 0.5 * (p1.x * p2.y - p2.x * p1.y);
        }
        return area;
    }

    /**
     * 求某一點垂直線與參考線交點到零點的距離
     * @param basePoint 基準線端點
     * @param targetPoint 計算點
     */
    public static double distancePointToZero(Point basePoint, Point targetPoint) {
        // 取得參考線與零點的角度
        double length2 = MathLib.distance(basePoint, new Point());
        // The result is the signed distance from the origin to the line through targetPoint and
        // basePoint. E.g. base (1,0), target (0,1) gives about 0.707; target (0,-1) gives about
        // -0.707.
        double angle2 = MathLib.angle(targetPoint, basePoint);
        double angle3 = MathLib.angle(new Point(), basePoint);
        // 零點與計算點連線垂直投影於獲取參考線上的交點，並取其長度
        return length2 * -1 * Math.sin(angle2 - angle3);
    }

    /**
     * 判斷直線是否相交並取交點
     * @param line1Point1 線段1端點1
     * @param line1Point2 線段1端點2
     */
    public static boolean intersectPoint(Point line1Point1, Point line1Point2,
                                         Point line2Point1, Point line2Point2, Point intersectionPoint) {

        // Denominator for ua and ub are the same, so store this calculation
        double d =
                (line2Point2.y - line2Point1.y)
                        * (line1Point2.x - line1Point1.x)
                        - (line2Point2.x - line2Point1.x)
                        * (line1Point2.y - line1Point1.y);

        //n_a and n_b are calculated as seperate values for readability
        double n_a =
                (line2Point2.x - line2Point1.x)
                        * (line1Point1.y - line2Point1.y)
                        - (line2Point2.y - line2Point1.y)
                        * (line1Point1.x - line2Point1.x);

        double n_b =
                (line1Point2.x - line1Point1.x)
                        * (line1Point1.y - line2Point1.y)
                        - (line1Point2.y - line1Point1.y)
                        * (line1Point1.x - line2Point1.x);

        // Make sure there is not a division by zero - this also indicates that the lines are parallel.
        if (d == 0)
            return false;

        // Calculate the intermediate fractional point that the lines potentially intersect.

        double ua = n_a / d;
        double ub = n_b / d;

        // The fractional point will be between 0 and 1 inclusive if the lines
        // intersect.  If the fractional calculation is larger than 1 or smaller
        // than 0 the lines would need to be longer to intersect.
        if (!(ua < 0d) && !(ua > 1d) && !(ub < 0d) && !(ub > 1d)) {

            // Coincident lines
            if(n_a == 0 && n_b == 0) {
                return false;
            }

            // Coordinates reach the caller only through a non-null intersectionPoint; a point
            // created here is not returned.
            intersectionPoint = (intersectionPoint == null ? new Point() : intersectionPoint);

            intersectionPoint.x =
                    (float) (line1Point1.x +
                            (ua * (line1Point2.x - line1Point1.x)));
            intersectionPoint.y =
                    (float) (line1Point1.y +
                            (ua * (line1Point2.y - line1Point1.y)));

            return true;
        }
        return false;
    }

    /**
     * 獲取經緯度Vertex
     * @param point 經緯度位置
     * @param sphere 半徑
     */
    public static Vector3 genVertexVector3(Point point, float sphere) {
        // Starts at (0,0,radius), turns by latitude about X, then by longitude minus 90 about Y. A
        // point at (90,0) stays at (0,0,radius). An x raised by 360, as Contour stores it, gives
        // the same vertex, since 360° is a full turn.
        Vector3 vertexPoint = new Vector3(0, 0, sphere);
        // X軸根據緯度調整
        vertexPoint.rotateX(-point.getY() * (Math.PI / 180));
        // Y軸根據經度調整
        double angle = point.getX() - 90.0F;
        vertexPoint.rotateY(angle * (Math.PI / 180));
        return vertexPoint;
    }
}
