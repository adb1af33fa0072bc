// Stand-in of the probe admin web application: the host core's log categories.
public class Aaaa_bu
{
	public static final String eu = "UnixProbe";
}
