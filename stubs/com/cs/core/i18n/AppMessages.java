// Stand-in of the probe admin web application: the texts of the resource bundle AppMessages.
package com.cs.core.i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AppMessages
{
	public static String get(Locale _locale, String _key, Object[] _args)
	{
		try
		{
			return String.format(ResourceBundle.getBundle("AppMessages", _locale).getString(_key), _args);
		}
		catch (MissingResourceException e)
		{
			return _key;
		}
	}

	public static String get(String _key, Object[] _args)
	{
		return get(Locale.getDefault(), _key, _args);
	}
}
