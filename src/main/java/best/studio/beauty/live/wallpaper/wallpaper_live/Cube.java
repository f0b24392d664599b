/*
 * Draws a wireframe cube centred in the view, with its edges split between a solid and a dashed
 * stroke. Each draw rotates the eight unit-cube vertices by angleX, then angleY, and projects them
 * with a perspective divide. It then checks which z = 1 vertices fall inside the projected z = -1
 * face. Edges touching a marked vertex go into backPath and are drawn dashed; the rest go into
 * frontPath and are drawn solid on top.
 */
package best.studio.beauty.live.wallpaper.wallpaper_live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class Cube extends View {
    public final Paint solidPaint = new Paint(); // 实线
    public final Paint dashedPaint = new Paint(); // 虚线
    public Path frontPath = new Path(); // 前面路径
    public Path backPath = new Path(); // 后面路径
    /**
     * Indices 0 to 3 form the z = 1 face and 4 to 7 the z = -1 face, in the same corner order, so
     * vertex i+4 lies behind vertex i.
     */
    public Vertex[] vertices; // 保存点的数组
    /**
     * Edges 0 to 3 ring the z = 1 face, 4 to 7 join the two faces, and 8 to 11 ring the z = -1
     * face; onDraw depends on these indices for its inside test.
     */
    public Edge[] edges; // 保存边的数组
    public float angleX = 0.0f; // 绕X轴的角度
    public float angleY = 0.0f; // 绕Y轴的角度
    public float step = (float) Math.PI / 6;

    public Cube(Context context) {
        this(context, null);
    }

    public Cube(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cube(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        solidPaint.setColor(0xB3FFFFFF);
        solidPaint.setAntiAlias(true);
        solidPaint.setStrokeWidth(3f);
        solidPaint.setStrokeCap(Paint.Cap.ROUND);
        solidPaint.setStyle(Paint.Style.STROKE);

        // 初始化虚线
        dashedPaint.setColor(0x65FFFFFF);
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStrokeWidth(2f);
        dashedPaint.setStrokeCap(Paint.Cap.ROUND);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 0f));

        step = (float) Math.PI / 6;

        vertices = new Vertex[]{
                new Vertex(-1, -1, 1),
                new Vertex(-1, 1, 1),
                new Vertex(1, 1, 1),
                new Vertex(1, -1, 1),
                new Vertex(-1, -1, -1),
                new Vertex(-1, 1, -1),
                new Vertex(1, 1, -1),
                new Vertex(1, -1, -1)
        };

        edges = new Edge[]{
                new Edge(vertices[0], vertices[1]),
                new Edge(vertices[1], vertices[2]),
                new Edge(vertices[2], vertices[3]),
                new Edge(vertices[3], vertices[0]),

                new Edge(vertices[0], vertices[4]),
                new Edge(vertices[1], vertices[5]),
                new Edge(vertices[2], vertices[6]),
                new Edge(vertices[3], vertices[7]),

                new Edge(vertices[4], vertices[5]),
                new Edge(vertices[5], vertices[6]),
                new Edge(vertices[6], vertices[7]),
                new Edge(vertices[7], vertices[4])
        };
    }

    private int getMaxSize() {
        return Math.min(getWidth(), getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        int size = getMaxSize();
        for (Vertex v : vertices) {
            // 根据angleX，旋转
            v.screenY = (float) (Math.sin(angleX) * v.z + Math.cos(angleX) * v.y);
            // Rotation about the X axis mixes y and z; depth holds the rotated z and feeds the Y
            // rotation.
            v.depth = (float) (Math.cos(angleX) * v.z - Math.sin(angleX) * v.y);
            // 根据angleY，旋转
            v.screenX = (float) (Math.sin(angleY) * v.depth + Math.cos(angleY) * v.x);
            v.depth = (float) (Math.cos(angleY) * v.depth - Math.sin(angleY) * v.x);

            // Perspective divide with the camera 10 units out. At zero angles and size 1100,
            // vertex (1,1,1) has depth 1 and lands at 3300/11 = 300, while (1,1,-1) has depth -1
            // and lands near 367. Positive depth therefore appears farther away and smaller.
            v.screenX = (3 * size * v.screenX) / (v.depth + 10);
            v.screenY = (3 * size * v.screenY) / (v.depth + 10);
        }
        // 判断前面四个点是否落在后面四边形的投影内
        for (int i = 0; i < 4; i++) {
            Vertex vt = vertices[i];
            // Edges 8 and 10 are the x = -1 and x = 1 sides of the z = -1 face, and edges 11 and 9
            // are its y = -1 and y = 1 sides, so this tests whether the point lies inside that
            // projected quad. At zero angles all four z = 1 vertices pass.
            if (vt.screenX >= edges[8].xAtY(vt.screenY) &&
                    vt.screenX <= edges[10].xAtY(vt.screenY) &&
                    vt.screenY >= edges[11].yAtX(vt.screenX) &&
                    vt.screenY <= edges[9].yAtX(vt.screenX)) {
                vt.visible = true;
            } else {
                vt.visible = false;
            }
        }

        frontPath.reset();
        backPath.reset();

        for (Edge eg : edges) {
            // 任一端点被标记时，该边画成虚线
            if (eg.start.visible || eg.end.visible) {
                backPath.moveTo(eg.start.screenX, eg.start.screenY);
                backPath.lineTo(eg.end.screenX, eg.end.screenY);
            } else {// 否则画成实线
                frontPath.moveTo(eg.start.screenX, eg.start.screenY);
                frontPath.lineTo(eg.end.screenX, eg.end.screenY);
            }
        }
        // 通过画板，画出相关边缘图形
        canvas.drawPath(backPath, dashedPaint);
        canvas.drawPath(frontPath, solidPaint);

        canvas.restore();
    }

    public class Vertex {
        public float x;
        public float y;
        public float z;
        public float screenX;
        public float screenY;
        public float depth;
        public boolean visible;

        public Vertex(float i, float j, float k) {
            x = i;
            y = j;
            z = k;
        }
    }

    public class Edge {
        public Vertex start;
        public Vertex end;

        public Edge(Vertex start, Vertex end) {
            this.start = start;
            this.end = end;
        }

        /**
         * Gives y on the line through the two projected endpoints at the given x, using the
         * two-point line equation multiplied through by (start.screenX - end.screenX).
         */
        public float yAtX(float x) {
            return (start.screenY * x - end.screenY * x + end.screenY * start.screenX - start.screenY * end.screenX)
                    / (start.screenX - end.screenX);
        }

        /**
         * Same line equation with the axes swapped, giving x at a given y.
         */
        public float xAtY(float y) {
            return (start.screenX * y - end.screenX * y + end.screenX * start.screenY - start.screenX * end.screenY)
                    / (start.screenY - end.screenY);
        }
    }
}
