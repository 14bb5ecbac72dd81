/*
 * Shows the same five help images as swipeable pages, without writing preferences or leaving the
 * screen. onCreate makes this activity the switcher's view factory and touch listener, then sets
 * the first image as its background. onTouch records x on press and, on release, steps index back
 * or forward by one. Swipes past either end are ignored.
 */
package com.sh.aqi;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.io.IOException;
import java.io.InputStream;

public class AboutDiagle extends Activity implements ViewSwitcher.ViewFactory, View.OnTouchListener {
    
	ImageSwitcher mImageSwitcher;
	/** 定义图片 及 图片动画 相关组件 **/
	private int[] images = { R.drawable.help01, R.drawable.help02,
			R.drawable.help03, R.drawable.help04, R.drawable.help05};
	/**
	 * Index of the shown image, kept between 0 and 4.
	 */
	private int index;
	/**
	 * x recorded at ACTION_DOWN for comparison at ACTION_UP.
	 */
	private float downX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery1);
        mImageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
		mImageSwitcher.setFactory(this);
		mImageSwitcher.setOnTouchListener(this);
		/* 取得Resources对象 */
		Resources r = this.getResources();
		/* 取得原始图标资源文件InputStream */
		InputStream ins = r.openRawResource(images[index]);
		/* 转换InputStream为BitMap */
		Bitmap  mBitmap = BitmapFactory.decodeStream(ins);
		// Close errors are ignored; decoding has already finished.
		try { ins.close(); } catch (IOException e) {}
		Drawable drawable = new BitmapDrawable(mBitmap);
		// The image is set as background rather than shown in a child view.
		mImageSwitcher.setBackgroundDrawable(drawable);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下屏幕的动作
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:// 离开屏幕时候的动作
			// Example: down at x=100 and up at x=300 is a right swipe, showing the previous page;
			// equal values change nothing.
			float lastX = event.getX();
			// 当手指向右滑动时候
			if (lastX > downX) {
				// 显示上一幅图片
				if (index > 0) {
					index--;
					/* 取得Resources对象 */
					Resources r = this.getResources();
					/* 取得原始图标资源文件InputStream */
					InputStream ins = r.openRawResource(images[index
							% images.length]);
					/* 转换InputStream为BitMap */
					Bitmap mBitmap = BitmapFactory.decodeStream(ins);
					try { ins.close(); } catch (IOException e) {}
					Drawable drawable = new BitmapDrawable(mBitmap);
					mImageSwitcher.setBackgroundDrawable(drawable);
				}
			}
			// 当手指向左滑动时候
			if (lastX < downX) {
				// 显示下一幅图片
				if (index < images.length -1) {
					index++;
					/* 取得Resources对象 */
					Resources r = this.getResources();
					/* 取得原始图标资源文件InputStream */
					InputStream ins = r.openRawResource(images[index]);
					/* 转换InputStream为BitMap */
					Bitmap mBitmap = BitmapFactory.decodeStream(ins);
					try { ins.close(); } catch (IOException e) {}
					Drawable drawable = new BitmapDrawable(mBitmap);
					mImageSwitcher.setBackgroundDrawable(drawable);
				}
			}
			break;

		}
		// Returning true keeps ACTION_UP delivered here after ACTION_DOWN.
		return true;
	}
	/**
	 * Supplies the switcher's child views, each an empty ImageView.
	 */
	@Override
	public View makeView() {
		/* 创建一个空间 */
		ImageView image = new ImageView(this);
		return image;
	}	
}
