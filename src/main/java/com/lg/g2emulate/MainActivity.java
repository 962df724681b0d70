/*
 * Runs the main menu screen: each feature button starts FunctionTitleActivity with a view constant
 * under "extra_key", while the other buttons open DoYouKnowActivity, EnjoyG2Activity, a plain-text
 * share chooser or the exit dialog. The event button reads the mission flags from
 * Mission.complete() to pick the first unfinished feature. A SocialAuthAdapter built in onCreate
 * puts Facebook and Twitter buttons in the bar layout. On sign-in, ResponseListener turns the
 * provider name into a number, Events posts through the adapter, and MessageListener reports the
 * result as a toast. When EmulatorFlow reports completion and the event is not yet submitted,
 * onCreate offers a dialog leading to EventSubmitActivity.
 */
package com.lg.g2emulate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lg.g2emulate.description.FunctionTitleActivity;
import com.lg.g2emulate.enjoyg2.EnjoyG2Activity;
import com.lg.g2emulate.util.EmulatorFlow;
import com.lg.g2emulate.util.G2Master;
import com.lg.g2emulate.util.Mission;
import com.lg.g2master.R;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Provider;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

/**
 * Suppresses lint warnings about APIs newer than the minimum SDK for the whole class.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity {
	/**
	 * Holds the providers registered in onCreate. Events uses it to post after ResponseListener
	 * reports a sign-in.
	 */
	private SocialAuthAdapter adapter;
	private ImageButton btn_KnockOn;
	private ImageButton btn_QMemo;
	private ImageButton btn_GuestMode;
	private ImageButton btn_SlideAside;
	private ImageButton btn_CapturePlus;
	private ImageButton btn_ClipTray;

	private ImageButton btn_G2Event;

	private ImageButton btn_EnjoyG2;

	private ImageButton btn_Know;

	private ImageButton share_all;

	private Button btn_Back;

	private Button btn_Home;

	boolean status;

	/**
	 * Set by ResponseListener.onComplete from the "provider" entry of the result bundle, then
	 * passed on to Events.
	 */
	String providerName;

	private static final int SELECT_PHOTO = 100;

	public static Bitmap bitmap;

	/**
	 * Used only by the event dialog's yes button; the click listener declares its own local intent
	 * instead.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// enableDefaults sets both the thread and VM policies. On API levels above 9 the thread
		// policy is then replaced with one that permits everything, so main-thread disk and
		// network work is not flagged while the VM checks stay on.
		StrictMode.enableDefaults();

		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		btn_G2Event = (ImageButton) findViewById(R.id.btn_g2_event);
		btn_G2Event.setOnClickListener(btnClickListener);

		btn_KnockOn = (ImageButton) findViewById(R.id.btn_knock_on);
		btn_KnockOn.setOnClickListener(btnClickListener);

		btn_QMemo = (ImageButton) findViewById(R.id.btn_q_memo);
		btn_QMemo.setOnClickListener(btnClickListener);

		btn_GuestMode = (ImageButton) findViewById(R.id.btn_guest_mode);
		btn_GuestMode.setOnClickListener(btnClickListener);

		btn_SlideAside = (ImageButton) findViewById(R.id.btn_slide_aside);
		btn_SlideAside.setOnClickListener(btnClickListener);

		btn_CapturePlus = (ImageButton) findViewById(R.id.btn_capture_plus);
		btn_CapturePlus.setOnClickListener(btnClickListener);

		btn_ClipTray = (ImageButton) findViewById(R.id.btn_clip_tray);
		btn_ClipTray.setOnClickListener(btnClickListener);

		btn_Know = (ImageButton) findViewById(R.id.btn_do_you_know);
		btn_Know.setOnClickListener(btnClickListener);

		btn_EnjoyG2 = (ImageButton) findViewById(R.id.btn_enjoy_g2);
		btn_EnjoyG2.setOnClickListener(btnClickListener);

		// Container that the adapter fills with provider buttons when enable(bar) runs below.
		LinearLayout bar = (LinearLayout) findViewById(R.id.linearbar);

		// 소셜
		adapter = new SocialAuthAdapter(new ResponseListener());
		// Each provider is registered with its selector drawable as its button image; Twitter also
		// gets the store page as its callback address.
		adapter.addProvider(Provider.FACEBOOK, R.drawable.face_book_selector);
		adapter.addProvider(Provider.TWITTER, R.drawable.twitter_selector);
		adapter.addCallBack(Provider.TWITTER,
				"http://play.google.com/store/apps/details?id=com.lg.g2master");
		// Attaches the provider buttons to the bar; tapping one starts that provider's sign-in,
		// and its outcome reaches ResponseListener.
		adapter.enable(bar);
		share_all = (ImageButton) findViewById(R.id.share_all);
		share_all.setOnClickListener(btnClickListener);

		btn_Back = (Button) findViewById(R.id.btn_back);
		btn_Back.setOnClickListener(btnClickListener);

		btn_Home = (Button) findViewById(R.id.btn_home);
		btn_Home.setOnClickListener(btnClickListener);

		// Debug logging of each mission flag and the stored country, name and email, calling
		// Mission.complete() again for every value.
		Log.d("G2Master:log", "MainActivity::knock on mission="
				+ Mission.complete().getKnockOn());
		Log.d("G2Master:log", "MainActivity::slide aside mission="
				+ Mission.complete().getSlideAside());
		Log.d("G2Master:log", "MainActivity::guest mode mission="
				+ Mission.complete().getGuestMode());
		Log.d("G2Master:log", "MainActivity::quick memo mission="
				+ Mission.complete().getQuickMemo());
		Log.d("G2Master:log", "MainActivity::capture plus mission="
				+ Mission.complete().getCapturePlus());
		Log.d("G2Master:log", "MainActivity::clip tray mission="
				+ Mission.complete().getClipTray());

		Log.d("G2Master:log",
				"MainActivity::country=" + Mission.complete().getCountry());
		Log.d("G2Master:log", "MainActivity::name="
				+ Mission.complete().getName());
		Log.d("G2Master:log", "MainActivity::email="
				+ Mission.complete().getEmail());

		// The practice dialogs open this screen after the last mission; ask about the event then.
		if (new EmulatorFlow(this).isComplete() && !Mission.complete().getEventSubmit()) {
			missionCompleteAlert();
		}
	}

	/**
	 * Shared by every button wired in onCreate; it dispatches on the clicked view's id. Each case
	 * builds a fresh intent, so extras from one click never carry into the next.
	 */
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {

			case R.id.btn_g2_event:
				// The target activity is fixed; only the extra depends on progress. For example,
				// with knock-on and slide-aside done but guest mode not, the chain below sends
				// GUEST_MODE_VIEW.
				intent = new Intent(getApplicationContext(),
						FunctionTitleActivity.class);

				// Opens the first mission not yet complete, in the order of the view ids; each id
				// matches the one the single-feature buttons below send for that feature.
				if (!Mission.complete().getKnockOn()) {
					intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW);
				} else if (!Mission.complete().getSlideAside()) {
					intent.putExtra("extra_key", G2Master.SLIDE_ASIDE_VIEW);
				} else if (!Mission.complete().getGuestMode()) {
					intent.putExtra("extra_key", G2Master.GUEST_MODE_VIEW);
				} else if (!Mission.complete().getQuickMemo()) {
					intent.putExtra("extra_key", G2Master.Q_MEMO_VIEW);
				} else if (!Mission.complete().getCapturePlus()) {
					intent.putExtra("extra_key", G2Master.CAPTURE_PLUS_VIEW);
				} else if (!Mission.complete().getClipTray()) {
					intent.putExtra("extra_key", G2Master.CLIP_TRAY_VIEW);
				} else {
					// With every mission complete, this falls back to KNOCK_ON_VIEW, as the
					// knock-on button does.
					intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW);
				}

				startActivity(intent);

				break;

			// Each single-feature case differs only in the constant sent under "extra_key" to
			// FunctionTitleActivity.
			case R.id.btn_knock_on:
				intent = new Intent(getApplicationContext(),
						FunctionTitleActivity.class);
				intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW);
				startActivity(intent);

				break;

			case R.id.btn_q_memo:
				intent = new Intent(getApplicationContext(),
						FunctionTitleActivity.class);
				intent.putExtra("extra_key", G2Master.Q_MEMO_VIEW);
				startActivity(intent);

				break;

			case R.id.btn_guest_mode:
				intent = new Intent(getApplicationContext(),
						FunctionTitleActivity.class);
				intent.putExtra("extra_key", G2Master.GUEST_MODE_VIEW);
				startActivity(intent);

				break;

			case R.id.btn_slide_aside:
				intent = new Intent(getApplicationContext(),
						FunctionTitleActivity.class);
				intent.putExtra("extra_key", G2Master.SLIDE_ASIDE_VIEW);
				startActivity(intent);

				break;

			case R.id.btn_capture_plus:
				intent = new Intent(getApplicationContext(),
						FunctionTitleActivity.class);
				intent.putExtra("extra_key", G2Master.CAPTURE_PLUS_VIEW);
				startActivity(intent);

				break;

			case R.id.btn_clip_tray:
				intent = new Intent(getApplicationContext(),
						FunctionTitleActivity.class);
				intent.putExtra("extra_key", G2Master.CLIP_TRAY_VIEW);
				startActivity(intent);

				break;

			case R.id.btn_do_you_know:
				intent = new Intent(getApplicationContext(),
						DoYouKnowActivity.class);
				startActivity(intent);

				break;

			case R.id.btn_enjoy_g2:
				intent = new Intent(getApplicationContext(),
						EnjoyG2Activity.class);
				startActivity(intent);

				break;

			case R.id.share_all:
				// Builds a text/plain ACTION_SEND with subject, body and title extras. It wraps
				// the send in a chooser, so the user picks the sharing app on every tap instead of
				// a stored default.
				Intent msg = new Intent(Intent.ACTION_SEND);
				msg.addCategory(Intent.CATEGORY_DEFAULT);
				msg.putExtra(Intent.EXTRA_SUBJECT, "LG G2 Emulator");
				msg.putExtra(
						Intent.EXTRA_TEXT,
						"[LG G2 Emulator]\n"
								+ "I just applied for the LG G2 event~ Try and join with me. "
								+ "Join your friend and experience the LG G2’s special features and get your LG G2 for free!!\n\n"
								+ "http://play.google.com/store/apps/details?id=com.lg.g2master");
				msg.putExtra(Intent.EXTRA_TITLE,
						"Join now and get LG G2 for free.");

				msg.setType("text/plain");
				startActivity(Intent.createChooser(msg,
						"LG G2 Emulator Share"));
				break;
			// Uses the same exit confirmation that the hardware back key shows.
			case R.id.btn_back:
				backClicked();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Maps the number from ResponseListener to an action. 0, given for any provider other than
	 * facebook or twitter, shows a toast. 1 posts a story built from the fixed promotion texts,
	 * the store link and an icon address. 3 posts a status with the store link. Both posts report
	 * back through a new MessageListener.
	 */
	public void Events(int providerNo, String providerName) {
		switch (providerNo) {
		case 0:
			Toast.makeText(this, providerName + "No Connected", Toast.LENGTH_LONG)
					.show();
			break;

		case 1:
			adapter.updateStory(
					"I just applied for the LG G2 event~ Try and join with me.",
					"LG G2 Emulator",
					"Join now and get LG G2 for free.",
					"Join your friend and experience the LG G2’s special features and get your LG G2 for free!!",
					"http://play.google.com/store/apps/details?id=com.lg.g2master",
					"http://promo-host.example/images/icon_120.png",
					new MessageListener());
			break;
		case 3:

			Log.d("jj", "트위터   ");
			adapter.updateStatus(
					"\n[LG G2 Emulator]\n"
							+ "I just applied for the LG G2 event~ Try and join with me.\n"
							+ "http://play.google.com/store/apps/details?id=com.lg.g2master",
					new MessageListener(), true);

		default:
			break;
		}

	}

	/**
	 * Receives the HTTP status of a post: 200, 201 or 204 count as posted. For example, 201 shows
	 * "Message posted on " plus the provider, while 403 shows the not-posted toast.
	 */
	private final class MessageListener implements SocialAuthListener<Integer> {

		@Override
		public void onExecute(String provider, Integer status) {
			if (status.intValue() == 200 || status.intValue() == 201
					|| status.intValue() == 204)
				Toast.makeText(MainActivity.this, "Message posted on "
						+ provider, Toast.LENGTH_LONG).show();
			else
				Toast.makeText(MainActivity.this,
						"Message not posted on " + provider, Toast.LENGTH_LONG)
						.show();

		}

		/**
		 * Errors here are only logged, so the user sees no toast when a post fails this way.
		 */
		@Override
		public void onError(SocialAuthError e) {
			Log.e("jj", "에러 = " + e);

		}

	}

	/**
	 * Receives the sign-in result; onComplete is the only callback that goes on to a post, and the
	 * others just log.
	 */
	private final class ResponseListener implements DialogListener {

		@Override
		public void onComplete(Bundle values) {
			Log.d("jj", "Authentication Successful");
			// Stays 0 unless the bundle's provider is exactly "facebook" or "twitter". For
			// example, "twitter" gives 3, which Events treats as a status post. A null provider
			// also stays 0, because equals is called on the literal.
			int providerNo = 0;
			providerName = values.getString("provider");
			if ("facebook".equals(providerName)) {
				providerNo = 1;
			} else if ("twitter".equals(providerName)) {
				providerNo = 3;
			}

			Log.d("jj", "프로바이더이름 = " + providerName);
			// The Connected toast appears for any provider, even one that Events then answers with
			// its "No Connected" toast.
			Toast.makeText(MainActivity.this, providerName + " Connected",
					Toast.LENGTH_LONG).show();
			Events(providerNo, providerName);

		}

		@Override
		public void onError(SocialAuthError error) {
			Log.d("jj", "Authentication Error: " + error.getMessage());

		}

		@Override
		public void onCancel() {
			Log.d("jj", "Authentication Cancelled");

		}

		@Override
		public void onBack() {
			Log.d("jj-Button", "Dialog Closed by pressing Back Key");

		}

	}

	protected void onPause() {
		super.onPause();
	}

	/**
	 * Replaces the default finish-on-back with the same confirmation as the on-screen back button.
	 */
	@Override
	public void onBackPressed() {
		backClicked();
	}

	/**
	 * Builds a non-cancelable confirmation. The positive button, labelled with pop_cancel, only
	 * dismisses; the negative one, labelled pop_ok, exits the app.
	 */
	public void backClicked() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(R.string.end_msg).setCancelable(false)
				.setPositiveButton(R.string.pop_cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				})
				.setNegativeButton(R.string.pop_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// "예" 클릭시 실행
						MainActivity.this.moveTaskToBack(true);
						MainActivity.this.finish();
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Non-cancelable, so the user must choose. The pop_no button only dismisses, and the pop_yes
	 * button opens EventSubmitActivity with this screen left beneath it.
	 */
	public void missionCompleteAlert() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(R.string.event_mission_clear).setCancelable(false)
				.setPositiveButton(R.string.pop_no, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				})
				.setNegativeButton(R.string.pop_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						intent = new Intent(getApplicationContext(),
								EventSubmitActivity.class);
						startActivity(intent);
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
}
