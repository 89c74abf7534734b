package com.valnorix.flydouimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valnorix.flydouzuowen.R;

/**
 * 横幅的圆点指示器：每张图一个圆点，正在显示的那张用选中颜色
 */
public class CircleFlowIndicator extends View {
	// 横幅图片数（ImageAdapter 的三张图，位置按它取余）
	private int mCount = 3;
	private int mCurrent = 0;
	private int mActiveColor, mInactiveColor;
	private float mRadius, mActiveRadius, mSeparation;
	private boolean mCentered;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		mActiveColor = a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF);
		mInactiveColor = a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);
		mRadius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * dp);
		mActiveRadius = a.getDimension(R.styleable.CircleFlowIndicator_activeRadius, mRadius);
		mSeparation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, 2 * mRadius + 4 * dp);
		mCentered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, true);
		a.recycle();
	}

	// ViewFlow 告诉指示器正在显示的位置
	public void setCurrent(int position) {
		mCurrent = position % mCount;
		invalidate();
	}

	// 所有圆点的总宽度
	private float dotsWidth() {
		return (mCount - 1) * mSeparation + 2 * Math.max(mRadius, mActiveRadius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = (int) Math.ceil(dotsWidth()) + getPaddingLeft() + getPaddingRight();
		int h = (int) Math.ceil(2 * Math.max(mRadius, mActiveRadius)) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = Math.max(mRadius, mActiveRadius);
		float left = mCentered ? (getWidth() - dotsWidth()) / 2 : getPaddingLeft();
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < mCount; i++) {
			mPaint.setColor(i == mCurrent ? mActiveColor : mInactiveColor);
			canvas.drawCircle(left + r + i * mSeparation, cy, i == mCurrent ? mActiveRadius : mRadius, mPaint);
		}
	}
}
