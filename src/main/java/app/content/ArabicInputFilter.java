/*
 * Runs each edit typed into a text field through toArabicText before the field accepts it.
 */
package app.content;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class ArabicInputFilter implements InputFilter {



	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		Intrinsics.checkNotNullParameter(source, "source");
		Intrinsics.checkNotNullParameter(dest, "dest");
		final CharSequence arabicText = ArabicTextKt.toArabicText(source);
		// Returning null keeps the typed text as it is; otherwise the converted text replaces it.
		return Intrinsics.areEqual(arabicText, source) ? null : arabicText;
	}

}
