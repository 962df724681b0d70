/*
 * Checks the feature description pages by opening each with an explicit intent that carries the
 * feature index under "extra_key". It covers the intro's title, texts and images, the read-more
 * link to the detail page, the detail page's two layouts, each feature's practice screen, and the
 * bottom menu. Feature indexes run knock on 0, slide aside 1, guest mode 2, quick memo 3, capture
 * plus 4 and clip tray 5.
 */
package com.lg.g2emulate.description;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.g2emulate.MainActivity;
import com.lg.g2emulate.captureplus.CapturePlusActivity;
import com.lg.g2emulate.cliptray.ClipTrayActivity;
import com.lg.g2emulate.guestmode.OwnerModeActivity;
import com.lg.g2emulate.knockon.KnockOnActivity;
import com.lg.g2emulate.qmemo.QMemoActivity;
import com.lg.g2emulate.slideaside.SlideAsideActivity;
import com.lg.g2master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunctionPagesTest {

	/**
	 * Builds the page fully set up, so its views are filled from the extra before the asserts read
	 * them.
	 */
	private static <T extends Activity> T open(Class<T> page, int feature) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("extra_key", feature);
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Counts style spans across the whole text. The cast fails if the view holds unstyled plain
	 * text, so a count of 1 shows the page set styled text with exactly one style span.
	 */
	private static int boldSpans(Activity activity, int id) {
		CharSequence text = ((TextView) activity.findViewById(id)).getText();
		return ((Spanned) text).getSpans(0, text.length(), StyleSpan.class).length;
	}

	@Test
	public void introShowsTheFeatureAndReadMoreOpensItsDetail() {
		FunctionTitleActivity intro = open(FunctionTitleActivity.class, 0);
		// getString returns the resource without styling, so these asserts compare plain text even
		// where the page shows styled text.
		assertEquals(intro.getString(R.string.knock_on_icon), text(intro, R.id.tv_function_title));
		assertEquals(intro.getString(R.string.knock_on_fun_text_01), text(intro, R.id.txv_function_text_01));
		assertEquals(1, boldSpans(intro, R.id.txv_function_text_01));
		assertEquals(intro.getString(R.string.knock_on_fun_text_02), text(intro, R.id.txv_function_text_02));
		// Only the presence of a background is checked, not which drawable it is.
		assertNotNull(((ImageView) intro.findViewById(R.id.img_function_bg)).getBackground());
		assertNotNull(((ImageView) intro.findViewById(R.id.img_function_title)).getBackground());

		intro.findViewById(R.id.btn_read_more).performClick();
		Intent detail = shadowOf(intro).getNextStartedActivity();
		assertEquals(FunctionDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail page receives the same feature index as the intro.
		assertEquals(0, detail.getIntExtra("extra_key", -1));
	}

	@Test
	public void slideAsideIntroShowsItsTexts() {
		FunctionTitleActivity intro = open(FunctionTitleActivity.class, 1);
		assertEquals(intro.getString(R.string.slide_aside_icon), text(intro, R.id.tv_function_title));
		assertEquals(intro.getString(R.string.slide_aside_fun_text_01), text(intro, R.id.txv_function_text_01));
		assertEquals(intro.getString(R.string.slide_aside_fun_text_02), text(intro, R.id.txv_function_text_02));
	}

	@Test
	public void detailShowsDescriptionOrTheSlideAsideBlock() {
		// Guest mode, index 2, uses the plain description layout.
		FunctionDetailActivity guest = open(FunctionDetailActivity.class, 2);
		assertEquals(guest.getString(R.string.guest_mode_icon), text(guest, R.id.txv_detail_title));
		assertEquals(guest.getString(R.string.guest_mode_fun_text_03), text(guest, R.id.txv_detail_description));
		assertEquals(1, boldSpans(guest, R.id.txv_detail_description));
		assertEquals(View.GONE, guest.findViewById(R.id.layout_bottom_slide).getVisibility());
		assertNotNull(guest.findViewById(R.id.img_function_detail).getBackground());

		// Slide aside, index 1, hides the description and shows its own bottom block of texts
		// instead.
		FunctionDetailActivity slide = open(FunctionDetailActivity.class, 1);
		assertEquals(slide.getString(R.string.slide_aside_icon), text(slide, R.id.txv_detail_title));
		assertEquals(View.GONE, slide.findViewById(R.id.txv_detail_description).getVisibility());
		assertTrue(slide.findViewById(R.id.layout_bottom_slide).isShown());
		assertTrue(slide.findViewById(R.id.txv_slide).isShown());
		assertEquals(slide.getString(R.string.slide_aside_fun_text_03), text(slide, R.id.txv_slide));
		assertEquals(slide.getString(R.string.slide_aside_fun_text_04_2), text(slide, R.id.tv2));
		assertEquals(1, boldSpans(slide, R.id.layout_center));
	}

	@Test
	public void startOpensEachFeaturesPracticeScreen() {
		// The array position is the feature index; guest mode's practice screen is
		// OwnerModeActivity.
		Class<?>[] practice = { KnockOnActivity.class, SlideAsideActivity.class, OwnerModeActivity.class,
				QMemoActivity.class, CapturePlusActivity.class, ClipTrayActivity.class };
		for (int feature = 0; feature < practice.length; feature++) {
			FunctionDetailActivity detail = open(FunctionDetailActivity.class, feature);
			detail.findViewById(R.id.btn_start_emul).performClick();
			assertEquals(practice[feature].getName(),
					shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void bottomMenuBackClosesThePageAndHomeReturnsHome() {
		FunctionDetailActivity detail = open(FunctionDetailActivity.class, 3);
		detail.findViewById(R.id.btn_home).performClick();
		Intent home = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// With FLAG_ACTIVITY_CLEAR_TOP, an existing home activity is brought back and the screens
		// above it are closed.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		detail.findViewById(R.id.btn_back).performClick();
		assertTrue(detail.isFinishing());
	}
}
