/*
 * Rewrites text one character at a time. mapToArabicChar gives each character's replacement, and
 * toArabicText substitutes every changed character throughout the string. ArabicInputFilter calls
 * toArabicText for each edit.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ArabicTextKt {

	/**
	 * Always returns s.toString(), possibly with replacements, so callers get a String even when
	 * the input is styled; empty input skips the loop and returns an empty String.
	 */
	public static final CharSequence toArabicText(CharSequence s) {
		Intrinsics.checkNotNullParameter(s, "s");
		CharSequence convertedText = s.toString();

		// Each position whose character maps to something different makes one call to
		// StringsKt.replace on the text built so far, so a repeated character causes repeated calls.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			char convertedCharacter = mapToArabicChar(c);

			if (c != convertedCharacter) {
				// replace with ignoreCase false swaps every occurrence of c in the whole text, not
				// just position i; for "ab", the first call maps every 'a' and the second call
				// maps every 'b'.
				convertedText = StringsKt.replace(convertedText.toString(), c, convertedCharacter, false);
			}
		}
		return convertedText;
	}

	/**
	 * Fixed table covering the comma, question mark, semicolon and all 52 ASCII letters, with
	 * upper and lower case mapped separately; any other character, including digits and spaces, is
	 * returned as given.
	 */
	public static final char mapToArabicChar(char character) {
		char mapped = character;
		switch (character) {
			case ',':
				// Each constant is a char code below 65536, so assigning the int literal to a char
				// compiles without a cast.
				mapped = 1548;
				break;
			case '?':
				mapped = 1567;
				break;
			case ';':
				mapped = 1563;
				break;
			case 'a':
				mapped = 1958;
				break;
			case 'A':
				mapped = 1959;
				break;
			case 'b':
				mapped = 1924;
				break;
			case 'B':
				mapped = 1951;
				break;
			case 'c':
				mapped = 1943;
				break;
			case 'C':
				mapped = 1949;
				break;
			case 'd':
				mapped = 1931;
				break;
			case 'D':
				mapped = 1937;
				break;
			case 'e':
				mapped = 1964;
				break;
			case 'E':
				mapped = 1965;
				break;
			case 'f':
				mapped = 1930;
				break;
			case 'F':
				mapped = 65010;
				break;
			case 'g':
				mapped = 1934;
				break;
			case 'G':
				mapped = 1955;
				break;
			case 'h':
				mapped = 1920;
				break;
			case 'H':
				mapped = 1945;
				break;
			case 'i':
				mapped = 1960;
				break;
			case 'I':
				mapped = 1961;
				break;
			case 'j':
				mapped = 1942;
				break;
			case 'J':
				mapped = 1947;
				break;
			case 'k':
				mapped = 1926;
				break;
			case 'K':
				mapped = 1946;
				break;
			case 'l':
				mapped = 1933;
				break;
			case 'L':
				mapped = 1925;
				break;
			case 'm':
				mapped = 1929;
				break;
			case 'M':
				mapped = 1950;
				break;
			case 'n':
				mapped = 1922;
				break;
			case 'N':
				mapped = 1935;
				break;
			case 'o':
				mapped = 1966;
				break;
			case 'O':
				mapped = 1967;
				break;
			case 'p':
				mapped = 1941;
				break;
			case 'P':
				mapped = 247;
				break;
			case 'q':
				mapped = 1968;
				break;
			case 'Q':
				mapped = 1956;
				break;
			case 'r':
				mapped = 1923;
				break;
			case 'R':
				mapped = 1948;
				break;
			case 's':
				mapped = 1936;
				break;
			case 'S':
				mapped = 1921;
				break;
			case 't':
				mapped = 1932;
				break;
			case 'T':
				mapped = 1939;
				break;
			case 'u':
				mapped = 1962;
				break;
			case 'U':
				mapped = 1963;
				break;
			case 'v':
				mapped = 1928;
				break;
			case 'V':
				mapped = 1957;
				break;
			case 'w':
				mapped = 1927;
				break;
			case 'W':
				mapped = 1954;
				break;
			case 'x':
				mapped = 215;
				break;
			case 'X':
				mapped = 1944;
				break;
			case 'y':
				mapped = 1940;
				break;
			case 'Y':
				mapped = 1952;
				break;
			case 'z':
				mapped = 1938;
				break;
			case 'Z':
				mapped = 1953;
		}
		return mapped;
	}
}
