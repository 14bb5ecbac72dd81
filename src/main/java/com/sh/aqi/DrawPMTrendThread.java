package com.sh.aqi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Line chart of trend records. Each record is '$'-separated and ends with its time label and
 * value; the first record may carry header fields in front. A value that is not a number ("/",
 * "NA") draws no point. Points run from startX across width, scaled to height by the largest
 * value.
 */
public class DrawPMTrendThread extends View {
	private int startX;
	private int width;
	private int height;
	private List<String> listData;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawPMTrendThread(Context context, int startX, int width, List<String> listData,
			int height) {
		super(context);
		this.startX = startX;
		this.width = width;
		this.listData = listData;
		this.height = height;
		setMinimumWidth(width);
		setMinimumHeight(height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int n = listData.size();
		String[] times = new String[n];
		String[] texts = new String[n];
		float[] values = new float[n];
		float max = 0;
		for (int i = 0; i < n; i++) {
			String[] data = listData.get(i).split("\\$");
			times[i] = data.length > 1 ? data[data.length - 2] : "";
			texts[i] = data[data.length - 1];
			try {
				values[i] = Float.parseFloat(texts[i]);
				max = Math.max(max, values[i]);
			} catch (NumberFormatException e) {
				values[i] = Float.NaN;
			}
		}
		float top = 40, bottom = height - 40;
		float step = n > 1 ? (float) (width - 2 * startX) / (n - 1) : 0;
		paint.setColor(Color.WHITE);
		paint.setTextSize(16);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawLine(startX, bottom, width - startX, bottom, paint);
		// every labelStep-th time label, so that the labels do not overlap
		int labelStep = n > 1 ? (int) Math.ceil((paint.measureText(times[0]) + 8) / step) : 1;
		float lastX = 0, lastY = Float.NaN;
		for (int i = 0; i < n; i++) {
			float x = startX + step * i;
			if (i % labelStep == 0) {
				canvas.drawText(times[i], x, bottom + 24, paint);
			}
			if (Float.isNaN(values[i])) {
				lastY = Float.NaN;
				continue;
			}
			float y = bottom - (max > 0 ? values[i] / max : 0) * (bottom - top);
			canvas.drawCircle(x, y, 4, paint);
			canvas.drawText(texts[i], x, y - 8, paint);
			if (!Float.isNaN(lastY)) {
				canvas.drawLine(lastX, lastY, x, y, paint);
			}
			lastX = x;
			lastY = y;
		}
	}
}
