/*
 * Draws a round dial: a gray full pie inset 10 pixels from each edge, with a yellow quarter-pie
 * sector over it. onMeasure sizes both rectangles from the measured size, onDraw paints them, and
 * setHourBlock picks which quarter the yellow sector starts at.
 */
package be.fentenix.pokemap.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ClockView extends View {

	private Paint mBackgroundPaint;
	private Paint mColorPaint;
	private RectF mRect;
	private RectF mBgRect;
	private int mWidth;
	private int mHeight;
	private int mCenterX;
	private int mCenterY;
	/**
	 * Start angle in degrees for the yellow sector; Android arcs count clockwise from 3 o'clock,
	 * so -90 starts at 12 o'clock.
	 */
	private int mHourBlock = HourBlock.FIRST_BLOCK;

	public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ClockView(Context context) {
		this(context, null);
	}

	public ClockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(){
		mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBackgroundPaint.setColor(Color.GRAY);
		mBackgroundPaint.setStyle(Paint.Style.FILL);

		mColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mColorPaint.setColor(Color.YELLOW);
		mColorPaint.setStyle(Paint.Style.FILL);

		mBgRect = new RectF();
		mRect = new RectF();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = getMeasuredWidth();
		mHeight = getMeasuredHeight();
		mCenterX = mWidth / 2;
		mCenterY = mHeight / 2;

		mRect.set(0,0, mWidth, mHeight);
		// Only the gray circle is inset, so the yellow sector, drawn on the full-size rect,
		// reaches 10 px past the gray edge.
		mBgRect.set(10,10, mWidth-10, mHeight-10);

		this.setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawArc(mBgRect, HourBlock.FIRST_BLOCK, 360f, true, mBackgroundPaint);
		// Sweeps 90 degrees clockwise from mHourBlock; for example THIRD_BLOCK = 90 fills 6 to 9
		// o'clock.
		canvas.drawArc(mRect, mHourBlock, 90f, true, mColorPaint);
	}

	/**
	 * Blocks 1-4 and 5-8 map to the same four quarters in order, so 2 and 6 both start at 0 (3
	 * o'clock); 0 and any other value keep the current quarter.
	 */
	public void setHourBlock(int block){
		switch (block) {
			case 0:
				break;
			case 1:
				this.mHourBlock = HourBlock.FIRST_BLOCK;
				break;
			case 2:
				this.mHourBlock = HourBlock.SECOND_BLOCK;
				break;
			case 3:
				this.mHourBlock = HourBlock.THIRD_BLOCK;
				break;
			case 4:
				this.mHourBlock = HourBlock.FOURTH_BLOCK;
				break;
			case 5:
				this.mHourBlock = HourBlock.FIRST_BLOCK;
				break;
			case 6:
				this.mHourBlock = HourBlock.SECOND_BLOCK;
				break;
			case 7:
				this.mHourBlock = HourBlock.THIRD_BLOCK;
				break;
			case 8:
				this.mHourBlock = HourBlock.FOURTH_BLOCK;
				break;
		}
	}

	public class HourBlock{
		public static final int FIRST_BLOCK = -90;
		public static final int SECOND_BLOCK = 0;
		public static final int THIRD_BLOCK = 90;
		public static final int FOURTH_BLOCK = 180;
	}
}
