// Stand-in of the probe admin web application: the host core's log, printed to standard error.
public class Aaaa_bp
{
	public static void info(String _category, String _format, Object[] _args)
	{
		log("INFO " + _category + ": " + _format, _args);
	}

	public static void error(String _category, String _format, Object[] _args)
	{
		log("ERROR " + _category + ": " + _format, _args);
	}

	public static void debug(String _category, String _format, Object[] _args)
	{
		log("DEBUG " + _category + ": " + _format, _args);
	}

	public static void trace(Throwable _exp, String _format, Object[] _args)
	{
		log(_format, _args);
		_exp.printStackTrace();
	}

	public static void log(String _format, Object[] _args)
	{
		System.err.println(String.format(_format, _args));
	}
}
