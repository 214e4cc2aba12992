/*
 * Wraps a list of locales behind LocaleListWrapperApi, choosing the platform LocaleList on API 24
 * and above and LocaleListImpl below that. get, equals, hashCode and toString all delegate to that
 * wrapper. forLanguageTags splits a comma-separated tag string and builds the list through
 * forLocales, and null or empty input returns the shared EMPTY. LocaleHelper.isEquivalent matches
 * equal locales and rejects different languages. It lets pseudo-locales match only an equal
 * locale, and otherwise compares LocaleScripts.a values or countries.
 */
package compat;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import locale.LocaleScripts;

public final class LocaleListCompat
{

	public final LocaleListWrapperApi impl;
	
	public static final class LocaleHelper
	{
		
		public static Locale forLanguageTag(String str) {
			return Locale.forLanguageTag(str);
		}
		
		public static final Locale[] PSEUDO_LOCALES = new Locale[]{new Locale("en", "XA"), new Locale("ar", "XB")};
		
		
		
		public static boolean isEquivalent(Locale locale, Locale locale1)
		{
			boolean result = true;
			if(locale.equals(locale1))
				return true;
			
			if(!locale.getLanguage().equals(locale1.getLanguage()))
				return false;
						
			{
				Locale[] locales = PSEUDO_LOCALES;
				boolean userLocaleIsPseudo = false;
				
				for (Locale pseudoLocale : locales) {
					if (pseudoLocale.equals(locale)) {
						userLocaleIsPseudo = true;
						break;
					}
				}
				
				// Pseudo-locales match only an equal locale, so "en-XA" against "en-US" ends up
				// false in this branch.
				if (userLocaleIsPseudo) {
					result = false;
				}
				else {
					Locale[] var = PSEUDO_LOCALES;
					
					boolean supportedLocaleIsPseudo = false;
					
					for (Locale pseudoLocale : var) {
						if (pseudoLocale.equals(locale1)) {
							supportedLocaleIsPseudo = true;
							break;
						}
					}
					
					if (!supportedLocaleIsPseudo) {
						String userScript = LocaleScripts.a(locale);
						// When LocaleScripts.a gives a non-empty value for the first locale,
						// equality of those values decides. Otherwise an empty first country
						// matches any country: "en" against "en-GB" is true, but "en-GB" against
						// "en" is false.
						if (!userScript.isEmpty()) {
							result = userScript.equals(LocaleScripts.a(locale1));
						}
						else {
							String userRegion = locale.getCountry();
							result = userRegion.isEmpty() || userRegion.equals(locale1.getCountry());
						}
					}
					else {
						result = false;
					}
				}
			}
			
			return result;
		}
	}
	
	@Override
	public final boolean equals(Object object) {
		// Equality holds only against another LocaleListCompat and is decided by the wrapped
		// implementations.
		if(object instanceof LocaleListCompat) {
			LocaleListWrapperApi impl2 = ((LocaleListCompat)object).impl;
			return impl.equals((Object)impl2);
		}
		
		return false;
	}

	public final Locale get(int i)
	{
		return impl.get(i);
	}

	static public final class Api24Impl
	{

		public static LocaleList newLocaleList(Locale[] localeArray)
		{
			return new LocaleList(localeArray);
		}

		public static LocaleList getAdjustedDefault()
		{
			return LocaleList.getAdjustedDefault();
		}

		public static LocaleList getDefault()
		{
			return LocaleList.getDefault();
		}
	}
	
	@Override
	public final int hashCode()
	{
		return impl.hashCode();
	}
	
	public LocaleListCompat(LocaleListWrapperApi localeListWrapperApi)
	{
		impl = localeListWrapperApi;
	}

	/**
	 * Built during class initialization through forLocales with no arguments, so it follows the
	 * same API-level branch as every other list.
	 */
	public static final LocaleListCompat EMPTY = forLocales();
	
	
	public static LocaleListCompat forLocales(Locale... localeArray) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			LocaleList localeList = Api24Impl.newLocaleList(localeArray);
			return new LocaleListCompat(new LocaleListWrapper(localeList));
		}
		else
		{
			return new LocaleListCompat(new LocaleListImpl(localeArray));
		}
	}
	
	public static LocaleListCompat forLanguageTags(String str) {
		int i2 = 0;
		if(str == null || str.length() == 0)
			return LocaleListCompat.EMPTY;

		{
			// The limit of -1 keeps trailing empty tags, so "en,fr," yields three locales, the
			// last one built from an empty tag.
			java.lang.String[] localeTags = str.split(",", -1);
			int length = localeTags.length;
			
			Locale[] locales = new Locale[length];
			
			while(i2 < length) {
				String str_1 = localeTags[i2];
				locales[i2] = LocaleListCompat.LocaleHelper.forLanguageTag(str_1);
				i2++;
			}

			return forLocales((Locale[])locales);
		}
	}

	@Override
	public final String toString() {
		return impl.toString();
	}
}
