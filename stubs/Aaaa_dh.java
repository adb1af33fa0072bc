// Stand-in of the probe admin web application: the product settings, taken from the system properties.
import java.util.Properties;

public class Aaaa_dh
{
	public static Properties cr()
	{
		return System.getProperties();
	}
}
