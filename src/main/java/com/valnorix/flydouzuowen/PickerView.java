package com.valnorix.flydouzuowen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直选择器：选中项在中间，上下是较小较淡的相邻项；上下拖动改变选中，松手回报选中的文字
 */
public class PickerView extends View {
	private List<String> mData = new ArrayList<String>();
	private int mSelected = 0;
	// 拖动中的偏移（像素），松手归零
	private float mOffset = 0, mLastY = 0;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private onSelectListener mSelectListener;

	public interface onSelectListener {
		void onSelect(String text);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(context.getColor(R.color.c_green));
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	public void setData(List<String> data, int selected) {
		mData = data;
		mSelected = selected;
		invalidate();
	}

	// 每项的行高：可见高度分四份，上下各露出两项
	private float rowHeight() {
		return getHeight() / 4f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = rowHeight();
		for (int i = -2; i <= 2; i++) {
			int index = mSelected + i;
			if (index < 0 || index >= mData.size()) {
				continue;
			}
			float y = getHeight() / 2f + i * h + mOffset;
			// 离中间越远字越小越淡
			float scale = 1 - Math.min(Math.abs(y - getHeight() / 2f) / (2 * h), 1f);
			mPaint.setTextSize(h * (0.35f + 0.25f * scale));
			mPaint.setAlpha((int) (60 + 195 * scale));
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			canvas.drawText(mData.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float h = rowHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// 向下拖选上一项，向上拖选下一项；两端不再越过
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			mOffset = Math.max(Math.min(mOffset, mSelected * h), -(mData.size() - 1 - mSelected) * h);
			while (mOffset > h / 2) {
				mSelected--;
				mOffset -= h;
			}
			while (mOffset < -h / 2) {
				mSelected++;
				mOffset += h;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mOffset = 0;
			invalidate();
			if (mSelectListener != null && mData.size() > 0) {
				mSelectListener.onSelect(mData.get(mSelected));
			}
			break;
		}
		return true;
	}
}
