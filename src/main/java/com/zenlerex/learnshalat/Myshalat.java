/*
 * Shows one prayer step at a time, read from the local SQLite database, as Arabic SVG images, a
 * movement picture, and Latin, Indonesian and English text in five tabs. It can also play the
 * step's audio clip. onCreate reads the link id from the intent, then getLevel and firstArab load
 * the sequence size and the first row. After that, the previous and next buttons move myorderid
 * within 1..mytotal, and showArab reloads that step. Every database read fills the shared my*
 * fields, and nowArab renders whatever those fields hold.
 */
package com.zenlerex.learnshalat;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.io.IOException;

/**
 * Also serves as the factory that builds the image views inside all five ImageSwitchers.
 */
public class Myshalat extends Activity implements ViewSwitcher.ViewFactory {
	Cursor c1;
	SQLiteDatabase db;
	private ImageSwitcher iSwitcher1, iSwitcher2, iSwitcher3, iSwitcher4,
			iSwitcher5;
	private String myarab;
	private String mylatin;
	private String myindonesia;
	private String myenglish;
	private String myshalat;
	/**
	 * myorderid is the step's position within its sequence, mylinkid is the link row opened from
	 * the intent, and mylevel is the content id that groups the steps of one sequence.
	 */
	private Integer myorderid = 1, mylinkid = 1, mylevel = 1;
	/**
	 * Stays null until getLevel succeeds, and nextArab needs it to clamp the step.
	 */
	private Integer mytotal;
	private String myjudul, mytitle, mymove;
	private TabHost thost;
	private TabHost.TabSpec tspec;
	private ViewGroup m_contentView = null;
	private MediaPlayer mp;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myshalat);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// textView2 also shows the sequence title set in nowArab, and tapping it closes the
		// screen.
		TextView tv1 = (TextView) findViewById(R.id.textView2);
		tv1.setClickable(true);
		tv1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					finish();
				} catch (Exception e) {
				}
			}
		});

		ImageView b1 = (ImageView) findViewById(R.id.imageView1);
		b1.setClickable(true);
		b1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					previousArab();
				} catch (Exception e) {
				}
			}
		});
		
		ImageView b2 = (ImageView) findViewById(R.id.imageView2);
		b2.setClickable(true);
		b2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					playArab();
				} catch (Exception e) {
				}
			}
		});
		
		ImageView b3 = (ImageView) findViewById(R.id.imageView3);
		b3.setClickable(true);
		b3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					nextArab();
				} catch (Exception e) {
				}
			}
		});

		
		thost = (TabHost) findViewById(android.R.id.tabhost);
		thost.setup();

		tspec = thost.newTabSpec("tab5");
		tspec.setIndicator("Step", getResources().getDrawable(
				R.drawable.ic_icon_1));
		tspec.setContent(R.id.tab5);
		thost.addTab(tspec);

		tspec = thost.newTabSpec("tab4");
		tspec.setIndicator("Arab", getResources().getDrawable(
				R.drawable.ic_icon_1));
		tspec.setContent(R.id.tab4);
		
		thost.addTab(tspec);
		tspec = thost.newTabSpec("tab1");
		tspec.setIndicator("Latin", getResources().getDrawable(
				R.drawable.ic_icon_2));
		tspec.setContent(R.id.tab1);
		thost.addTab(tspec);
		tspec = thost.newTabSpec("tab2");
		tspec.setIndicator("Indonesia", getResources().getDrawable(
				R.drawable.ic_icon_3));
		tspec.setContent(R.id.tab2);
		thost.addTab(tspec);
		tspec = thost.newTabSpec("tab3");
		tspec.setIndicator("English", getResources().getDrawable(
				R.drawable.ic_icon_4));
		tspec.setContent(R.id.tab3);
		thost.addTab(tspec);
		// Only on API 14 and later is each tab indicator cast to a RelativeLayout and given the
		// tab_indicator background.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			TabWidget tabWidget = thost.getTabWidget();
			for (int i = 0; i < tabWidget.getChildCount(); i++) {
				RelativeLayout tabLayout = (RelativeLayout) tabWidget
						.getChildAt(i);
				tabLayout.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_indicator));
			}
		}
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		// Switchers 1–4 are set to a fixed aspect from the screen width; for example, width 480
		// gives 465 × (int)416.05 = 416 px. Switcher 5 keeps its layout size.
		int iwidth = width - 15;
		int iheight = (int) (0.8947368421052632 * (width - 15));
		Log.d("learnshalat", "height: " + iheight);
		Log.d("learnshalat", "width: " + iwidth);
		iSwitcher1 = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
		iSwitcher1.getLayoutParams().width = iwidth;
		iSwitcher1.getLayoutParams().height = iheight;
		iSwitcher1.setFactory(this);
		iSwitcher2 = (ImageSwitcher) findViewById(R.id.imageSwitcher2);
		iSwitcher2.getLayoutParams().width = iwidth;
		iSwitcher2.getLayoutParams().height = iheight;
		iSwitcher2.setFactory(this);
		iSwitcher3 = (ImageSwitcher) findViewById(R.id.imageSwitcher3);
		iSwitcher3.getLayoutParams().width = iwidth;
		iSwitcher3.getLayoutParams().height = iheight;
		iSwitcher3.setFactory(this);
		iSwitcher4 = (ImageSwitcher) findViewById(R.id.imageSwitcher4);
		iSwitcher4.getLayoutParams().width = iwidth;
		iSwitcher4.getLayoutParams().height = iheight;
		iSwitcher4.setFactory(this);
		iSwitcher5 = (ImageSwitcher) findViewById(R.id.imageSwitcher5);
		iSwitcher5.setFactory(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 when the key is absent, so a bundle without this key
			// replaces the default 1 with 0.
			mylinkid = extras.getInt("mylinkid");
		}
		try {
			 // The order matters: getLevel sets mytotal for nextArab, and firstArab sets mylevel
			 // and myorderid, which showArab queries by.
			 getLevel();
			 firstArab();
		} catch (Exception e) {
		}
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			// tablet
			AdView adView = new AdView(this, AdSize.IAB_LEADERBOARD,
					"YOUR_ADMOB_PUBLISHER_ID");
			LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout3);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		} else {
			// phone
			AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout3);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}
	}

	/**
	 * Shows the message as a short toast.
	 */
	public void MessageBox(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	private void nextArab() {
		// Clamps at mytotal. For example, with 12 steps, pressing next on step 12 gives 13, which
		// is reset to 12, and the same step is redrawn.
		myorderid++;
		if (myorderid > mytotal) {
			myorderid = mytotal;
		}
		showArab();
	}
	
	private void previousArab() {
		// The lower bound is 1, so previous on the first step redraws it.
		myorderid--;
		if (myorderid < 1) {
			myorderid = 1;
		}
		showArab();
	}

	private void getLevel() {
		try {
			db = openOrCreateDatabase("shalat.sqlite", MODE_PRIVATE, null);

			// Counts the link rows whose content matches the content of the link row mylinkid,
			// which gives the number of steps in that sequence.
			c1 = db.rawQuery(
					"select count(orderid) as total from link where content in (select content from link where itemid="
							+ mylinkid + ")", null);
			// If no row matches, reading the column throws, the catch swallows it, and mytotal
			// keeps its earlier value.
			c1.moveToFirst();
			mytotal = c1.getInt(c1.getColumnIndex("total"));
			c1.close();
			db.close();
		} catch (Exception e) {
		}
	}

	private void playArab() {
		try {
			// The raw resource name comes from the arab column. If there is no match, create
			// fails, the exception is swallowed, and no sound plays. The player before is released
			// first.
			if (mp != null) {
				mp.release();
			}
			mp = MediaPlayer.create(this, getResources()
					.getIdentifier("com.zenlerex.learnshalat:raw/" + myarab,
							null, null));
			mp.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Renders the current my* fields into the three text tabs, the heading, the four Arabic image
	 * slots and the movement image. It does no database work of its own.
	 */
	private void nowArab() {
		TextView tv2 = (TextView) findViewById(R.id.textView2);
		tv2.setText(Html.fromHtml(myshalat));
		TextView tv3 = (TextView) findViewById(R.id.textView6);
		// The heading is prefixed with the step number, for example "3: " followed by judul.
		tv3.setText(Html.fromHtml(myorderid + ": " + myjudul));
		TextView tv4 = (TextView) findViewById(R.id.textView3);
		tv4.setMovementMethod(new ScrollingMovementMethod());
		tv4.setText(Html.fromHtml(mylatin));
		TextView tv5 = (TextView) findViewById(R.id.textView4);
		tv5.setMovementMethod(new ScrollingMovementMethod());
		tv5.setText(Html.fromHtml(myindonesia));
		TextView tv6 = (TextView) findViewById(R.id.textView5);
		tv6.setMovementMethod(new ScrollingMovementMethod());
		tv6.setText(Html.fromHtml(myenglish));
		// Slots 2–4 first get the dummy image. If loading the step's own asset below then fails
		// with an IOException, those slots show the dummy instead of the previous step's picture.
		// Slot 1 has no such reset.
		drawArab(iSwitcher2, "raw/dummy.svg");
		drawArab(iSwitcher3, "raw/dummy.svg");
		drawArab(iSwitcher4, "raw/dummy.svg");
		drawArab(iSwitcher1, "raw/" + myarab + "_1.svg");
		drawArab(iSwitcher2, "raw/" + myarab + "_2.svg");
		drawArab(iSwitcher3, "raw/" + myarab + "_3.svg");
		drawArab(iSwitcher4, "raw/" + myarab + "_4.svg");
		drawMove(iSwitcher5, "drawable/" + mymove);
	}

	private void showArab() {
		try {
			db = openOrCreateDatabase("shalat.sqlite", MODE_PRIVATE, null);

			// Picks the item linked at position myorderid within sequence mylevel. Unlike
			// firstArab, it does not read the sequence title, so myshalat keeps its first value.
			c1 = db.rawQuery(
					"select t1.arab, t1.latin, t1.indonesia, t1.english, t1.judul, t1.title, t1.orderid, t1.move from item t1, link t2 where t2.item=t1.itemid and t2.content="
							+ mylevel + " and t2.orderid=" + myorderid, null);

			c1.moveToFirst();
			myarab = c1.getString(c1.getColumnIndex("arab"));
			mylatin = c1.getString(c1.getColumnIndex("latin"));
			myindonesia = c1.getString(c1.getColumnIndex("indonesia"));
			myenglish = c1.getString(c1.getColumnIndex("english"));
			myjudul = c1.getString(c1.getColumnIndex("judul"));
			mytitle = c1.getString(c1.getColumnIndex("title"));
			mymove = c1.getString(c1.getColumnIndex("move"));
			c1.close();
			db.close();
		} catch (Exception e) {
		}
		// Runs even when the query failed, and then redraws the fields left by the earlier step.
		nowArab();
	}

	private void firstArab() {
		try {
			db = openOrCreateDatabase("shalat.sqlite", MODE_PRIVATE, null);

			// Joins the link row mylinkid to its item and to its content row, so the starting
			// step, its sequence id and the sequence title come from one row.
			c1 = db.rawQuery(
					"select t1.arab, t1.latin, t1.indonesia, t1.english, t1.judul, t1.title, t1.orderid, t1.move, t2.content, t3.judul as shalat from item t1, link t2, content t3 where t3.itemid=t2.content and t2.item=t1.itemid and t2.itemid="
							+ mylinkid, null);

			c1.moveToFirst();
			myarab = c1.getString(c1.getColumnIndex("arab"));
			mylatin = c1.getString(c1.getColumnIndex("latin"));
			myindonesia = c1.getString(c1.getColumnIndex("indonesia"));
			myenglish = c1.getString(c1.getColumnIndex("english"));
			myjudul = c1.getString(c1.getColumnIndex("judul"));
			mytitle = c1.getString(c1.getColumnIndex("title"));
			// orderid and content are read as strings and parsed; a non-numeric value throws, and
			// the fields that follow stay unset.
			myorderid = Integer.parseInt(c1.getString(c1
					.getColumnIndex("orderid")));
			mymove = c1.getString(c1.getColumnIndex("move"));
			mylevel = Integer.parseInt(c1.getString(c1
					.getColumnIndex("content")));
			myshalat = c1.getString(c1.getColumnIndex("shalat"));
			c1.close();
			db.close();
		} catch (Exception e) {
		}
		// Sits outside the try, so an exception thrown while rendering reaches the catch in
		// onCreate.
		nowArab();
	}

	private void drawArab(ImageSwitcher iSwitcher, String assetPath) {

		try {
			// Reads the SVG from the assets folder, not from res/raw, even though the path starts
			// with "raw/".
			SVG svg = SVGParser.getSVGFromAsset(getAssets(), assetPath);
			iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.slide_in_left));
			iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.slide_out_right));
			// picture drawables need software rendering
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
				iSwitcher.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			iSwitcher.setImageDrawable(svg.createPictureDrawable());
		} catch (IOException e) {
		}
	}

	private void drawMove(ImageSwitcher iSwitcher, String resourceName) {

		try {
			// getIdentifier returns 0 for an unknown name, getDrawable(0) then throws
			// NotFoundException, and the catch leaves the switcher's current image in place.
			int imageResource = getResources().getIdentifier(resourceName, null,
					getPackageName());
			iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.slide_in_left));
			iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.slide_out_right));
			iSwitcher.setImageDrawable(getResources().getDrawable(
					imageResource));

		} catch (Resources.NotFoundException e) {
		}
	}

	/**
	 * ImageSwitcher calls this for each of its two child views; FIT_START scales the image and
	 * pins it to the top-left corner.
	 */
	public View makeView() {
		ImageView iView = new ImageView(this);
		iView.setScaleType(ImageView.ScaleType.FIT_START);
		iView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return iView;
	}

	@Override
	protected void onResume() {
		System.gc();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}

	@Override
	public void setContentView(int layoutResID) {
		ViewGroup mainView = (ViewGroup) LayoutInflater.from(this).inflate(
				layoutResID, null);
		setContentView(mainView);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);

		// assign main view
		m_contentView = (ViewGroup) view;
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);

		// assign main view
		m_contentView = (ViewGroup) view;
	}

	@Override
	protected void onDestroy() {

		// c1 and db may already be closed, or still null if nothing was queried; the catch absorbs
		// either case.
		super.onDestroy();
		if (mp != null) {
			mp.release();
		}
		try {
			c1.close();
			db.close();
		} catch (Exception e) {
		}
		// Walks the whole recorded view tree to detach its drawables before the reference is
		// dropped.
		nullViewDrawablesRecursive(m_contentView);
		m_contentView = null;
		System.gc();
	}

	private void nullViewDrawablesRecursive(View view) {
		if (view != null) {
			// unbind image views
			try {
				// A leaf view fails this cast, which skips the loop, so children are cleared first
				// and the view itself last.
				ViewGroup viewGroup = (ViewGroup) view;
				int childCount = viewGroup.getChildCount();
				for (int index = 0; index < childCount; index++) {
					View child = viewGroup.getChildAt(index);
					nullViewDrawablesRecursive(child);
				}
			} catch (Exception e) {
			}

			nullViewDrawable(view);
		}
	}

	private void nullViewDrawable(View view) {
		try {
			// The background is cleared for any view, while the cast below clears the image and
			// background only for ImageViews.
			view.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
		try {
			ImageView imageView = (ImageView) view;
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onStart()
	{
	   super.onStart();
	   // Starts the analytics session here, paired with onEndSession in onStop, so each visible
	   // period counts as one session.
	   FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

	@Override
	protected void onStop()
	{
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	}
}
