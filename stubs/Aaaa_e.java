// Stand-in of the probe admin web application: paths and the probe configuration folder.
import java.io.File;

public class Aaaa_e
{
	public static String getPath(String[] _parts)
	{
		return String.join(File.separator, _parts);
	}

	public static File getProbeConfigFolder()
	{
		File folder = new File(System.getProperty("ProbeConfigFolder", "probeconfig"));
		folder.mkdirs();
		return folder;
	}
}
