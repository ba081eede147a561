/*
 * Holds a polygon as an ordered list of Points, with parsing from text, a segment array, a text
 * dump, bounding-box centre, a point-in-polygon test and signed area. The parsing constructor
 * shifts x by 360, reverses clockwise input and repeats the first point at the end; getPoints and
 * isInsidePoint walk only consecutive pairs, so they depend on that closing point.
 */
package com.rallevio.earthvr.contour;

import java.util.ArrayList;

public class Contour {

    public boolean isShow = true;

    public ArrayList<Point> pointList;

    public Contour() {
        pointList = new ArrayList<Point>();
    }

    public Contour(String stringContour) {
        pointList = new ArrayList<Point>();
        // Points are split on ";0 " and fields on ";", so "12.5;40;0 13;41" yields (372.5,40) and
        // (373,41); pieces without exactly two fields, or that fail to parse, are skipped.
        String[] tempContours = stringContour.split(";0 ");
        for(String tempContour : tempContours) {
            String[] temp = tempContour.split(";");
            if(temp.length != 2) {
                continue;
            }
            try {
                float x = Float.parseFloat(temp[0]) + 360;
                float y = Float.parseFloat(temp[1]);
                this.addPoint(new Point(x, y));
            } catch(Exception e) {}
        }
        // A negative shoelace area means clockwise order with y up; reversing makes area()
        // positive.
        if(area() < 0) {
            ArrayList<Point> newPointList = new ArrayList<Point>();
            for(int i=pointList.size()-1; i>=0; i--) {
                newPointList.add(pointList.get(i));
            }
            pointList = newPointList;
        }
        Point start = this.getStartPoint();
        Point end = this.getEndPoint();
        // Closes the ring only when it is not already closed; an empty contour gets nothing.
        if(start !=  null && end != null) {
            if(start.x != end.x || start.y != end.y) {
                this.addPoint(new Point(start.x, start.y));
            }
        }
    }

    public void addPoint(Point point) {
        pointList.add(point);
    }

    public int size() {
        return pointList.size();
    }

    /**
     * Returns null past the end instead of throwing; a negative index still throws.
     */
    public Point getPoint(int index) {
        if(index < pointList.size()) {
            return pointList.get(index);
        }
        return null;
    }

    public float[] getPoints() {
        // Sized for four floats per point, but n points fill only n-1 segments as x1,y1,x2,y2, so
        // the last four floats stay 0.
        float[] floatArray = new float[pointList.size() * 2 * 2];
        int index = 0;
        for(int i=0; i<this.size(); i++) {
            if(i == this.size() - 1) {
                break;
            }
            Point p1 = this.getPoint(i);
            Point p2 = this.getPoint(i + 1);
            floatArray[index++] = p1.x;
            floatArray[index++] = p1.y;
            floatArray[index++] = p2.x;
            floatArray[index++] = p2.y;
        }
        return floatArray;
    }

    public String getStringPoints() {
        // Gives "x,y,x,y,..." and returns null, not an empty string, when there are no points.
        String newString = null;
        for(Point point : pointList) {
            if(newString == null) {
                newString = point.x + "," + point.y;
            } else {
                newString += "," + point.x + "," + point.y;
            }
        }
        return newString;
    }

    public Point getStartPoint() {
        return pointList.size() > 0 ? pointList.get(0) : null;
    }

    public Point getEndPoint() {
        return pointList.size() > 0 ? pointList.get(pointList.size() - 1) : null;
    }

    /**
     * Bounding-box centre, not the vertex average: (0,0),(4,0),(4,2) give (2,1). An empty contour
     * leaves start null and throws.
     */
    public Point getCenter() {
        Point start = null;
        Point end = null;
        for(Point p : pointList) {
            if(start == null){
                start = new Point(p.x, p.y);
            }
            if(end == null){
                end = new Point(p.x, p.y);
            }
            if(start.x > p.x) {
                start.x = p.x;
            }
            if(start.y > p.y) {
                start.y = p.y;
            }
            if(end.x < p.x) {
                end.x = p.x;
            }
            if(end.y < p.y) {
                end.y = p.y;
            }
        }
        return new Point(start.x + (end.x - start.x) / 2, start.y + (end.y - start.y) / 2);
    }

    /**
     * Ray cast toward +x; horizontal edges are skipped, and an odd count of edges crossing at or
     * right of the point means inside.
     */
    public boolean isInsidePoint(Point point) {
        if(pointList == null || pointList.size() == 0) {
            return false;
        }
        Point last = null;
        int crossings = 0;
        for(int i=0; i<pointList.size(); i++) {
            if(last == null) {
                last = pointList.get(i);
            } else {
                Point p = pointList.get(i);
                if(point.y > (last.y < p.y ? last.y : p.y) &&
                        point.y <= (last.y > p.y ? last.y : p.y) &&
                        point.x <= (last.x > p.x ? last.x : p.x)) {
                    if(last.y != p.y) {
                        double xinters = (point.y - last.y) * (p.x - last.x) / (p.y - last.y) + last.x;
                        if (last.x == p.x || point.x <= xinters) {
                            crossings++;
                        }
                    }
                }
                last = p;
            }
        }
        return (crossings % 2 != 0);
    }

    /**
     * Shoelace sum wrapping from last to first: (0,0),(1,0),(1,1),(0,1) gives 1; a repeated
     * closing point adds zero.
     */
    public double area() {
        double area = 0;
        for(int i=0; i<pointList.size(); i++) {
            Point p1; Point p2;
            if(i == pointList.size() - 1) {
                p1 = pointList.get(pointList.size() - 1);
                p2 = pointList.get(0);
            } else {
                p1 = pointList.get(i);
                p2 = pointList.get(i + 1);
            }
            area += 0.5 * (p1.x * p2.y - p2.x * p1.y);
        }
        return area;
    }
}
