/*
 * Shows a five-page help slideshow in an ImageSwitcher, moved through by horizontal swipes.
 * onCreate stores a "start" flag of 1 in the "MyTDistrict" preferences, then decodes the first
 * image and sets it as the switcher's background. onTouch records the finger's x on press and
 * compares it with the x on release; the direction picks the previous or next page, clamped to the
 * first and last. A left swipe on the last page opens AddingDistrictActivity instead.
 */
package com.sh.aqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class AQIHelpActivity extends Activity implements ViewSwitcher.ViewFactory,
		View.OnTouchListener {

	/**
	 * Preferences file "MyTDistrict", opened in onCreate and written there once.
	 */
	SharedPreferences sharedPreferences;
	ImageSwitcher mImageSwitcher;
	/** 定义图片 及 图片动画 相关组件 **/
	
	private int[] images = { R.drawable.help01, R.drawable.help02,
			R.drawable.help03, R.drawable.help04, R.drawable.help05 };
	/**
	 * Position of the shown page in images; starts at 0 and stays between 0 and images.length - 1
	 * (4).
	 */
	private int index;
	/**
	 * x of the last ACTION_DOWN, compared in ACTION_UP to tell the swipe direction.
	 */
	private float downX;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery1);
		
		sharedPreferences = getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// start=1 is stored each time this screen is created; commit() writes it synchronously
		// before the images load.
		editor.putInt("start", 1);
		editor.commit();
		
		mImageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
		// The factory must be set so the switcher can build its child views through makeView.
		mImageSwitcher.setFactory(this);
		mImageSwitcher.setOnTouchListener(this);
		/* 取得Resources对象 */
		Resources r = this.getResources();
		/* 取得原始图标资源文件InputStream */
		InputStream ins = r.openRawResource(images[index]);
		/* 转换InputStream为BitMap */
		Bitmap mBitmap = BitmapFactory.decodeStream(ins);
		// A failed close is ignored because the bitmap has already been decoded.
		try { ins.close(); } catch (IOException e) {}
		Drawable drawable = new BitmapDrawable(mBitmap);
		// The page is drawn as the switcher's background, not inside its child ImageViews.
		mImageSwitcher.setBackgroundDrawable(drawable);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下屏幕的动作
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:// 离开屏幕时候的动作
			// Example: down at x=300 and up at x=100 gives lastX < downX, a left swipe, so the
			// next page shows. Equal x values match neither branch, so a tap changes nothing.
			float lastX = event.getX();
			// 当手指向右滑动时候
			if (lastX > downX) {
				// 显示上一幅图片
				if (index > 0) {
					// The index > 0 guard makes a right swipe on the first page do nothing.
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
				if (index < images.length - 1) {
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
				} else {
					// A left swipe on the last image (index 4 of 5) leaves the help pages for
					// AddingDistrictActivity. finish() keeps Back from returning here.
					Intent i = new Intent();
		            i.setClass(AQIHelpActivity.this, AddingDistrictActivity.class);
		            startActivity(i);
		            finish();
				}
			}
			break;

		}
		// Returning true consumes ACTION_DOWN, which keeps the later ACTION_UP coming to this
		// listener.
		return true;
	}

	
	/**
	 * Called by the ImageSwitcher to create its child views; each is an empty ImageView.
	 */
	@Override
	public View makeView() {
		/* 创建一个空间 */
		ImageView image = new ImageView(this);
		return image;
	}
}
