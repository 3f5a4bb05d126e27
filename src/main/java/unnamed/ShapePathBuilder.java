/*
 * Builds the outline of a rectangle with treated corners and edges into a Path supplied by the
 * caller. buildPath makes two passes. The first asks each corner treatment for its segment and
 * computes one matrix that places the corner and one that places the edge that follows it. The
 * second walks the corners clockwise, appends each corner and the edge to the next corner, and can
 * copy every piece into the ShapeState cache. All scratch paths, matrices and arrays are fields
 * reused on every call, so one instance builds one path at a time.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.ArrayList;

public final class ShapePathBuilder {
    /**
     * Each array is indexed by corner: 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left,
     * which is the order both loops in buildPath follow.
     */
    public final ShapePathSegment[] cornerPaths = new ShapePathSegment[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path boundsPath = new Path();
    public final ShapePathSegment tempCornerPath = new ShapePathSegment();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path tempPath = new Path();
    public final Path cornerPath = new Path();

    /**
     * Pre-fills the three per-corner arrays so that buildPath can reset and reuse their entries
     * without allocating.
     */
    public ShapePathBuilder() {
        for(int index = 0; index < 4; ++index) {
            this.cornerPaths[index] = new ShapePathSegment();
            this.cornerTransforms[index] = new Matrix();
            this.edgeTransforms[index] = new Matrix();
        }
    }

    /**
     * The path argument is rewound first, so its previous content is lost; boundsPath holds the
     * plain rectangle for the later difference operation.
     */
    public final void buildPath(CornerSpec corners, float[] angles, float interpolation, RectF bounds, ShapeState state, Path path) {
        path.rewind();
        this.edgePath.rewind();
        this.boundsPath.rewind();
        this.boundsPath.addRect(bounds, Path.Direction.CW);

        // Build each corner path and place it at its corner, rotated a quarter turn per corner.
        for (int index = 0; index < 4; index++) {
            CornerSize cornerSize;
            // With no angles, each index takes its corner's size, starting from the top right at
            // index 0; otherwise angles needs at least four entries, one fixed size per corner.
            if (angles == null) {
                if (index == 1) {
                    cornerSize = corners.bottomRightCornerSize;
                } else if (index == 2) {
                    cornerSize = corners.bottomLeftCornerSize;
                } else if (index == 3) {
                    cornerSize = corners.topLeftCornerSize;
                } else {
                    cornerSize = corners.topRightCornerSize;
                }
            } else {
                cornerSize = new ClampedCornerSize(angles[index]);
            }

            CornerTreatmentBase cornerTreatment;
            if (index == 1) {
                cornerTreatment = corners.bottomRightCorner;
            } else if (index == 2) {
                cornerTreatment = corners.bottomLeftCorner;
            } else if (index == 3) {
                cornerTreatment = corners.topLeftCorner;
            } else {
                cornerTreatment = corners.topRightCorner;
            }

            cornerTreatment.getCornerPath(this.cornerPaths[index], interpolation, cornerSize.getCornerSize(bounds));
            // Index 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0 degrees, so each corner
            // segment, built in a common local frame, is turned to face its own corner.
            float rotation = (index + 1) % 4 * 90;
            this.cornerTransforms[index].reset();

            PointF corner = this.tempPoint;
            if (index == 1) {
                corner.set(bounds.right, bounds.bottom);
            } else if (index == 2) {
                corner.set(bounds.left, bounds.bottom);
            } else if (index == 3) {
                corner.set(bounds.left, bounds.top);
            } else {
                corner.set(bounds.right, bounds.top);
            }

            // Because preRotate comes after setTranslate, points are rotated in local coordinates
            // first and then moved onto the corner.
            this.cornerTransforms[index].setTranslate(corner.x, corner.y);
            this.cornerTransforms[index].preRotate(rotation);
            ShapePathSegment segment = this.cornerPaths[index];
            this.tempPoints[0] = segment.startX;
            this.tempPoints[1] = segment.startY;
            this.cornerTransforms[index].mapPoints(this.tempPoints);
            // The edge matrix uses the corner's rotation but is anchored at the corner segment's
            // mapped start point, where the next straight edge begins.
            this.edgeTransforms[index].reset();
            this.edgeTransforms[index].setTranslate(this.tempPoints[0], this.tempPoints[1]);
            this.edgeTransforms[index].preRotate(rotation);
        }

        // Join the corners with straight edges, keeping edges that overlap a corner in a separate path.
        for (int index = 0; index < 4; index++) {
            this.tempPoints[0] = 0.0F;
            // The local point (0, edgeLength) maps to where this corner segment is entered; the
            // first corner opens the contour and each later corner is joined to it by a straight
            // line.
            this.tempPoints[1] = this.cornerPaths[index].edgeLength;
            this.cornerTransforms[index].mapPoints(this.tempPoints);
            if (index == 0) {
                path.moveTo(this.tempPoints[0], this.tempPoints[1]);
            } else {
                path.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }

            this.cornerPaths[index].applyToPath(this.cornerTransforms[index], path);

            if (state != null) {
                ShapePathSegment segment = this.cornerPaths[index];
                Matrix transform = this.cornerTransforms[index];
                ShapeCacheData cache = state.cache;
                // The corner's pending operations are flushed, then copies of its operation list
                // and matrix are stored, so later calls that reuse the scratch segments leave the
                // cached shape unchanged; the corner's transformed flag is cleared.
                cache.transformed.set(index, false);
                EdgeShape[] cornerShapes = cache.cornerShapes;
                segment.addPendingOperations(segment.pendingOperations);
                Matrix transformCopy = new Matrix(transform);
                ArrayList operations = new ArrayList<>(segment.operations);
                cornerShapes[index] = new EdgeTransform(operations, transformCopy);
            }

            int next = (index + 1) % 4;
            ShapePathSegment current = this.cornerPaths[index];
            this.tempPoints[0] = current.startX;
            this.tempPoints[1] = current.startY;
            this.cornerTransforms[index].mapPoints(this.tempPoints);
            this.tempPoints2[0] = 0.0F;
            this.tempPoints2[1] = this.cornerPaths[next].edgeLength;
            this.cornerTransforms[next].mapPoints(this.tempPoints2);
            // The edge length is the gap between this corner's mapped start and the next corner's
            // mapped entry, less 0.001 and floored at zero; a gap of 3 by 4 units gives 5 - 0.001
            // = 4.999.
            float edgeLength = Math.max((float) Math.hypot(this.tempPoints[0] - this.tempPoints2[0], this.tempPoints[1] - this.tempPoints2[1]) - 0.001F, 0.0F);
            current = this.cornerPaths[index];
            this.tempPoints[0] = current.startX;
            this.tempPoints[1] = current.startY;
            this.cornerTransforms[index].mapPoints(this.tempPoints);
            if (index != 1 && index != 3) {
                Math.abs(bounds.centerY() - this.tempPoints[1]);
            } else {
                Math.abs(bounds.centerX() - this.tempPoints[0]);
            }

            this.tempCornerPath.reset(0.0F, 270.0F, 0.0F);
            (index != 1 ? index != 2 ? index != 3 ? corners.topEdgeShape : corners.leftEdgeShape : corners.bottomEdgeShape : corners.rightEdgeShape).getClass();
            // The getClass call above throws NullPointerException when the side's edge shape is
            // null; the edge drawn here is tempCornerPath with its connector set to the computed
            // length.
            this.tempCornerPath.setConnectorLength(edgeLength, 0.0F);
            this.tempPath.reset();
            this.tempCornerPath.applyToPath(this.edgeTransforms[index], this.tempPath);

            // hasVisibleArea intersects tempPath in place, so the second test sees the result of
            // the first. An edge that overlaps neither neighbouring corner goes straight into the
            // main path; otherwise it is drawn into edgePath as its own contour, starting with a
            // moveTo.
            if (!hasVisibleArea(this.tempPath, index) && !hasVisibleArea(this.tempPath, next)) {
                this.tempCornerPath.applyToPath(this.edgeTransforms[index], path);
            } else {
                this.tempPath.op(this.tempPath, this.boundsPath, Path.Op.DIFFERENCE);
                this.tempPoints[0] = 0.0F;
                this.tempPoints[1] = this.tempCornerPath.edgeLength;
                this.edgeTransforms[index].mapPoints(this.tempPoints);
                this.edgePath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                this.tempCornerPath.applyToPath(this.edgeTransforms[index], this.edgePath);
            }

            if (state != null) {
                Matrix transform = this.edgeTransforms[index];
                ShapeCacheData cache = state.cache;
                // Edge snapshots use slots index + 4 in the transformed flags, after the four
                // corner slots.
                cache.transformed.set(index + 4, false);
                EdgeShape[] edgeShapes = cache.edgeShapes;
                this.tempCornerPath.addPendingOperations(this.tempCornerPath.pendingOperations);
                Matrix transformCopy = new Matrix(transform);
                ArrayList operations = new ArrayList<>(this.tempCornerPath.operations);
                edgeShapes[index] = new EdgeTransform(operations, transformCopy);
            }
        }

        path.close();
        this.edgePath.close();
        // Edges that overlap a corner are merged back with a union, which runs only when at least
        // one edge went into edgePath.
        if (!this.edgePath.isEmpty()) path.op(this.edgePath, Path.Op.UNION);
    }

    /**
     * Builds the given corner's transformed segment into cornerPath, replaces path with its
     * intersection with that segment, and returns true when the bounds of the intersection are not
     * empty.
     */
    public final boolean hasVisibleArea(Path path, int index) {
        this.cornerPath.reset();
        this.cornerPaths[index].applyToPath(this.cornerTransforms[index], this.cornerPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        this.cornerPath.computeBounds(bounds, true);
        path.op(this.cornerPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        if (!bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F) return true;
        else  return false;
    }
}
