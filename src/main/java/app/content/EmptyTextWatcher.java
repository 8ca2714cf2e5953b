package app.content;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Gives TextWatcher subclasses no-op before and after callbacks, so only onTextChanged must be
 * written.
 */
public abstract class EmptyTextWatcher implements TextWatcher {
	
	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
}
