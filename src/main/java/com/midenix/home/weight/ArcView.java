/*
 * Draws a step gauge: a 256° arc starting at 142°, with tick marks and the labels 0 to 10000
 * rendered into an offscreen bitmap on each size change, and on each frame a gradient progress arc
 * plus an arrow image placed and turned along a circle. onSizeChanged builds the circle path, its
 * PathMeasure and the cached bitmap, so a non-zero size must arrive before the first onDraw.
 * setProgressRange and setProgress turn a value into a sweep angle and hand it to a ValueAnimator,
 * whose updates write progressAngle and request a redraw. One arcPaint is reused by ticks, labels
 * and progress, so attribute changes made by one drawing step carry into the next.
 */
package com.midenix.home.weight;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.midenix.home.R;

public class ArcView extends View {

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Set by setProgressRange; setProgress clamps to them and divides by their absolute
     * difference, so equal values give no sweep.
     */
    private int minValue, maxValue;

    /**
     * The sweep ends at 142 + 256 = 398°, which is 38°. Because 142° and 38° mirror each other
     * across the vertical axis, the first and last labels share the same y.
     */
    private float startAngle = 142f, labelAngle = 38f;
    //扫过的角度
    private float sweepAngle = 256f;

    /**
     * After field setup only strokeWidth holds a pixel value; diameter, radius and the centres are
     * filled in by onSizeChanged.
     */
    private float strokeWidth = dpToPx(8f), diameter, radius, centerX, centerY;

    private int padding;

    /**
     * Pixel gap (10 dp) between the view edge and the circle that the arrow follows and the ticks
     * hang from.
     */
    private float trackInset;

    //进度画笔
    private Paint arcPaint;
    //文字画笔
    private Paint labelPaint;
    //字符串构建
    private StringBuffer textBuffer;

    /**
     * The arrow is rotated and placed around a point 11 dp in from its top-left corner, the point
     * held in arrowCenter.
     */
    private Bitmap arrowBitmap;

    private Matrix arrowMatrix;

    /**
     * Measures the circle in arcPath; it is created in onSizeChanged and read by drawArrow on
     * every draw.
     */
    private PathMeasure pathMeasure;


    /**
     * Last value passed in; setProgress reads it to find the angle the next animation starts from.
     */
    private int value;

    private float tickStep = 5;
    /**
     * progressAngle is the sweep in degrees currently drawn, written by the animator; labelMargin
     * is in pixels (8 dp).
     */
    private float progressAngle = 0f, labelMargin = dpToPx(8f);

    private String[] tickLabels;

    /**
     * Offscreen canvas and bitmap holding ticks and labels. They are redrawn only in
     * onSizeChanged, so onDraw just copies them.
     */
    private Canvas mBitmapCanvas;
    private Bitmap mBitmap;
    private Rect bitmapRect;

    /**
     * Only one animator runs at a time; animateProgress cancels the previous one before starting
     * another.
     */
    private ValueAnimator progressAnimator;

    private Path labelPath;
    private Rect textBounds;

    private RectF arcBounds;

    /**
     * Inner end of the first tick, in the coordinates drawTicks translates to. drawLabels places
     * the first label here and reuses its y for the last one.
     */
    private float[] labelPosition = new float[2];

    /**
     * Pivot inside the arrow image, half of 22 dp each way. It is used both for the rotation and
     * for the offset that centres the image on the path point.
     */
    private int[] arrowCenter = new int[2];

    //初始化刻度文字、箭头图片和画笔
    private void initialize() {
        // drawLabels spaces labels by sweepAngle / (length − 1), so these five sit 256 / 4 = 64°
        // apart.
        tickLabels = new String[]{"0", "2500", "5000", "7500", "10000"};
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = (int) dpToPx(22);
        options.outHeight = (int) dpToPx(22);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_arrow, options);
        arrowCenter[0] = (int) (dpToPx(22) / 2f);
        arrowCenter[1] = (int) (dpToPx(22) / 2f);
        arrowMatrix = new Matrix();
        trackInset = dpToPx(10f);
        initPaints();
    }


    private void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.parseColor("#EDC1BE"));
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(dpToPx(strokeWidth));

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#FF4A40"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(dpToPx(50f));

        textBuffer = new StringBuffer();
    }

    /**
     * 在onDraw方法中进行轨道的绘制
     *
     * @param canvas 主画布
     */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制刻度、轨道、文字相关内容
        canvas.drawBitmap(mBitmap, bitmapRect, bitmapRect, null);
        // Progress is drawn after the cached ticks, so the arc and arrow sit on top of them.
        drawProgress(canvas);
    }


    @Override
    protected void onSizeChanged(int width, int height, int lastWidth, int lastHeight) {
        super.onSizeChanged(width, height, lastWidth, lastHeight);
        //轨道直径
        diameter = Math.min(width, height);
        //半径
        radius = diameter / 2f;
        //中心位置的X和Y坐标
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        arcPath.reset();
        // The circle is centred at (radius, radius), the same origin drawTicks and drawLabels
        // translate to. It is drawn clockwise, so distance along it grows with the same clockwise
        // angles that drawArc uses.
        arcPath.addCircle(diameter / 2f, diameter / 2f, radius - trackInset, Path.Direction.CW);
        // The PathMeasure is built at the first non-zero size and given the new circle on each
        // later one.
        if (pathMeasure == null && width > 0) {
            pathMeasure = new PathMeasure(arcPath, true);
            mBitmapCanvas = new Canvas();
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapRect = new Rect(0, 0, width, height);
        }

        //位图不为空时，把刻度和文字重新绘制到位图上
        if (mBitmap != null) {

            // Points the measure at the rebuilt circle; without this the arrow would keep
            // following the old size.
            pathMeasure.setPath(arcPath, true);
            // A bitmap cannot grow past its first allocation, so a new size gets a new bitmap.
            if (mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }

            //初始化画布的相关内容
            mBitmapCanvas.setBitmap(mBitmap);
            bitmapRect.set(0, 0, width, height);
            //清除画布内容
            mBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Ticks must come first, because drawTicks fills labelPosition, which drawLabels
            // reads.
            drawTicks(mBitmapCanvas);
            drawLabels(mBitmapCanvas);
        }
    }


    /**
     * 绘制进度条
     *
     * @param canvas 主画布
     */
    private void drawProgress(Canvas canvas) {
        // This save is popped by the restore at the end of drawArrow, on both branches below.
        canvas.save();
        //绘制圆弧
        if (progressAngle == 0f) {
            drawArrow(canvas, startAngle, progressAngle);
            return;
        }
        // The arc rect is inset 11 dp from each edge of the view.
        RectF rectF = new RectF(dpToPx(11f), dpToPx(11f), getWidth() - dpToPx(11f), getHeight() - dpToPx(11f));

        int[] gradientColors = {0xFFDD5F26, 0xFFFEA550};
        // The gradient runs horizontally across the measured width, so the colour depends on x,
        // not on how far along the arc a point is.
        LinearGradient linearGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                gradientColors, null, Shader.TileMode.CLAMP);
        arcPaint.setAlpha(255);
        // drawLabels leaves the shared paint in FILL style, so it is set back to STROKE before the
        // arc is drawn.
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setShader(linearGradient);

        canvas.drawArc(rectF, startAngle, progressAngle, false, arcPaint);
        //绘制当前位置
        drawArrow(canvas, startAngle, progressAngle);
    }

    private Path arcPath = new Path();

    /**
     * 绘制背景刻度
     *
     * @param canvas 主画布
     */
    private void drawTicks(Canvas canvas) {
        canvas.save();
        //把画布坐标置于圆环的圆心位置
        canvas.translate(radius, radius);
        arcPaint.setStrokeWidth(dpToPx(2));
        arcPaint.setColor(Color.parseColor("#60EDC1BE"));
        //左右两侧的角度
        float angle = (float) Math.toRadians(startAngle);
        //用于缓存刻度线的起始坐标和终止坐标
        float[] ticks = new float[2];

        float[] start = new float[2];

        // The outer end of each tick lies on the arrow's circle. The inner end sits labelMargin −
        // 4 dp closer to the centre, so ticks are 4 dp long.
        float tickRadius = radius - trackInset;
        //起始坐标初始是在水平位置
        //终点坐标
        ticks[0] = (float) (tickRadius * Math.cos(angle));
        ticks[1] = (float) (tickRadius * Math.sin(angle));
        //起点坐标
        start[0] = (float) ((tickRadius - labelMargin + dpToPx(4f)) * Math.cos(angle));
        start[1] = (float) ((tickRadius - labelMargin + dpToPx(4f)) * Math.sin(angle));
        labelPosition[0] = start[0];
        labelPosition[1] = start[1];
        //旋转过之后，起始坐标和终止坐标都在变化
        for (float i = 0; i <= sweepAngle; i += tickStep) {
            canvas.drawLine(start[0], start[1], ticks[0], ticks[1], arcPaint);
            canvas.rotate(tickStep);
        }
        // Hands the stroke width back for later users of the shared paint.
        arcPaint.setStrokeWidth(strokeWidth);
        canvas.restore();
    }

    /**
     * Output buffers for getPosTan, reused on every frame.
     */
    private float[] position = new float[2];
    private float[] tangent = new float[2];

    /**
     * 绘制箭头
     *
     * @param canvas 主画布
     */
    private void drawArrow(Canvas canvas, float start, float increase) {
        // The arrow sits at angle start + sweep + 10°, wrapped once. For example, 142 + 256 + 10 =
        // 408 becomes 48°. That angle is turned into a fraction of the circle's length: 48/360.
        float distance = start + increase + 10;
        if (distance > 360) {
            distance -= 360;
        }
        float percent = distance / 360;
        // Needs pathMeasure, which exists only after onSizeChanged has seen a non-zero width.
        float length = pathMeasure.getLength() * percent;
        //通过给定距离，测量点的位置和正切值
        pathMeasure.getPosTan(length, position, tangent);
        //重制矩阵信息
        arrowMatrix.reset();
        //根据正切值计算偏移角度，控制箭头方向
        float degrees = (float) (Math.atan2(tangent[1], tangent[0]) * 180 / Math.PI);
        //在原来变换的基础上继续追加角度变换
        arrowMatrix.postRotate(degrees, arrowCenter[0], arrowCenter[1]);
        //在原来变换的基础上继续追加位置变换
        arrowMatrix.postTranslate(position[0] - arrowCenter[0], position[1] - arrowCenter[1]);
        //画出箭头
        canvas.drawBitmap(arrowBitmap, arrowMatrix, null);
        //弹出画布
        canvas.restore();
    }

    /**
     * 绘制文字刻度
     *
     * @param canvas 主画布
     */
    private void drawLabels(Canvas canvas) {
        canvas.save();
        /**
         * 外圆半径 radius  ，内圆半径 radius-trackInset
         * 字的中心对准圆中心，圆半径应该是 radius-dpToPx(1f)
         */
        //移动坐标系
        canvas.translate(radius, radius);

        // The label oval is inset from the circle edge by two stroke widths plus labelMargin and
        // trackInset.
        arcBounds = new RectF(
                -radius + strokeWidth + strokeWidth + labelMargin + trackInset,
                -radius + strokeWidth + strokeWidth + labelMargin + trackInset,
                radius - strokeWidth - strokeWidth - labelMargin - trackInset, radius - strokeWidth - strokeWidth - labelMargin - trackInset);

        this.labelPath = new Path();
        this.textBounds = new Rect();

        // These text settings stay on arcPaint after this method returns.
        arcPaint.setTextAlign(Paint.Align.LEFT);
        arcPaint.setTextSize(spToPx(12f));
        arcPaint.setColor(Color.parseColor("#e02e26"));
        arcPaint.setStyle(Paint.Style.FILL);
        //计算半径
        float labelEndAngle = (float) Math.toRadians(labelAngle);
        float labelRadius = radius - dpToPx(1f);
        //绘制文字
        for (int i = 0; i < tickLabels.length; i++) {
            //获取字符串的信息
            arcPaint.getTextBounds(tickLabels[i], 0, tickLabels[i].length(), textBounds);
            //数字图标半径，需要将每个数字对应的文字旋转一下角度。
            //半径 弧长 角度
            //角度 = 文本长度/(2*pi*半径)    2*PI*半径就是周长
            double angle = textBounds.width() / 2 * 180 / (Math.PI * diameter / 2 - strokeWidth - strokeWidth);

            labelPath.reset();
            /**
             * 开始角度 startAngle -4°  文字用来填充当前圆的
             * 半径 radius-strokeWidth-trackInset
             * 需要左移  strokeWidth+trackInset  变为 圆位置为  radius-strokeWidth-strokeWidth-trackInset
             * 总角度是 256° ，所以每个间隔是 64°
             */
            labelPath.addArc(arcBounds, startAngle - 4 + i * (sweepAngle / (tickLabels.length - 1)) - (int) angle, sweepAngle);

            // The end labels go on straight baselines beside the first and last tick; the middle
            // three follow the arc.
            if (i == 0) {
                //第一个字
                canvas.drawText(tickLabels[i], labelPosition[0] + strokeWidth, labelPosition[1], arcPaint);
            } else if (i == tickLabels.length - 1) {
                //最后一个字
                canvas.drawText(tickLabels[i], (float) (Math.cos(labelEndAngle) * (labelRadius - labelMargin + dpToPx(2f))) - strokeWidth - textBounds.width() - dpToPx(4f),
                        labelPosition[1], arcPaint);

            } else {
                canvas.drawTextOnPath(tickLabels[i], labelPath, 0, 0, arcPaint);
            }

        }
        canvas.restore();
    }

    /**
     * 动画渐变展示
     */
    private void animateProgress(float start, float end, int v, int duration) {
        // Stops any running animation so that only the newest one writes progressAngle.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(start, end);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(progressAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // postInvalidate may be called from any thread; each frame redraws with the new
                // angle.
                progressAngle = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        progressAnimator.start();
    }

    public static int spToPx(float spValue) {
        final float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest pixel using system metrics. For example, 12 sp at scaledDensity 3
        // gives 36.5, which becomes 36.
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * onDraw draws the arrow bitmap, so the view must not draw again after this.
     */
    public void recycle() {
        if (arrowBitmap != null && !arrowBitmap.isRecycled()) {
            arrowBitmap.recycle();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
    }

    public void setProgressRange(int min, int max, int value) {
        this.maxValue = max;
        this.minValue = min;
        this.value = value;

        // Only the local copy is clamped to min..max; the field keeps the unclamped value.
        if (value > max) {
            value = max;
        }
        if (value < min) {
            value = min;
        }
        int deltaValue = Math.abs(max - min);
        // The fraction is (value − min) / |max − min|. For example, 5000 on 0..10000 gives 0.5,
        // which is 128°. Equal min and max give no sweep.
        float fraction = deltaValue == 0 ? 0 : (value - min) / (float) deltaValue;
        // Always animates from 0 over one second, even if progress is already shown.
        int duration = 1000;
        animateProgress(0, sweepAngle * fraction, value, duration);
    }

    public void setProgress(int value) {
        // Starts from the stored value's angle. On 0..10000, a stored 2500 gives 64° and a new
        // 7500 gives 192°, so the arc animates from 64° to 192°.
        float fromAngle = maxValue == minValue ? 0 : (this.value - minValue) / (float) Math.abs(maxValue - minValue) * sweepAngle;
        this.value = value;
        if (this.value > maxValue) {
            this.value = maxValue;
        }
        if (this.value < minValue) {
            this.value = minValue;
        }
        float toAngle = maxValue == minValue ? 0 : (this.value - minValue) / (float) Math.abs(maxValue - minValue) * sweepAngle;
        int duration = 1000;
        animateProgress(fromAngle, toAngle, this.value, duration);
    }

    public float dpToPx(float value) {
        // Unlike spToPx, the result is not rounded; it uses the system display density.
        return value * (Resources.getSystem().getDisplayMetrics().density);
    }

}
