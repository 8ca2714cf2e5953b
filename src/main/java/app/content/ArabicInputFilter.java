package app.content;

import android.text.InputFilter;
import android.text.Spanned;

import app.reflect.support.i;

public final class ArabicInputFilter implements InputFilter {



	/**
	 * Returning null keeps the typed text as it is. The whole source is converted, not just start
	 * to end.
	 */
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		i.e(source, "source");
		i.e(dest, "dest");
		final CharSequence arabicText = ArabicTextKt.toArabicText(source);
		return i.a(arabicText, source) ? null : arabicText;
	}

}
